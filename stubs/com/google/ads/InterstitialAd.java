/* Stand-in for Google AdMob SDK 6.x (an ad service that no registry serves): only the members the app calls. */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

// Loads nothing: a request tells the listener that the ad arrived; show() opens a plain dialog titled with the ad unit
public class InterstitialAd implements Ad {
	private final Activity activity;
	private final String adUnitId;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Always succeeds, unlike AdMob, whose fetch can fail.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = true;
				if (listener != null)
					listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(adUnitId);
		dialog.setContentView(new View(activity));
		dialog.show();
		if (listener != null)
			listener.onPresentScreen(this);
	}
}
