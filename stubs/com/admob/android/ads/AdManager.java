/* Stand-in for the old AdMob SDK (an ad service that no registry serves): only the members the app calls. */
package com.admob.android.ads;

public class AdManager {
	private static String publisherId;

	public static void setPublisherId(String id) {
		publisherId = id;
	}

	public static String getPublisherId() {
		return publisherId;
	}
}
