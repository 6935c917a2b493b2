/*
 * Adapts AdLoop interstitials to AdMob custom-event mediation. requestInterstitialAd reads the
 * publisher id from the server parameter, reports an app open, builds the interstitial and reports
 * success right away. The actual load happens only in showInterstitial, and AdLoopListener shows
 * the ad once it has loaded. The static flag and static interstitial are shared by all instances,
 * so one request/show cycle at a time is assumed.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;

import com.adloop.sdk.AdLoopConversionTracker;
import com.adloop.sdk.AdLoopInterstitial;
import com.gi.adloop.provider.AdLoopNetwork;
import com.gi.adslibrary.providers.AdMobMediation;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Map;

public class AdLoopMediationEvent extends BasicMediationEvent implements CustomEventInterstitial{

	private static final String PUBLISHER_ID = "publisherid";
	
	/**
	 * Set by showInterstitial and cleared by either listener callback. While it is true, new
	 * requests return without calling the listener at all.
	 */
	private static boolean bannerRequested = false;
	private static AdLoopInterstitial interstitial;
	private static final String TAG = AdLoopMediationEvent.class.getSimpleName();
	
	
	@Override
	public void requestInterstitialAd(
			CustomEventInterstitialListener listener, Activity activity,
			String label, String serverParameter,
			MediationAdRequest mediationAdRequest) {
		
		Log.d(AdMobMediation.logTag, "ADLOOP -> Se pide Banner");
		
		if (!bannerRequested){
			cleanAds();
			Map<String, String> parameters = checkParameters(serverParameter);
			if (parameters != null){
				String publisherId = parameters.get(PUBLISHER_ID);
				if (publisherId != null){
					AdLoopConversionTracker adLoopConversionTracker = new AdLoopConversionTracker();
					adLoopConversionTracker.reportAppOpen(activity, publisherId);
					interstitial = new AdLoopInterstitial(activity, publisherId);
					
					interstitial.setListener(new AdLoopListener(listener));
					// Success is reported before anything has loaded. The mediation layer then
					// calls showInterstitial, which starts the load.
					listener.onReceivedAd();
					return;
				}
			}
			listener.onFailedToReceiveAd();
		}

	}

	@Override
	public void showInterstitial() {
		bannerRequested = true;
		// Relies on a prior successful request having set the static interstitial.
		interstitial.load();
	}
	
	@Override
	public boolean cleanAds() {
		return true;
	}

	@Override
	public String getPublisher() {
		return AdLoopNetwork.getInstance().getName();
	}
	
	public class AdLoopListener implements AdLoopInterstitial.MoPubInterstitialListener{

		private CustomEventInterstitialListener listener;
		
		public AdLoopListener(CustomEventInterstitialListener listener){
			this.listener = listener;
		}

		@Override
		public void OnInterstitialLoaded() {
			// Shows only if the SDK reports the ad ready, yet onReceivedAd is called either way.
			if(interstitial.isReady()){
				interstitial.show();
			}
			Log.d(AdMobMediation.logTag, "ADLOOP -> Listener Interstitial - Se llama a OnInterstitialLoaded SUCCESS");
			listener.onReceivedAd();
			bannerRequested = false;
		}

		@Override
		public void OnInterstitialFailed() {
			Log.d(AdMobMediation.logTag, "ADLOOP -> Listener Interstitial - Se llama a OnInterstitialFailed FAILURE");
			listener.onFailedToReceiveAd();
			bannerRequested = false;
		}
	}
}
