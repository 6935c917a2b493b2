/*
 * Loads a SyreDor interstitial through the Google Ads InterstitialAd with SyreDor network extras.
 * The request reads publisherid from the server parameter, initialises the SDK, starts the load
 * and marks itself busy. SyreDorMediationListener then either clears state and reports failure, or
 * posts a task that shows the ad and reports success. A static flag shared by all instances blocks
 * overlapping requests, and the interstitial field carries the ad from the request to the
 * listener.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.syredor.SyreDorNetworkExtras;
import com.syredor.androidsdk.RTB;
import com.gi.adslibrary.providers.AdMobMediation;
import com.gi.adslibrary.providers.SyreDorNetwork;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Map;

public class SyreDorMediationEvent extends BasicMediationEvent implements CustomEventInterstitial{

	private static final String PUBLISHER_ID = "publisherid";
	
	private static final String TAG = SyreDorMediationEvent.class.getSimpleName();
	
	/**
	 * Per instance, unlike the flag. It is set by the request and cleared by the listener after
	 * showing or failing.
	 */
	private InterstitialAd interstitial;
	
	/**
	 * Requests arriving while it is true are ignored without any callback to the listener.
	 */
	private static boolean bannerRequested = false;
	
	@Override
	public void requestInterstitialAd(
			CustomEventInterstitialListener listener, Activity activity,
			String label, String serverParameter,
			MediationAdRequest mediationAdRequest) {
		
		
		Log.d(AdMobMediation.logTag, "BrighRoll -> Se pide Banner");
		
		if(!bannerRequested){
			this.cleanAds();
			Map<String, String> parameters = checkParameters(serverParameter);
			if (parameters == null){
				listener.onFailedToReceiveAd();
			}else{
				String publisherId = parameters.get(PUBLISHER_ID);
				if (publisherId == null){
					listener.onFailedToReceiveAd();
				}else{
					// Prepare SyreDor SDK for ad delivery
					RTB.init(activity);
					
					interstitial = new InterstitialAd(activity, publisherId);
					interstitial.setAdListener(new SyreDorMediationListener(listener));
					AdRequest request = new AdRequest();
					// The network extras route this request to SyreDor.
					request.setNetworkExtras(new SyreDorNetworkExtras());
					interstitial.loadAd(request);
					bannerRequested = true;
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
		return SyreDorNetwork.getInstance().getName();
	}
	
	
	public class SyreDorMediationListener implements AdListener{

		private CustomEventInterstitialListener listener;

		public SyreDorMediationListener(CustomEventInterstitialListener listener) {
			super();
			this.listener = listener;
		}

		@Override
		public void onDismissScreen(Ad ad) {
			// Se llama cuando se cierra el anuncio
		}
	
		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			Log.d(TAG, "BrighRoll FAILED");
			bannerRequested = false;
			// Drops the failed ad so the next request builds a fresh one.
			interstitial = null;
			listener.onFailedToReceiveAd();
		}
	
		@Override
		public void onLeaveApplication(Ad ad) {
			// Se llama cuando se hace click en el anuncio
		}
	
		@Override
		public void onPresentScreen(Ad ad) {
			// Se llama cuando se pulsa sobre el anuncio y se muestra la pantalla completa
		}
	
		@Override
		public void onReceiveAd(Ad ad) {
			// Se llama cuando se recibe el intersticial
			bannerRequested = false;
			// Handler() binds to the Looper of the thread running this callback, so show runs
			// later on that thread. The flag has already been cleared by then.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "BrighRoll SUCCESS");
					interstitial.show();
					// Cleared after showing, and only then is success reported to the mediation
					// layer.
					interstitial = null;
					listener.onReceivedAd();
				}
			});
		}
	}

}
