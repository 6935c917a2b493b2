/* Stand-in for the AdWhirl SDK (an ad service that no registry serves): only the members the app calls. */
package com.adwhirl;

public class AdWhirlManager {
	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long millis) {
		configExpireTimeout = millis;
	}
}
