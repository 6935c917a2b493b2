/* Stand-in for Google AdSense for mobile apps SDK (an ad service that no registry serves): only the members the app calls. */
package com.google.ads;

public interface AdViewListener {
	void onStartFetchAd();

	void onFinishFetchAd();

	void onClickAd();
}
