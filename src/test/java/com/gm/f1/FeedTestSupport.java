package com.gm.f1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.threads.WorkerThread;

import feed.FeedServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

/** Starts the feed stand-in and points the app's configuration address at it. */
public abstract class FeedTestSupport {

	protected FeedServer feed;

	@Before
	public void startFeed() throws Exception {
		feed = new FeedServer(FeedServer.defaultDataDir()).start(0);
		System.setProperty("f1.configUrl", feed.getConfigurationUrl());
		SessionHelper.setDataSource(null);
	}

	@After
	public void stopFeed() {
		WorkerThread.stopAll();
		feed.stop();
	}

	/** Runs the main looper until the condition holds, failing after the timeout. */
	public static void idleUntil(long timeoutMillis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call()))
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in " + timeoutMillis + " ms");
			Thread.sleep(50);
		}
	}
}
