package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gi.adslibrary.AdFallbackManager;
import com.gi.adslibrary.b.AdException;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.task.DelayedAdTask;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdManager;
import com.madhouse.android.ads.AdView;

import java.util.HashMap;

/**
 * Singleton that adds SmartMad banners to a container. Invalid ads are passed to AdFallbackManager
 * with the configured retry time.
 */
public class SmartMadBanner {

	private static SmartMadBanner instance;
	
	private static final String TAG = SmartMadBanner.class.getSimpleName();
	
	public static SmartMadBanner getInstance(){
		if (instance == null){
			instance = new SmartMadBanner();
		}
		return instance;
	}
	
	public String getName(){
		return "smartmad";
	}
	
	public void loadBanner(AdUnit config, Activity activity, final ViewGroup container) throws AdException{
		// Null arguments raise AdException.
		if (config == null || activity == null || container == null){
			Log.e(TAG, "SmartMad Banner error");
			throw new AdException();
		}else{
			// Expects the unit's extras to be set; they are filled only for a publisher entry that
			// has a "parameters" array.
			HashMap<String, String> parameters = config.getExtras();
			String placid = parameters.get("adPosition");
			String smartMadInterval = parameters.get("adInterval");
			String smartMadMeasure = parameters.get("adMeasure");
			String smartMadBannerAnimation = parameters.get("adBannerAnimation");
			String smartMadTestMode = parameters.get("testMode");
			long retryTime = 0;
			// A missing or non-numeric retry_time leaves it at 0.
			try{
				retryTime = Long.valueOf(parameters.get("retry_time"));
			}catch (Exception ex){
				//no time
			}
			// Non-numeric values throw NumberFormatException out of this method.
			Integer intHeight = smartMadInterval == null ? null : Integer.valueOf(smartMadInterval);
			Integer intProprotion = smartMadMeasure == null ? null : Integer.valueOf(smartMadMeasure);
			Integer intAnimation = smartMadBannerAnimation == null ? null : Integer.valueOf(smartMadBannerAnimation);
			// Never null. A missing testMode or anything but "true" in any case gives false.
			Boolean adTest = Boolean.parseBoolean(smartMadTestMode);
			
			// If a required extra is missing, nothing is added and no error is raised.
			if (placid != null && intHeight != null && intProprotion != null && intAnimation != null && adTest != null){
				LinearLayout layoutMapBanner = new LinearLayout(activity);
				LinearLayout.LayoutParams parent_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutMapBanner.setLayoutParams(parent_params);
				layoutMapBanner.setPadding(0, 0, 0, 0);
				AdManager.setApplicationId(activity, config.getPublisherId());
				AdView adView = new AdView(activity, null, 0, placid, intHeight, intProprotion, intAnimation, adTest);
				adView.setListener(new SmartMadListener(config, retryTime));
				layoutMapBanner.addView(adView);
				// The wrapper fills the container's width and wraps its height.
				container.addView(layoutMapBanner, parent_params);
			}
		}
	}

	public DelayedAdTask createTask(Activity activity, AdUnit config, ViewGroup container, long milis) {
		return new SmartMadTask(activity, config, container, milis);
	}
	
	public class SmartMadTask extends DelayedAdTask{
		
		public SmartMadTask(Activity activity, AdUnit config, ViewGroup container, long milis) {
			super(activity, config, container, milis);
		}

		@Override
		public void loadAd(AdUnit config) {
			try {
				// Every failure, AdException included, is only logged.
				SmartMadBanner.getInstance().loadBanner(config, activity, container);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	public class SmartMadListener implements AdListener{
		
		private AdUnit config = null;
		private long retryTime = 0;
		
		public SmartMadListener(AdUnit config, long retry_time){
			this.config = config;
			this.retryTime = retry_time;
		}
		
		@Override
		public void onAdFullScreenStatus(boolean isFullScreen) {
		}

		@Override
		public void onAdEvent(AdView adview, int event) {
			Log.i(TAG, "SmartMad showing ad");
			// events 2 and 3 mean no valid ad was delivered
			if( event == 2 || event == 3 ){
				Log.i(TAG, "SmartMad invalid ad");
				// The retry time comes from the retry_time extra, or 0.
				AdFallbackManager.getInstance().onInvalidAd(config, retryTime);
			}
		}
	}

}
