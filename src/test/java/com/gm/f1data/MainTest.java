/*
 * Runs the console program Main against a local FeedServer and checks its printed drivers and
 * circuits, including on data edited so that a circuit is only in the calendar, flags arrive as
 * booleans or numbers, and stats name an unknown driver. run points Main at the server through the
 * f1data.configUrl system property and captures System.out while Main runs.
 */
package com.gm.f1data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gm.f1.FeedTestSupport;
import com.gm.f1data.facade.FacadeDinamic;

import feed.FeedServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

	/** What the console program prints against the feed stand-in serving the given data. */
	private static String run(File data) throws Exception {
		FeedServer feed = new FeedServer(data).start(0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setProperty("f1data.configUrl", feed.getConfigurationUrl());
			// Autoflush is on and UTF-8 is used on both the writing and reading side, so the
			// printed bytes decode back to the same text.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			Main.main(new String[0]);
		} finally {
			// Restored in finally, so a failing Main neither leaves System.out captured nor the
			// server running.
			System.setOut(out);
			feed.stop();
		}
		// The server's base URL is replaced with {base}, so the expected strings do not depend on
		// the server address.
		return printed.toString("UTF-8").replace(feed.getBaseUrl(), "{base}");
	}

	@Test
	public void theConsoleProgramPrintsTheFeedsDriversAndCircuits() throws Exception {
		String text = run(FeedServer.defaultDataDir());
		assertTrue(text, text.contains("Driver_id: 3, Active: 1, ShortName: WEB, Name: Hans Weber, Number: 9"));
		assertTrue(text, text.contains("Circuit_id: 12, ImageCircuit: {base}/img/circuit_12.png, Length: 5793, NameCity: Monza, Name: Italian Grand Prix"));
	}

	@Test
	public void aCalendarCircuitThatTheStaticDataLacksIsKept() throws Exception {
		String text = run(FeedTestSupport.dataWith("calendar.json", "\"circuit_id\": 13,", "\"circuit_id\": 14,"));
		assertTrue(text, text.contains("Circuit_id: 14,"));
	}

	@Test
	public void flagsThatArriveAsBooleansOrNumbersAndStatsOfAnUnknownDriverAreRead() throws Exception {
		// Three edits: active becomes a boolean, a stats entry for driver 99 is inserted before
		// driver 1, and out becomes a number.
		File data = FeedTestSupport.dataWith("static_en.json", "\"active\": 1", "\"active\": true",
				"stats_drivers.json", "\"driver_id\": 1,", "\"driver_id\": 99, \"results\": [ 5 ] }, { \"driver_id\": 1,",
				"session_10013.json", "\"out\": true", "\"out\": 1");
		String text = run(data);
		assertTrue(text, text.contains("Driver_id: 3, Active: 1, ShortName: WEB, Name: Hans Weber, Number: 9"));

		// A second server is started because run stops its own before returning.
		FeedServer feed = new FeedServer(data).start(0);
		try {
			// Session 10013 is the one whose out flag was edited; the result keyed 4 must read
			// back as the Long 1.
			assertEquals(Long.valueOf(1), FacadeDinamic.getSessionWithMapResults(feed.getBaseUrl() + "/session_%@.json", 10013L).getMapResult().get(4L).getOut());
		} finally {
			feed.stop();
		}
	}
}
