package com.gi.adslibrary.mediation;

// An ad network's mediation event, whose ads are cleaned once mediation has moved on
public interface IMediationEvent {

	/**
	 * Called once mediation has moved on; each implementation decides what the result means.
	 */
	boolean cleanAds();
}
