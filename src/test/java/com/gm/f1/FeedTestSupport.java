package com.gm.f1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.Main;
import com.gm.f1.main.R;
import com.gm.f1.threads.WorkerThread;

import com.gm.f1.threads.tasks.RunnableToast;

import feed.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Starts the feed stand-in and points the app's configuration address at it. */
public abstract class FeedTestSupport {

	protected FeedServer feed;

	@Before
	public void startFeed() throws Exception {
		// Port 0 lets the system pick a free port, so no two runs need the same one. The address
		// is set before any screen starts, so the app reads this feed.
		feed = new FeedServer(FeedServer.defaultDataDir()).start(0);
		System.setProperty("f1.configUrl", feed.getConfigurationUrl());
		// Clears any data source a previous test set, so each test loads from the feed started
		// here.
		SessionHelper.setDataSource(null);
	}

	@After
	public void stopFeed() throws Exception {
		// the app's threads end before the next test, as they would with the app's process
		List<WorkerThread> running = new ArrayList<WorkerThread>(WorkerThread.allThreads);
		WorkerThread.stopAll();
		for (WorkerThread thread : running) {
			thread.interrupt();
			// Each join waits at most 10 s, so a thread that hangs cannot block the whole run.
			thread.join(10000);
		}
		feed.stop();
		// The static toasts field outlives the test, so it is emptied here for the next test.
		Field toasts = RunnableToast.class.getDeclaredField("toasts");
		toasts.setAccessible(true);
		toasts.set(null, null);
	}

	/** A copy of the feed's data in which each given file has one text replaced: file, text, replacement, ... */
	public static File dataWith(String... fileTextReplacement) throws Exception {
		Path source = FeedServer.defaultDataDir().toPath();
		Path copy = Files.createTempDirectory("feed");
		try (Stream<Path> files = Files.walk(source)) {
			// Files.walk yields a directory before its contents, so each folder exists before its
			// files are copied into it.
			for (Path file : (Iterable<Path>) files::iterator)
				if (!file.equals(source))
					Files.copy(file, copy.resolve(source.relativize(file).toString()));
		}
		// Arguments come in threes: file, text, replacement. Any other count fails on the index. A
		// text that is absent leaves its file unchanged.
		for (int i = 0; i < fileTextReplacement.length; i += 3) {
			Path file = copy.resolve(fileTextReplacement[i]);
			String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
			Files.write(file, text.replace(fileTextReplacement[i + 1], fileTextReplacement[i + 2]).getBytes(StandardCharsets.UTF_8));
		}
		return copy.toFile();
	}

	/** Serves the given data instead of the feed's own. */
	protected void serve(File data) throws Exception {
		// The new server gets its own free port, so the address is set again. Only screens started
		// after this read it.
		feed.stop();
		feed = new FeedServer(data).start(0);
		System.setProperty("f1.configUrl", feed.getConfigurationUrl());
	}

	/** Launches the app and returns its main menu once the season has loaded. */
	public static Activity openMenu() throws Exception {
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		// Main starts the menu only once the season has loaded, so a started activity marks the
		// end of loading.
		idleUntil(20000, () -> shadowOf(main).peekNextStartedActivity() != null);
		return next(main);
	}

	/** From the main menu's races, opens the qualifying or race screen of the calendar's given row. */
	public static Activity openSession(int row, boolean qualifying) throws Exception {
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonRaces).performClick();
		Activity races = next(menu);
		LinearLayout rows = (LinearLayout) races.findViewById(R.id.LinearLayoutRowsOfList);
		// The feed's calendar has four races.
		idleUntil(5000, () -> rows.getChildCount() == 4);
		rows.getChildAt(row).performClick();
		Activity race = next(races);
		race.findViewById(qualifying ? R.id.LinearLayoutQualifying : R.id.LinearLayoutRace).performClick();
		return next(race);
	}

	/** Creates and shows the screen that the given one has just started. */
	public static Activity next(Activity from) {
		// This takes the started intent off the queue, so a second call for the same start gets
		// none and fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, failing after the timeout. */
	public static void idleUntil(long timeoutMillis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			// Runs the main looper's queued work before each check, so a condition that is already
			// true returns after one pass. Between checks, sleeping lets the worker threads post
			// their results.
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call()))
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in " + timeoutMillis + " ms");
			Thread.sleep(50);
		}
	}
}
