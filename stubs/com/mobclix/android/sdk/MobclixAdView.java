/* Stand-in for the Mobclix SDK (an ad service that no registry serves): only the members the app calls. */
package com.mobclix.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

// A plain view that loads nothing: a new listener is told that the ad arrived, or that it failed
// where a test has called setFailing(true)
public class MobclixAdView extends LinearLayout {
	public static final int UNAVAILABLE = -503;
	private static boolean failing;

	public MobclixAdView(Activity activity) {
		super(activity);
	}

	public static void setFailing(boolean fail) {
		failing = fail;
	}

	public void addMobclixAdViewListener(final MobclixAdViewListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (failing)
					listener.onFailedLoad(MobclixAdView.this, UNAVAILABLE);
				else
					listener.onSuccessfulLoad(MobclixAdView.this);
			}
		});
	}
}
