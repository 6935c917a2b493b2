/*
 * Serves Smaato banners through AdMob custom-event mediation. requestBannerAd reads publisherid
 * and adspaceid from the server parameter and fails if either is missing, unparsable or not
 * positive. Otherwise it builds a BannerView sized for the device, configures it and starts one
 * asynchronous load. The static banner and bannerRequested fields are shared by every instance.
 * bannerRequested blocks a second load while one is in flight, and SmaatoListener or cleanAds
 * clears it. On success SmaatoListener passes the shared banner field to AdMob.
 */
package com.gi.adslibrary.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.gi.adslibrary.providers.AdMobMediation;
import com.gi.adslibrary.providers.SmaatoNetwork;
import com.gi.androidutilities.util.screen.ScreenUtils;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdType;
import com.smaato.soma.BannerStatus;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;

import java.util.Map;

public class SmaatoMediationEvent extends BasicMediationEvent implements CustomEventBanner {
	
	private static final String TAG = SmaatoMediationEvent.class.getSimpleName();
	
	private static final String PUBLISHER_ID = "publisherid";
	private static final String ADSPACE_ID = "adspaceid";
	
	/**
	 * Shared by all instances. SmaatoListener reports this field rather than anything from its
	 * callback arguments, so the field must still point at the view being loaded.
	 */
	private static BannerView banner;
	/**
	 * True from the moment asyncLoadNewBanner is started until onReceiveAd or cleanAds resets it.
	 */
	private static boolean bannerRequested = false;
	
	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest) {
		Log.d(AdMobMediation.logTag, "SMAATO -> Se pide banner");
		
		// Zero stands for absent. The check below turns a missing key, a parse error or a zero or
		// negative value into failure. Example: adspaceid "abc" throws, adSpaceId stays 0, and the
		// request fails.
		int publisherId = 0;
		int adSpaceId = 0;
		
		Map<String, String> parameters = checkParameters(serverParameter);
    	if (parameters == null) {
    		listener.onFailedToReceiveAd();
    	} else {
    		//Publisher ID
    		if(parameters.containsKey(PUBLISHER_ID)){
	    		// A parse failure is only printed; publisherId keeps 0, so the positivity check
	    		// rejects it.
	    		try {
	    			publisherId = Integer.parseInt(parameters.get(PUBLISHER_ID));
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
    		}
    		
    		//AdSpace ID
    		if (parameters.containsKey(ADSPACE_ID)) {
    			try {
    				adSpaceId = Integer.parseInt(parameters.get(ADSPACE_ID));
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
			}    		
    		
    		if (!(publisherId>0  && adSpaceId>0)) {
    			listener.onFailedToReceiveAd();    			
    		} else {
    			// While a load is pending, this call returns without calling this listener at all,
    			// so the second request gets neither success nor failure.
    			if (!bannerRequested) {
    				// Hides the previous banner and resets the flag before the field is
    				// overwritten; after the overwrite the old view is no longer reachable from
    				// here.
    				cleanAds();
    				banner = new BannerView(activity);
    				
    				int screenWidth = ScreenUtils.getScreenWidth(activity);    			
        			// Height is 90 on tablets, 60 on phones whose ScreenUtils width is at least
        			// 468, and 50 otherwise. A phone 480 wide gets 60; one 320 wide gets 50. The
        			// value goes straight into LayoutParams, so it is in pixels.
        			int height = 50;
        			
        			if (ScreenUtils.isTablet(activity)) {
        				height = 90;
        			} else {
        				if (screenWidth >= 468) {
        					height = 60;	    			
	    				}
        			}
        			
        			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, height);
        			Log.d(AdMobMediation.logTag, "SMAATO -> Height: "+height);
            		banner.setLayoutParams(layoutParams);

    				banner.getAdSettings().setPublisherId(publisherId);
    				banner.getAdSettings().setAdspaceId(adSpaceId);
    				banner.getAdSettings().setAdType(AdType.ALL);
    				// Only IAB_LEADERBOARD maps to the leaderboard dimension; every other AdMob
    				// size gets DEFAULT.
    				if (adSize != AdSize.IAB_LEADERBOARD) {
    					banner.getAdSettings().setAdDimension(AdDimension.DEFAULT);
    				}else{
    					banner.getAdSettings().setAdDimension(AdDimension.LEADERBOARD);
    				}
    				// With auto reload off, a new ad is loaded only when a new mediation request
    				// reaches this method.
    				banner.setAutoReloadEnabled(false);
    				banner.addAdListener(new SmaatoListener(listener));
    				banner.asyncLoadNewBanner();
    				bannerRequested = true;
    			}
    		}        
    	}
	}

	/**
	 * Hides the shared banner but neither removes nor releases it, and returns whether one
	 * existed. It always clears bannerRequested so the next request can load.
	 */
	@Override
	public boolean cleanAds() {
		boolean cleanAds = false;
		if (banner != null) {
			banner.setVisibility(View.GONE);
			cleanAds = true;
		}
		bannerRequested = false;
		return cleanAds;		
	}



	@Override
	public String getPublisher() {
		return SmaatoNetwork.getInstance().getName();
	}
	
	
	
	
	
	public class SmaatoListener implements AdListenerInterface{
		
		private CustomEventBannerListener listener;
		
		public SmaatoListener(CustomEventBannerListener listener){
			this.listener = listener;
		}
		
		@Override
		public void onReceiveAd(AdDownloaderInterface downloader, ReceivedBannerInterface receivedBanner) {
			// Success needs a non-null result whose status is SUCCESS; anything else, including a
			// null result, is reported as failure.
			if (receivedBanner != null && receivedBanner.getStatus() == BannerStatus.SUCCESS) {
				Log.d(AdMobMediation.logTag, "SMAATO -> Listener Banner - Se llama a onReceiveAd Success");
				listener.onReceivedAd(banner);
			} else {
				Log.d(AdMobMediation.logTag, "SMAATO -> Listener Banner - Se llama a onReceiveAd Failure");
				listener.onFailedToReceiveAd();
			}
			// Reset after either outcome so a later requestBannerAd can start a new load.
			bannerRequested = false;
		}		
	}

	
	
}
