/* Stand-in for Google AdMob SDK 6.x (an ad service that no registry serves): only the members the app calls. */
package com.google.ads;

import com.google.ads.mediation.NetworkExtras;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	private final Set<String> testDevices = new HashSet<String>();
	private NetworkExtras networkExtras;

	public AdRequest addTestDevice(String device) {
		testDevices.add(device);
		return this;
	}

	public AdRequest setNetworkExtras(NetworkExtras extras) {
		networkExtras = extras;
		return this;
	}
}
