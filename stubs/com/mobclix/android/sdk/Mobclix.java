/* Stand-in for the Mobclix SDK (an ad service that no registry serves): only the members the app calls. */
package com.mobclix.android.sdk;

import android.app.Activity;

public class Mobclix {
	private static String applicationId;

	public static void onCreateWithApplicationId(Activity activity, String id) {
		applicationId = id;
	}

	public static String getApplicationId() {
		return applicationId;
	}

	public static void sync() {
	}
}
