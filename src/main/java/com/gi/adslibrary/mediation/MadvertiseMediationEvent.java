/*
 * Adapts a Madvertise banner to the AdMob custom-event mediation interfaces. requestBannerAd
 * parses the server parameter with checkParameters from BasicMediationEvent and fails at once if
 * there is no publisherid key. Otherwise it builds a MadvertiseView, keeps it in a static field
 * and attaches a MadvertiseListener. That listener forwards the view's load result, errors and bad
 * HTTP statuses to the AdMob banner listener. Interstitial requests always fail, showInterstitial
 * does nothing, and cleanAds only returns true.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;

import com.gi.ads.config.AdConfig;
import com.gi.adslibrary.providers.AdMobMediation;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import de.madvertise.android.sdk.MadvertiseView;

import java.util.Map;

public class MadvertiseMediationEvent extends BasicMediationEvent implements CustomEventBanner, CustomEventInterstitial {
	
	private static final String TAG = MadvertiseMediationEvent.class.getSimpleName();
	private static final String PUBLISHER_ID = "publisherid";
	
	/**
	 * Static, so all instances share one banner reference, and each banner request that passes the
	 * parameter check replaces it.
	 */
	private static MadvertiseView banner;
	
	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "MADVERTISE -> Se pide banner");
		
		Map<String, String> parameters = checkParameters(serverParameter);
    	// Only the presence of publisherid is checked; its value is not read here. A null map from
    	// checkParameters also ends in failure.
    	if (parameters == null || !parameters.containsKey(PUBLISHER_ID)) {
    		listener.onFailedToReceiveAd();    		
    	}else{   		
	    	banner = new MadvertiseView(activity);
	    	banner.a(0);
	    	// The wrapper holds this request's AdMob listener, so the view's callbacks report back
	    	// to the slot that asked for the ad.
	    	banner.a(new MadvertiseListener(listener));
    	}   	
	} 
	
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "MADVERTISE -> Se pide interstitial");
		
		// Interstitials no soportados: siempre falla.
		listener.onFailedToReceiveAd();
	}
	
	@Override
	public void showInterstitial() {
		
	}
	
	@Override
	public boolean cleanAds() {
		return true;
	}


	@Override
	public String getPublisher() {
		return AdConfig.getInstance().getName();
	}

	/**
	 * Maps view callbacks onto AdMob banner calls: errors and illegal HTTP status codes become
	 * onFailedToReceiveAd. Click, pause and resume callbacks are ignored.
	 */
	public class MadvertiseListener implements MadvertiseView.b {

		private CustomEventBannerListener listener;
		
		public MadvertiseListener(CustomEventBannerListener listener){
			this.listener = listener;
		}
		
		@Override
		public void onAdClicked() {
			
		}

		public void onApplicationPause() {
			
		}

		@Override
		public void onApplicationResume() {
			
		}

		@Override
		public void onError(Exception ex) {
			Log.d(AdMobMediation.logTag, "MADVERTISE -> onError");
			listener.onFailedToReceiveAd();
		}

		@Override
		public void onIllegalHttpStatusCode(int code, String message) {
			Log.d(AdMobMediation.logTag, "MADVERTISE -> onIllegalHttpStatusCode");
			listener.onFailedToReceiveAd();			
		}

		@Override
		public void onLoaded(boolean loaded, MadvertiseView view) {
			
			// When loaded is true, the Madvertise view passed in is handed to AdMob as the ad
			// view; when it is false, failure is reported.
			if(loaded){
				Log.d(AdMobMediation.logTag, "MADVERTISE -> onLoaded succed");
				listener.onReceivedAd(view);
			}else{
				Log.d(AdMobMediation.logTag, "MADVERTISE -> oLoaded failed");
				listener.onFailedToReceiveAd();
			}				
		}		
	}

}
