/*
 * Bridges Mobclix banners and full-screen ads into AdMob custom-event mediation. Both request
 * methods parse the server parameter with checkParameters and fail right away if there is no
 * publisherid key. Otherwise each creates a Mobclix view and registers a listener that relays
 * success or failure to the matching AdMob listener. Banners live in a static field shared by all
 * instances, while each full-screen view is only a local in requestInterstitialAd.
 * showInterstitial does nothing, since the interstitial is requested and displayed during
 * requestInterstitialAd, and cleanAds only returns true.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;

import com.gi.adslibrary.providers.AdMobMediation;
import com.gi.adslibrary.providers.MobclixNetwork;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.Map;

public class MobclixMediationEvent extends BasicMediationEvent implements CustomEventBanner, CustomEventInterstitial{

	private static final String PUBLISHER_ID = "publisherid";
	
	/**
	 * Static: one banner slot for the whole class, overwritten by every banner request that passes
	 * the parameter check.
	 */
	private static MobclixMMABannerXLAdView banner;
	
	
	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "MOBCLIX -> Se pide banner");
		
		
		Map<String, String> parameters = checkParameters(serverParameter);
		
		// Only the presence of publisherid matters; its value is never passed to Mobclix in this
		// method.
		if (parameters == null || !parameters.containsKey(PUBLISHER_ID)) {
    		listener.onFailedToReceiveAd();    		
    	} else{   
    		
    		// The view type is fixed, so the adSize AdMob asks for has no effect here.
    		banner = new MobclixMMABannerXLAdView(activity);
    		
    		// The wrapper holds this request's AdMob listener, and its onSuccessfulLoad hands this
    		// Mobclix view back as the ad.
    		banner.addMobclixAdViewListener(new MobclixBannerListener(listener)); 
    		
    		
		}
	}

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "MOBCLIX -> Se pide interstitial");
		
		Map<String, String> parameters = checkParameters(serverParameter);
		
		// Same check as for banners: a null map or a missing publisherid key fails the request
		// without creating a view.
		if (parameters == null || !parameters.containsKey(PUBLISHER_ID)) {
    		listener.onFailedToReceiveAd();    		
    	} else{   		    		
    		// Unlike the banner, the full-screen view is kept only in this local variable; no
    		// field of the class refers to it.
    		MobclixFullScreenAdView interstitial = new MobclixFullScreenAdView(activity);
    		interstitial.requestAndDisplayAd();
    		interstitial.addMobclixAdViewListener(new MobclixInterstitialListener(listener));
		}		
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
		return MobclixNetwork.getInstance().getName();
	}
	
	
	
	
	
	
	
	/**
	 * Relays banner callbacks: a successful load becomes onReceivedAd with the view, and a failed
	 * load becomes onFailedToReceiveAd. Clicks and custom touch-throughs are ignored.
	 */
	private class MobclixBannerListener implements MobclixAdViewListener{

		private CustomEventBannerListener listener;
		
		public MobclixBannerListener(CustomEventBannerListener listener){
			this.listener = listener;
		}
		
		
		@Override
		public void onAdClick(MobclixAdView view) {
			
		}

		/**
		 * Returning null supplies no targeting keywords; query() below likewise returns null.
		 */
		@Override
		public String keywords() {
			return null;
		}

		@Override
		public void onCustomAdTouchThrough(MobclixAdView view, String url) {
			
		}

		@Override
		public void onFailedLoad(MobclixAdView view, int error) {
			// The Mobclix error code is only dropped, because AdMob's failure callback takes no
			// reason.
			Log.d(AdMobMediation.logTag, "MOBCLIX -> Listener Banner -  Se llama al onFailedLoad");
			listener.onFailedToReceiveAd();
		}

		@Override
		public boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode) {
			// The open-allocation path only logs and returns false. Neither success nor failure
			// reaches the AdMob listener from here.
			Log.d(AdMobMediation.logTag, "MOBCLIX -> Listener Banner -  Se llama al onOpenAllocationLoad");
			return false;
		}

		@Override
		public void onSuccessfulLoad(MobclixAdView view) {
			Log.d(AdMobMediation.logTag, "MOBCLIX -> Listener Banner -  Se llama al onSuccessfulLoad");
			listener.onReceivedAd(view);			
		}

		@Override
		public String query() {			
			return null;
		}		
	}
	
	
	/**
	 * Relays full-screen callbacks: onFinishLoad becomes the interstitial onReceivedAd, which
	 * takes no view, and onFailedLoad becomes onFailedToReceiveAd. onPresentAd only logs, and
	 * onDismissAd does nothing.
	 */
	public class MobclixInterstitialListener implements MobclixFullScreenAdViewListener{
		
		private CustomEventInterstitialListener listener;
		
		public MobclixInterstitialListener(CustomEventInterstitialListener listener){
			this.listener = listener;
		}
		

		@Override
		public String keywords() {
			return null;
		}

		@Override
		public void onDismissAd(MobclixFullScreenAdView view) {
			
			
		}

		@Override
		public void onFailedLoad(MobclixFullScreenAdView view, int error) {
			Log.d(AdMobMediation.logTag, "MOBCLIX -> Listener Interstitial - Se llama al onFailedLoad");
			listener.onFailedToReceiveAd();		
		}

		@Override
		public void onFinishLoad(MobclixFullScreenAdView view) {
			Log.d(AdMobMediation.logTag, "MOBCLIX -> Listener Interstitial - Se llama al onFinishLoad");
			listener.onReceivedAd();
		}

		@Override
		public void onPresentAd(MobclixFullScreenAdView view) {
			Log.d(AdMobMediation.logTag, "MOBCLIX -> Listener Interstitial - Se llama al onPresentAd");
			
			
		}

		@Override
		public String query() {
			return null;
		}
		
	}

}
