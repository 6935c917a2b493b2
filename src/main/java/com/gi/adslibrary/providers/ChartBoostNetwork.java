/*
 * Singleton that sets up the shared ChartBoost SDK object for an activity from an ad unit. It uses
 * the publisher id as the app id and the "app_signature" extra as the signature. Nothing is added
 * to the container.
 */
package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.chartboost.sdk.ChartBoost;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;
import com.gi.adslibrary.task.DelayedAdTask;

public class ChartBoostNetwork {

	private static ChartBoostNetwork instance;	
	private static final String logTag = ChartBoostNetwork.class.getSimpleName();
	private ChartBoost chartBoost;
	
	public static ChartBoostNetwork getInstance() {
		if (ChartBoostNetwork.instance == null) {
			ChartBoostNetwork.instance = new ChartBoostNetwork(); 
		}
		return ChartBoostNetwork.instance;
	}
	
	public String getName() {
		return "chartboost";
	}
	
	public void showBanner(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		if (adUnit == null || activity == null) {
			Log.e(logTag, "AdLoop banner error");
			throw new AdException();
		}
		
		String appId = adUnit.getPublisherId();
		String signature = null;
		
		// Any exception while reading the extras, such as a null extras map, is swallowed and
		// leaves the signature null.
		try {
			signature = adUnit.getExtras().get("app_signature");
		} catch (Exception e) {
			
		}
		
		// The SDK is configured only when both values are present; otherwise the method returns
		// quietly without throwing.
		if (appId != null && signature != null) {
			chartBoost = ChartBoost.getSharedChartBoost(activity);
			chartBoost.setAppId(appId);
			chartBoost.setAppSignature(signature);  
		}
		
	}

	public DelayedAdTask createEvent(final Activity activity, final AdUnit adUnit, final ViewGroup container, final long retryInMillis) {
		return null;
	}
	
}
