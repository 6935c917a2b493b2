/* Stand-in for the Mobclix SDK (an ad service that no registry serves): only the members the app calls. */
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	String keywords();

	String query();

	void onFinishLoad(MobclixFullScreenAdView view);

	void onFailedLoad(MobclixFullScreenAdView view, int errorCode);

	void onPresentAd(MobclixFullScreenAdView view);

	void onDismissAd(MobclixFullScreenAdView view);
}
