package com.gi.adslibrary.providers;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;
import com.gi.adslibrary.task.DelayedAdTask;

/**
 * Singleton that shows an AdWhirl layout with the same targeting as AdWhirlNetwork, plus a
 * callback holding the unit's "space_id" and "retry_time".
 */
public class AmobeeNetwork {

	private static AmobeeNetwork instance;
	private static final String logTag = AmobeeNetwork.class.getSimpleName();
	
	public static AmobeeNetwork getInstance() {
		if (AmobeeNetwork.instance == null) {
			AmobeeNetwork.instance = new AmobeeNetwork(); 
		}
		return AmobeeNetwork.instance;
	}
	
	public String getName() {
		return "amobee";
	}
	
	public void showBanner(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		if (adUnit == null || activity == null || container == null) {
			throw new AdException();
		}
		
		// "space_id" is required. A null extras map, a missing key or a non-numeric value throws
		// an unchecked exception, not AdException.
		int spaceId = Integer.valueOf(adUnit.getExtras().get("space_id"));
		
		long retry = 0;
		// "retry_time" is optional. If it is missing or invalid, retry stays 0.
		try {
			retry = Long.valueOf(adUnit.getExtras().get("retry_time"));
		} catch (Exception e) {
		}
		
		//Set Configuration
		AdWhirlManager.setConfigExpireTimeout(5 * 60 * 1000);
		
		//AdWhirlTargeting setting
		AdWhirlTargeting.setAge(23);
		AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
		AdWhirlTargeting.setKeywords("online games gaming");
		AdWhirlTargeting.setPostalCode("94123");
		
		// Static setting: test mode is turned off for every AdWhirl layout.
		AdWhirlTargeting.setTestMode(false);
		
		AdWhirlTargeting.setKeywords("online games gaming");
		
		float density = activity.getResources().getDisplayMetrics().density;
		
		// Create the adView
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(activity, adUnit.getPublisherId());
		adWhirlLayout.setAdWhirlInterface(new AdWhirlCallback(activity, adWhirlLayout, spaceId, adUnit, retry));
		adWhirlLayout.setMaxWidth((int) (320 * density));
		adWhirlLayout.setMaxHeight((int) (52  * density));
		
		container.addView(adWhirlLayout);
	}

	/**
	 * The returned task calls showBanner on the singleton when it runs.
	 */
	public DelayedAdTask createEvent(final Activity activity, final AdUnit adUnit, final ViewGroup container, final long retryInMillis) {
		return new AmobeeBannerEvent(activity, adUnit, container, retryInMillis);
	}

	public class AmobeeBannerEvent extends DelayedAdTask {
		
		public AmobeeBannerEvent(final Activity activity, final AdUnit adUnit, final ViewGroup container, final long retryInMillis) {
			super(activity, adUnit, container, retryInMillis);
		}
	
		@Override	
		public void loadAd(AdUnit adUnit) {
			try {
				AmobeeNetwork.getInstance().showBanner(adUnit, activity, container);
			} catch (AdException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Attached to the layout together with the values parsed in showBanner.
	 */
	public class AdWhirlCallback implements AdWhirlLayout.AdWhirlInterface {

		private Context context;
		private AdWhirlLayout layout;
		private AdUnit adUnit;
		private int spaceId;
		private long retryTime;
		
		public AdWhirlCallback(Context context, AdWhirlLayout layout, int spaceId, AdUnit adUnit, long retryTime) {
			this.context = context;
			this.layout = layout;
			this.spaceId = spaceId;
			this.adUnit = adUnit;
			this.retryTime = retryTime;
		}
		
		@Override
		public void adWhirlGeneric() {
		}

	} 
}
