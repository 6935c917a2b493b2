/* Stand-in for the Quattro Wireless SDK (an ad service that no registry serves): only the members the app calls. */
package com.qwapi.adclient.android.requestparams;

public class AdRequestParams {
	private final boolean testMode;

	public AdRequestParams(boolean testMode) {
		this.testMode = testMode;
	}

	public boolean getTestMode() {
		return testMode;
	}
}
