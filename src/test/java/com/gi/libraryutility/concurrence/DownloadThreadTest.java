/*
 * Robolectric tests for the download threads and FilesDownloader. Each thread test joins with a
 * timeout and records isAlive before calling killMe, so a thread that hangs fails the assertion
 * without outliving the test. The download test serves an empty file from a temporary directory
 * and checks that the failed download leaves nothing in the cache's .tmp folder.
 */
package com.gi.libraryutility.concurrence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.ImageView;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.util.storage.FilesDownloader;

import feed.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest {

	@Test
	public void theImagesThreadEndsWhenNoImageHasAnAddress() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		List<ImageView> views = new ArrayList<ImageView>(Arrays.asList(new ImageView(activity)));
		// A single null address, so the thread has nothing to fetch and must still finish within
		// five seconds.
		List<String> urls = new ArrayList<String>(Arrays.asList((String) null));
		ThreadDownloadDrawableAndSetToImageViews thread = new ThreadDownloadDrawableAndSetToImageViews(views, urls, 10, 10);
		thread.start();
		thread.join(5000);
		boolean alive = thread.isAlive();
		thread.killMe();
		assertFalse(alive);
	}

	@Test
	public void aThreadKilledBeforeItRunsNeverLoops() throws Exception {
		FatherThread thread = new FatherThread() {
			protected void action() {}
		};
		// Killed before start, so run must see the stop request and return without ever looping.
		thread.killMe();
		thread.start();
		thread.join(2000);
		boolean alive = thread.isAlive();
		thread.killMe();
		assertFalse(alive);
	}

	@Test
	public void aDownloadThatReceivesNoBytesFailsAndKeepsNoFile() throws Exception {
		// Creating an ActivityUtility gives the assertion an instance to read the cache directory
		// from.
		Robolectric.buildActivity(ActivityUtility.class).create();
		File data = Files.createTempDirectory("feed").toFile();
		new File(data, "empty.png").createNewFile();
		// Port 0 lets the server take any free port; getBaseUrl gives the address in use.
		FeedServer server = new FeedServer(data).start(0);
		// Forcing no SD card sends the download to the cache directory that the assertion checks.
		FilesDownloader.setForceNoSD(true);
		try {
			FilesDownloader.downloadFile(server.getBaseUrl() + "/empty.png");
			fail("an empty download was kept");
		} catch (IOException e) {
			assertFalse(new File(ActivityUtility.getInstance().getCacheDir(), ".tmp/empty.png").exists());
		} finally {
			// Reset in finally so later tests see the normal storage choice and no running server.
			FilesDownloader.setForceNoSD(false);
			server.stop();
		}
	}
}
