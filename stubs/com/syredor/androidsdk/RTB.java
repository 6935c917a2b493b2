/* Stand-in for the SyreDor SDK (an ad service that no registry serves): only the members the app calls. */
package com.syredor.androidsdk;

import android.app.Activity;

public class RTB {
	private static boolean initialized;

	public static void init(Activity activity) {
		initialized = true;
	}
}
