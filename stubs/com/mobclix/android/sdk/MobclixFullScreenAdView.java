/* Stand-in for the Mobclix SDK (an ad service that no registry serves): only the members the app calls. */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Loads nothing: the requested ad is shown as a plain dialog titled with the application id
public class MobclixFullScreenAdView {
	private final Activity activity;
	private final List<MobclixFullScreenAdViewListener> listeners = new ArrayList<MobclixFullScreenAdViewListener>();

	public MobclixFullScreenAdView(Activity activity) {
		this.activity = activity;
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		listeners.add(listener);
	}

	public void requestAndDisplayAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (MobclixFullScreenAdViewListener listener : listeners)
					listener.onFinishLoad(MobclixFullScreenAdView.this);
				Dialog dialog = new Dialog(activity);
				dialog.setTitle(Mobclix.getApplicationId());
				dialog.setContentView(new View(activity));
				dialog.show();
				for (MobclixFullScreenAdViewListener listener : listeners)
					listener.onPresentAd(MobclixFullScreenAdView.this);
			}
		});
	}
}
