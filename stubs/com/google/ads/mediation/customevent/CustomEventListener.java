/* Stand-in for Google AdMob custom events API (an ad service that no registry serves): only the members the app calls. */
package com.google.ads.mediation.customevent;

public interface CustomEventListener {
	void onFailedToReceiveAd();
}
