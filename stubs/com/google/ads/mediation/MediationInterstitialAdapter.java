/* Stand-in for Google AdMob mediation API (an ad service that no registry serves): only the members the app calls. */
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter<E extends NetworkExtras, P extends MediationServerParameters> {
	void requestInterstitialAd(MediationInterstitialListener listener, Activity activity, P serverParameters,
			MediationAdRequest request, E extras);

	void showInterstitial();

	void destroy();

	Class<E> getAdditionalParametersType();

	Class<P> getServerParametersType();
}
