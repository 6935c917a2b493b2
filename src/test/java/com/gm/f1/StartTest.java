/*
 * Runs the launch screen against the feed server set up by FeedTestSupport. One test waits for
 * Main to start the menu, then checks the next event and the countdown's day count. Another stops
 * the feed and waits for the connection error dialog. It then restarts the feed on the same port
 * and presses retry. The last test checks that the older retry listener does not kill a running
 * FatherThread.
 */
package com.gm.f1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gm.a.model.Race;
import com.gm.f1.concurrence.FatherThread;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.OnClickListererRetryAllThreads;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.Main;
import com.gm.f1.main.MenuMain;
import com.gm.f1.main.R;
import com.gm.f1.threads.WorkerThread;
import com.gm.f1.util2.DateFormatter;

import feed.FeedServer;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends FeedTestSupport {

	@Test
	public void launchLoadsTheSeasonAndOpensTheMenuWithTheCountdown() throws Exception {
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Main loads the season in the background, so the main looper is idled for up to 20
		// seconds until Main starts the next screen.
		idleUntil(20000, () -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(MenuMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The menu is built on its own because the intent Main started is only inspected, not
		// launched.
		Activity menu = Robolectric.buildActivity(MenuMain.class).setup().get();
		Race next = SessionHelper.getCurrentEvent();
		assertEquals("Spanish Grand Prix", next.getName());
		Calendar start = DateFormatter.getAdjustedCalendar(SessionHelper.getRaceStartTime(next.getSessions().values()), next);
		// Counts whole days until the race start by integer division by 86400000 ms. A start 3.5
		// days ahead gives 3.
		long days = (start.getTimeInMillis() - System.currentTimeMillis()) / 86400000L;
		idleUntil(3000, () -> ((TextView) menu.findViewById(R.id.TextViewCountdown)).getText().length() > 0);
		String countdown = ((TextView) menu.findViewById(R.id.TextViewCountdown)).getText().toString();
		// The countdown text is also the failure message, so a mismatch shows what was displayed.
		assertTrue(countdown, countdown.startsWith(days + "d "));
	}

	@Test
	public void withTheFeedStoppedTheErrorDialogShowsAndRetryOpensTheMenu() throws Exception {
		// The port is the part of the base URL after its last colon, so the restarted feed answers
		// at the address the app already uses.
		int port = Integer.parseInt(feed.getBaseUrl().replaceAll(".*:", ""));
		feed.stop();
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With nothing listening the load fails, and up to 60 seconds are allowed for the error
		// dialog to show.
		idleUntil(60000, () -> InterfazGraficaAHeredar.getCurrentDialog() != null && InterfazGraficaAHeredar.getCurrentDialog().isShowing());
		assertNull(shadowOf(main).peekNextStartedActivity());

		// The feed is restarted before the retry so that the reload can succeed.
		feed = new FeedServer(FeedServer.defaultDataDir()).start(port);
		Dialog dialog = InterfazGraficaAHeredar.getCurrentDialog();
		assertEquals(main.getString(R.string.ERROR_there_isnt_connection),
				((TextView) dialog.findViewById(R.id.TextViewTittle)).getText().toString());
		// A worker thread that does nothing stands for other running work, to show that retry
		// leaves it alive.
		WorkerThread refresh = new WorkerThread() {
			protected void doWork() {}
		};
		refresh.start();
		// Waits until the thread counts as running, so that the assertion after the click means
		// something.
		idleUntil(2000, () -> !refresh.isStopped());
		// The left button must close the dialog and leave the worker running.
		dialog.findViewById(R.id.ButtonLeftButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(refresh.isStopped());
		idleUntil(20000, () -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(MenuMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOlderRetryListenerLeavesTheOtherThreadsRunning() throws Exception {
		InterfazGraficaAHeredar screen = Robolectric.buildActivity(InterfazGraficaAHeredar.class).setup().get();
		FatherThread refresh = new FatherThread() {
			protected void action() {}
		};
		refresh.start();
		InterfazGraficaAHeredar.setCurrentDialog(new Dialog(screen));
		try {
			new OnClickListererRetryAllThreads().onClick(new View(screen));
			assertFalse(refresh.isKilled());
		} finally {
			// killAllThreads runs in finally so the started thread does not outlive the test even
			// when the assertion fails.
			FatherThread.killAllThreads();
		}
	}
}
