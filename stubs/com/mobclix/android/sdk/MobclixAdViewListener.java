/* Stand-in for the Mobclix SDK (an ad service that no registry serves): only the members the app calls. */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	String keywords();

	String query();

	void onSuccessfulLoad(MobclixAdView view);

	void onFailedLoad(MobclixAdView view, int errorCode);

	void onAdClick(MobclixAdView view);

	boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode);

	void onCustomAdTouchThrough(MobclixAdView view, String url);
}
