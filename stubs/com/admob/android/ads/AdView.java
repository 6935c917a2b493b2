/* Stand-in for the old AdMob SDK (an ad service that no registry serves): only the members the app calls. */
package com.admob.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// A plain view that loads nothing: setting a listener tells it that the ad arrived
public class AdView extends LinearLayout {
	private int requestInterval;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(final AdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onReceiveAd(AdView.this);
			}
		});
	}

	public void setRequestInterval(int seconds) {
		requestInterval = seconds;
	}
}
