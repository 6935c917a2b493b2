/*
 * Keeps one instance, made on the first getInstance call, whose getName always returns "adloop".
 */
package com.gi.adloop.provider;

public class AdLoopNetwork {

	private static AdLoopNetwork instance;

	public static AdLoopNetwork getInstance() {
		if (AdLoopNetwork.instance == null) {
			AdLoopNetwork.instance = new AdLoopNetwork();
		}
		return AdLoopNetwork.instance;
	}

	public String getName() {
		return "adloop";
	}
}
