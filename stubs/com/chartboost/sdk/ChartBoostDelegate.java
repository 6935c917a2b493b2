/* Stand-in for the ChartBoost SDK (an ad service that no registry serves): only the members the app calls. */
package com.chartboost.sdk;

import android.view.View;

public class ChartBoostDelegate {
	public boolean shouldDisplayInterstitial(View view) {
		return true;
	}

	public void didFailToLoadInterstitial() {
	}
}
