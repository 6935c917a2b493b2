/*
 * Static helpers that read the display's current pixel width and test the configuration's
 * screen-size bits.
 */
package com.gi.androidutilities.util.screen;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtils {

	// Width of the screen in pixels
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics come from the default display, so the width follows the current orientation.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	// A large or extra-large screen
	public static boolean isTablet(Activity activity) {
		// Masking keeps only the size bits; LARGE and XLARGE are the values at or above LARGE.
		int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
