package com.gm.f1data;

import static org.junit.Assert.assertTrue;

import feed.FeedServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

	@Test
	public void theConsoleProgramPrintsTheFeedsDriversAndCircuits() throws Exception {
		FeedServer feed = new FeedServer(FeedServer.defaultDataDir()).start(0);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setProperty("f1data.configUrl", feed.getConfigurationUrl());
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
			feed.stop();
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.contains("Driver_id: 3, Active: 1, ShortName: WEB, Name: Hans Weber, Number: 9"));
		assertTrue(text, text.contains("Circuit_id: 12, ImageCircuit: " + feed.getBaseUrl() + "/img/circuit_12.png, Length: 5793, NameCity: Monza, Name: Italian Grand Prix"));
	}
}
