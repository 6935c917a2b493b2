package com.gi.libraryutility.concurrence;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ImageView;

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
		List<String> urls = new ArrayList<String>(Arrays.asList((String) null));
		ThreadDownloadDrawableAndSetToImageViews thread = new ThreadDownloadDrawableAndSetToImageViews(views, urls, 10, 10);
		thread.start();
		thread.join(5000);
		boolean alive = thread.isAlive();
		thread.killMe();
		assertFalse(alive);
	}
}
