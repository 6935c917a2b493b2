/*
 * Adapts Chartboost interstitials to AdMob custom-event mediation. A request needs both
 * publisherid and app_signature in the server parameter. It configures the shared Chartboost
 * object with them and a delegate, installs the SDK and immediately shows an interstitial. The
 * delegate then reports failure, or success when Chartboost asks to display, and clears the static
 * busy flag.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.gi.adslibrary.providers.AdMobMediation;
import com.gi.adslibrary.providers.ChartBoostNetwork;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Map;

public class ChartBoostMediationEvent extends BasicMediationEvent implements CustomEventInterstitial {

	private static final String APP_SIGNATURE = "app_signature";
	private static final String PUBLISHER_ID = "publisherid";

	/**
	 * Static, so it is shared across instances. While it is true, requests are ignored without any
	 * listener callback, until a delegate callback resets it.
	 */
	private static boolean bannerRequested = false;
	private static ChartBoost chartboost;
	private static final String TAG = ChartBoostMediationEvent.class.getSimpleName();

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label,
			String serverParameter, MediationAdRequest mediationAdRequest) {

		Log.d(AdMobMediation.logTag, "CHARTBOOST -> Se pide Banner");

		if (!bannerRequested) {
			this.cleanAds();
			Map<String, String> parameters = checkParameters(serverParameter);
			if (parameters == null) {
				listener.onFailedToReceiveAd();
			} else {
				String publisherId = parameters.get(PUBLISHER_ID);
				String appSignature = parameters.get(APP_SIGNATURE);
				// Both values are required, and a missing one fails the request at once.
				if (publisherId == null || appSignature == null) {
					listener.onFailedToReceiveAd();
				} else {

					// initialize Chartboost
					chartboost = ChartBoost.getSharedChartBoost(activity);
					chartboost.setAppId(publisherId);
					chartboost.setAppSignature(appSignature);
					chartboost.setDelegate(new ChartBoostMediationDelegate(listener));
					// initialize the Chartboost library
					chartboost.install();
					// Show an interstitial: the delegate tells the listener how it ended
					bannerRequested = true;
					chartboost.showInterstitial();
				}
			}
		}
	}

	@Override
	public void showInterstitial() {}

	@Override
	public boolean cleanAds() {
		return true;
	}

	@Override
	public String getPublisher() {
		return ChartBoostNetwork.getInstance().getName();
	}

	public class ChartBoostMediationDelegate extends ChartBoostDelegate {

		private CustomEventInterstitialListener listener;

		public ChartBoostMediationDelegate(CustomEventInterstitialListener listener) {
			super();
			this.listener = listener;
		}

		@Override
		public void didFailToLoadInterstitial() {
			super.didFailToLoadInterstitial();
			Log.d(TAG, "CHARTBOOST --> FAIL");
			bannerRequested = false;
			listener.onFailedToReceiveAd();
		}

		@Override
		public boolean shouldDisplayInterstitial(View view) {
			// Se llama cuando se muestra el anuncio
			Log.d(TAG, "CHARTBOOST --> SUCCESS");
			bannerRequested = false;
			listener.onReceivedAd();
			return super.shouldDisplayInterstitial(view);
		}
	}
}
