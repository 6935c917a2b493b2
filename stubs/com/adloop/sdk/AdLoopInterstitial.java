/* Stand-in for the AdLoop SDK (an ad service that no registry serves): only the members the app calls. */
package com.adloop.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Loads nothing: a load is ready at once and shows as a plain dialog
public class AdLoopInterstitial {
	public interface MoPubInterstitialListener {
		void OnInterstitialLoaded();

		void OnInterstitialFailed();
	}

	private final Activity activity;
	private final String publisherId;
	private MoPubInterstitialListener listener;
	private boolean ready;

	public AdLoopInterstitial(Activity activity, String publisherId) {
		this.activity = activity;
		this.publisherId = publisherId;
	}

	public void setListener(MoPubInterstitialListener listener) {
		this.listener = listener;
	}

	public void load() {
		ready = true;
		if (listener != null)
			listener.OnInterstitialLoaded();
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(publisherId);
		dialog.setContentView(new View(activity));
		dialog.show();
	}
}
