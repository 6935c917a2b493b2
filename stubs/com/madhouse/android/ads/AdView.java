/* Stand-in for the SmartMad (Madhouse) SDK (an ad service that no registry serves): only the members the app calls. */
package com.madhouse.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// A plain view that loads nothing: a new listener is told that an ad was shown (event 1)
public class AdView extends LinearLayout {
	public static final int EVENT_AD_SHOWN = 1;

	public AdView(Context context, AttributeSet attrs, int style, String position, int interval, int measure,
			int animation, boolean test) {
		super(context, attrs);
	}

	public void setListener(final AdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdEvent(AdView.this, EVENT_AD_SHOWN);
			}
		});
	}
}
