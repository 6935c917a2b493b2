/* Stand-in for the Quattro Wireless SDK (an ad service that no registry serves): only the members the app calls. */
package com.qwapi.adclient.android.data;

public class Ad {
	private final String actionText;

	public Ad(String actionText) {
		this.actionText = actionText;
	}

	public String getActionText() {
		return actionText;
	}
}
