/*
 * Mediation event that deliberately serves nothing while still reporting success. A banner request
 * gets an empty View, and an interstitial request gets a bare success callback. The mediation
 * chain therefore stops here with no visible ad.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.gi.adslibrary.providers.AdMobMediation;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class DoNothingMediationEvent extends BasicMediationEvent implements CustomEventBanner, CustomEventInterstitial {

	private static final String TAG = DoNothingMediationEvent.class.getSimpleName();

	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
			String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "NOTHING -> Listener Banner - Se llama no mostrar anuncio");
		// A bare View with no content stands in for the banner.
		listener.onReceivedAd(new View(activity));
	}

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label,
			String serverParameter, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "NOTHING -> Listener Interstitial - Se llama no mostrar anuncio");
		listener.onReceivedAd();
	}

	@Override
	public void showInterstitial() {}

	@Override
	public boolean cleanAds() {
		return true;
	}

	@Override
	public String getPublisher() {
		// No network name, unlike the other events.
		return null;
	}
}
