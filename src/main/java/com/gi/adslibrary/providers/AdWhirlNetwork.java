package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;

/**
 * Singleton that adds an AdWhirlLayout banner. There is no separate load step in this class.
 */
public class AdWhirlNetwork {

	private static AdWhirlNetwork instance;	
	private static final String logTag = AdWhirlNetwork.class.getSimpleName();
	
	public static AdWhirlNetwork getInstance() {
		if (AdWhirlNetwork.instance == null) {
			AdWhirlNetwork.instance = new AdWhirlNetwork(); 
		}
		return AdWhirlNetwork.instance;
	}
	
	public String getName() {
		return "adwhirl";
	}
	
	public void showBanner(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		if (adUnit == null || activity == null || container == null) {
			Log.e(logTag, "AdWhirl Error");
			throw new AdException();
		}
		
		//Set Configuration
		AdWhirlManager.setConfigExpireTimeout(5 * 60 * 1000);
		
		//AdWhirlTargeting setting
		AdWhirlTargeting.setAge(23);
		AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
		AdWhirlTargeting.setKeywords("online games gaming");
		AdWhirlTargeting.setPostalCode("94123");
		AdWhirlTargeting.setKeywords("online games gaming");
		
		// The size limits are in dp: 320x52 dp. At density 2.0 that is 640x104 px.
		float density = activity.getResources().getDisplayMetrics().density;
		// Create the adView
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(activity, adUnit.getPublisherId());
		adWhirlLayout.setMaxWidth((int) (320 * density));
		adWhirlLayout.setMaxHeight((int) (52  * density));
		container.addView(adWhirlLayout);
	}
}
