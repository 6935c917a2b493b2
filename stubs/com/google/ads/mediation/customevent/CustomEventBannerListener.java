/* Stand-in for Google AdMob custom events API (an ad service that no registry serves): only the members the app calls. */
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
	void onReceivedAd(View view);
}
