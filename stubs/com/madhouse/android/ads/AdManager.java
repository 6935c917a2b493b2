/* Stand-in for the SmartMad (Madhouse) SDK (an ad service that no registry serves): only the members the app calls. */
package com.madhouse.android.ads;

import android.content.Context;

public class AdManager {
	private static String applicationId;

	public static void setApplicationId(Context context, String id) {
		applicationId = id;
	}
}
