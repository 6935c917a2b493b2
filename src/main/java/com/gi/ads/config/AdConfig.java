/*
 * Keeps one instance, made on the first getInstance call, whose getName always returns
 * "madvertise".
 */
package com.gi.ads.config;

// The Madvertise network's configuration
public class AdConfig {

	private static AdConfig instance;

	public static AdConfig getInstance() {
		if (AdConfig.instance == null) {
			AdConfig.instance = new AdConfig();
		}
		return AdConfig.instance;
	}

	public String getName() {
		return "madvertise";
	}
}
