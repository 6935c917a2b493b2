/* Stand-in for Google AdSense for mobile apps SDK (an ad service that no registry serves): only the members the app calls. */
package com.google.ads;

import android.content.Context;
import android.widget.LinearLayout;

// A plain view that fetches nothing: showing ads tells the listener that the fetch started and finished
public class GoogleAdView extends LinearLayout {
	private AdViewListener listener;
	private int autoRefreshSeconds;

	public GoogleAdView(Context context) {
		super(context);
	}

	public void showAds(AdSenseSpec spec) {
		if (listener != null) {
			listener.onStartFetchAd();
			listener.onFinishFetchAd();
		}
	}

	public void setAutoRefreshSeconds(int seconds) {
		autoRefreshSeconds = seconds;
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}
}
