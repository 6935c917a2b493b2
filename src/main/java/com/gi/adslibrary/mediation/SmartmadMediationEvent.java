/*
 * Runs SmartMad (Madhouse) ads as AdMob custom-event banners and interstitials. Both request
 * methods call createAdView, which reads publisherid and adposition from the server parameter and
 * registers the publisher token with AdManager. It then hides any previous AdView and builds a new
 * one with a listener that fits the request type. SmartMadListener turns ad event codes into AdMob
 * success or failure. On success, the banner form passes the view and the interstitial subclass
 * only reports receipt, and the event is added to AdMobMediation as pending. The av field is per
 * instance and is replaced on every request that passes the parameter check.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.gi.adslibrary.providers.AdMobMediation;
import com.gi.adslibrary.providers.SmartMadBanner;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.ads.mediation.customevent.CustomEventListener;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdManager;
import com.madhouse.android.ads.AdView;

import java.util.Map;

public class SmartmadMediationEvent extends BasicMediationEvent implements CustomEventBanner, CustomEventInterstitial {

	private static final String TAG = SmartmadMediationEvent.class.getSimpleName();
	private static final boolean DEBUG = true;
	
	private static final String PUBLISHER_ID = "publisherid";
	private static final String AD_POSITION = "adposition";
	
	/**
	 * This instance's current AdView. createAdView hides and drops it before creating the next
	 * one, and cleanAds hides it without clearing it.
	 */
	private AdView av;
	
	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "SMARTMAD -> Se pide banner");
		createAdView(listener, activity, serverParameter, false);
	}
		
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "SMARTMAD -> Se pide interstitial");
		createAdView(listener, activity, serverParameter, true);
	}
	
	@Override
	public void showInterstitial() {
	}
	
	@Override
	public boolean cleanAds() {
		boolean cleanAds = false;
		if (av != null) {
			// Hide the view that is current now, not whatever av points to when the runnable runs
			final AdView adView = av;
			// The hide is posted to the view's message queue, so cleanAds returns before the view
			// is gone. It still reports true for any non-null av, and av itself is not cleared.
			av.post(new Runnable() {
				@Override
				public void run() {
					adView.setVisibility(View.GONE);
				}
			});
			cleanAds = true;
		}
		return cleanAds;
	}


	@Override
	public String getPublisher() {
		return SmartMadBanner.getInstance().getName();
	}
	
	
	
	/**
	 * CustomEventListener is the common parent of both AdMob listener types. isInterstitial picks
	 * the SmartMad listener class, which later casts the listener back to the right type.
	 */
	private void createAdView(CustomEventListener listener, Activity activity, String serverParameters, boolean isInterstitial) { 	
		Map<String, String> parameters = checkParameters(serverParameters);		
    	if (parameters == null) {
    		Log.d(AdMobMediation.logTag, "SMARTMAD -> Falla al crear la view");
    		listener.onFailedToReceiveAd();    		
    	} else {
    			
    		String pubToken = parameters.get(PUBLISHER_ID);
    		String position = parameters.get(AD_POSITION);
    		Integer adType = 60;
    		
    		// adType is fixed just above, so only a missing publisherid or adposition fails this
    		// check.
    		if (pubToken == null || position == null || adType == null) {
    			Log.d(AdMobMediation.logTag, "SMARTMAD -> Falla al crear la view");
    			listener.onFailedToReceiveAd();
    		} else {
    			LinearLayout ll = new LinearLayout(activity);			
    			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    			ll.setPadding(0, 0, 0, 0);
    			
    			// The publisher token is set through the static AdManager call on every successful
    			// parameter read, before the view is created.
    			AdManager.setApplicationId(activity, pubToken);
    			
    			// cleanAds only queues a hide for the old view. Setting av to null right after
    			// means the next block always builds a fresh view.
    			if (av != null) {
    				cleanAds();
    				av = null;
    			}
    			
    			if (av == null) {
    				av = new AdView(activity, null, 0, position, adType, 0, 3, DEBUG);
        			// The listener class must match the request: the banner one casts to
        			// CustomEventBannerListener and the interstitial one to
        			// CustomEventInterstitialListener.
        			if (isInterstitial) {
        				av.setListener(new SmartMadInterstitialListener(listener));
        			} else {
            			av.setListener(new SmartMadListener(listener));
        			}    				
    			}
    		}
    	}
    }
	
	
	
	
	/**
	 * Base listener used for banner requests; event codes 2 and 3 mean failure, and any other code
	 * is treated as success.
	 */
	public class SmartMadListener implements AdListener {
		
		protected CustomEventListener listener;
		
		public SmartMadListener(CustomEventListener listener) {
			this.listener = listener;
		}
		
		@Override
		public void onAdEvent(AdView av, int code) {
			// 2 y 3 son los codigos de fallo
			if (code == 2 || code == 3) {
	    		Log.d(AdMobMediation.logTag, "SMARTMAD -> Listener General - Se llama a onAdEvent FAILURE");
	    		listener.onFailedToReceiveAd();
	    		// Runs on the outer instance, posting a hide for its current av after AdMob has
	    		// been told of the failure.
	    		cleanAds();
			} else {
				Log.d(AdMobMediation.logTag, "SMARTMAD -> Listener General - Se llama a onAdEvent SUCCESS");
				// adSuccess is overridden per request type, so this one call reports either a
				// banner with its view or an interstitial without one.
				adSuccess(av);
				// Registers the outer event instance, not the listener, as pending with the
				// AdMobMediation singleton.
				AdMobMediation.getInstance().addPendingEvent(SmartmadMediationEvent.this);
			}
		}
		
		/**
		 * The cast only works because createAdView pairs this class with banner requests.
		 */
		public void adSuccess(AdView av) {
    		Log.d(AdMobMediation.logTag, "SMARTMAD -> Listener Banner - Se llama a adSuccess SUCCESS");
    		((CustomEventBannerListener) listener).onReceivedAd(av);
    	}

		@Override
		public void onAdFullScreenStatus(boolean on) {

		}
    };
    
    /**
     * Handles events the same way as the base class. It differs only in reporting success through
     * the interstitial onReceivedAd, which takes no view.
     */
    public class SmartMadInterstitialListener extends SmartMadListener {
    	
    	public SmartMadInterstitialListener(CustomEventListener listener) {
			super(listener);
		}
    	
    	@Override
    	public void adSuccess(AdView av) {
    		Log.d(AdMobMediation.logTag, "SMARTMAD -> Listener Interstitial - Se llama a adSuccess Interstitial SUCCESS");
    		((CustomEventInterstitialListener) listener).onReceivedAd();
    	}
    	
    }
	
}
