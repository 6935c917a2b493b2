/* Stand-in for Google AdMob custom events API (an ad service that no registry serves): only the members the app calls. */
package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {
	void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label,
			String serverParameter, MediationAdRequest request);

	void showInterstitial();
}
