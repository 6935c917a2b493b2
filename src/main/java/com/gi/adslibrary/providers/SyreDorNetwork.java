/*
 * Keeps one instance, made on the first getInstance call, whose getName always returns "syredor".
 */
package com.gi.adslibrary.providers;

public class SyreDorNetwork {

	private static SyreDorNetwork instance;

	public static SyreDorNetwork getInstance() {
		if (SyreDorNetwork.instance == null) {
			SyreDorNetwork.instance = new SyreDorNetwork();
		}
		return SyreDorNetwork.instance;
	}

	public String getName() {
		return "syredor";
	}
}
