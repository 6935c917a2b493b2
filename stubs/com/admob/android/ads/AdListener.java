/* Stand-in for the old AdMob SDK (an ad service that no registry serves): only the members the app calls. */
package com.admob.android.ads;

public interface AdListener {
	void onReceiveAd(AdView view);

	void onFailedToReceiveAd(AdView view);

	void onReceiveRefreshedAd(AdView view);

	void onFailedToReceiveRefreshedAd(AdView view);
}
