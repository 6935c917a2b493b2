/*
 * Drives the race-session screen under Robolectric and checks what it shows: the live comment
 * rows, the lap counter, the flag image, the results table after the result button is clicked, and
 * the car list in standings order whose rows open a driver screen. rowsWith and text are
 * package-level helpers that StandingsTest also imports. rowsWith picks out the children of the
 * shared list container that contain a given view id, so different kinds of row in one container
 * can be told apart. Each screen test passes a readiness condition to idleUntil before it reads
 * any view. The last test checks the two thread base classes directly, without a screen.
 */
package com.gm.f1.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.f1.FeedTestSupport;
import com.gm.f1.concurrence.FatherThread;
import com.gm.f1.threads.WorkerThread;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner supplies the Android framework, so activities, views and the Toast and
 * drawable shadows work inside a JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class QualifyingRaceTest extends FeedTestSupport {

	/** The rows of the list that hold the given view. */
	static List<View> rowsWith(Activity screen, int id) {
		List<View> rows = new ArrayList<View>();
		// Only direct children are scanned, but findViewById on a child searches that child's
		// whole subtree, so a row qualifies if the id appears anywhere inside it; the result keeps
		// child order, which the tests read as display order.
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.LinearLayoutRowsOfList);
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(id) != null)
				rows.add(list.getChildAt(i));
		return rows;
	}

	/**
	 * The id must be present in the row and be a TextView; otherwise findViewById returns null and
	 * this throws a NullPointerException, or the cast fails.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void aFinishedRaceShowsItsCommentsResultsFlagAndLapCounter() throws Exception {
		Activity race = openSession(0, false);
		// Three comment rows is the readiness condition; reading the rows before it holds could
		// find fewer.
		idleUntil(8000, () -> rowsWith(race, R.id.TextViewLiveCommentsComments).size() == 3);
		List<View> comments = rowsWith(race, R.id.TextViewLiveCommentsComments);
		assertEquals("30", text(comments.get(1), R.id.TextViewLiveCommentsLapName));
		assertEquals("Grant stops on track with a hydraulic failure.", text(comments.get(1), R.id.TextViewLiveCommentsComments));
		// The lap counter is compared verbatim in current/total form.
		assertEquals("0/58", ((TextView) race.findViewById(R.id.TextViewRight)).getText().toString());
		ImageView flag = (ImageView) race.findViewById(R.id.ImageViewFlagStateRace);
		// The flag drawable gets its own condition, because shadowOf cannot be given a null
		// drawable.
		idleUntil(3000, () -> flag.getDrawable() != null);
		// getCreatedFromResId reports the resource the drawable was built from, so the check
		// compares resource ids, not pixels.
		assertEquals(R.drawable.flagrace_chequered, shadowOf(flag.getDrawable()).getCreatedFromResId());

		race.findViewById(R.id.ButtonResult).performClick();
		// Result rows are told apart from the comment rows still in the container because only
		// result rows hold a TextViewPitstops.
		idleUntil(3000, () -> rowsWith(race, R.id.TextViewPitstops).size() == 4);
		List<View> results = rowsWith(race, R.id.TextViewPitstops);
		String[] drivers = { "RUI", "WEB", "BIA", "GRA" };
		for (int i = 0; i < 4; i++) {
			assertEquals(String.valueOf(i + 1), text(results.get(i), R.id.TextViewPos));
			assertEquals(drivers[i], text(results.get(i), R.id.TextViewDriver));
		}
		// The second row shows the gap to the winner, +3.412, not an absolute time.
		assertEquals("+3.412", text(results.get(1), R.id.TextViewTime));
		assertEquals("Silver Arrows", text(results.get(1), R.id.TextViewTeam));
		assertNull(results.get(0).getBackground());
		// The winner row has no background, while the fourth row carries the eliminated-driver
		// drawable.
		assertEquals(R.drawable.enumeradoresultadoseliminado, shadowOf(results.get(3).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aSessionWithNoResultsShowsTheCarsInStandingsOrderThatOpenTheDriversPage() throws Exception {
		Activity race = openSession(1, true);
		// The container is looked up inside the condition because it may not exist yet, and the
		// null check stops the cast from failing before the cars load.
		idleUntil(8000, () -> race.findViewById(R.id.LinearLayoutCarsInsideScrollView) != null
				&& ((ViewGroup) race.findViewById(R.id.LinearLayoutCarsInsideScrollView)).getChildCount() == 4);
		assertEquals(race.getString(R.string.toast_not_result), ShadowToast.getTextOfLatestToast());
		assertEquals(race.getString(R.string.drivers_classification), ((TextView) race.findViewById(R.id.TextViewLeft)).getText().toString());
		ViewGroup row = (ViewGroup) race.findViewById(R.id.LinearLayoutCarsInsideScrollView);
		String[] drivers = { "RUI", "WEB", "BIA", "GRA" };
		for (int i = 0; i < 4; i++)
			assertEquals(drivers[i], text(row.getChildAt(i), R.id.TextViewDriverName));

		// Clicking the second car, WEB, must pass driver id 3 as the ID_GENERIC long extra; a
		// result of 0 would mean the extra was missing.
		row.getChildAt(1).performClick();
		Activity driver = next(race);
		assertEquals(3L, driver.getIntent().getLongExtra("ID_GENERIC", 0));
		assertEquals("Hans Weber", ((TextView) driver.findViewById(R.id.TextViewTitleMenu)).getText().toString());
		idleUntil(5000, () -> ((ViewGroup) driver.findViewById(R.id.FrameLayoutGrafic)).getChildCount() == 1);
	}

	@Test
	public void aDriverOutOfTheRaceIsMarkedWhenTheFeedSendsTheFlagAsANumber() throws Exception {
		// The session data is served with "out": true rewritten as "out": 1, so the same
		// fourth-row marking shows that a numeric flag is read like a boolean.
		serve(dataWith("session_10013.json", "\"out\": true", "\"out\": 1"));
		Activity race = openSession(0, false);
		idleUntil(8000, () -> rowsWith(race, R.id.TextViewLiveCommentsComments).size() == 3);
		race.findViewById(R.id.ButtonResult).performClick();
		idleUntil(3000, () -> rowsWith(race, R.id.TextViewPitstops).size() == 4);
		View last = rowsWith(race, R.id.TextViewPitstops).get(3);
		assertEquals(R.drawable.enumeradoresultadoseliminado, shadowOf(last.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aRefreshThreadStoppedBeforeItRunsNeverLoops() throws Exception {
		// doWork and action are empty, so the test checks only whether each thread ends, not what
		// it does.
		WorkerThread worker = new WorkerThread() {
			protected void doWork() {}
		};
		FatherThread older = new FatherThread() {
			protected void action() {}
		};
		// Stopping before start is the case under test: a stop request made before run begins must
		// still end the thread.
		worker.stopThread();
		older.killMe();
		worker.start();
		older.start();
		// The 3-second bound on join keeps a looping thread from hanging the test, and isAlive
		// afterwards shows whether it ended.
		worker.join(3000);
		older.join(3000);
		// Liveness is captured first; the second stop calls then make sure a thread that did loop
		// is ended before the assertion can fail.
		boolean alive = worker.isAlive() || older.isAlive();
		worker.stopThread();
		older.killMe();
		assertFalse(alive);
	}
}
