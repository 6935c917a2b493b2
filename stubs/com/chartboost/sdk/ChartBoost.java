/* Stand-in for the ChartBoost SDK (an ad service that no registry serves): only the members the app calls. */
package com.chartboost.sdk;

import android.content.Context;
import android.view.View;

// Loads nothing: an interstitial request asks the delegate whether to display a plain view
public class ChartBoost {
	private static ChartBoost shared;
	private final Context context;
	private String appId;
	private String appSignature;
	private ChartBoostDelegate delegate = new ChartBoostDelegate();

	private ChartBoost(Context context) {
		this.context = context;
	}

	public static ChartBoost getSharedChartBoost(Context context) {
		if (shared == null)
			shared = new ChartBoost(context);
		return shared;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		this.delegate = delegate;
	}

	public void install() {
	}

	public void showInterstitial() {
		if (appId == null || appSignature == null)
			delegate.didFailToLoadInterstitial();
		else
			delegate.shouldDisplayInterstitial(new View(context));
	}
}
