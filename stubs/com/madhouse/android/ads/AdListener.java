/* Stand-in for the SmartMad (Madhouse) SDK (an ad service that no registry serves): only the members the app calls. */
package com.madhouse.android.ads;

public interface AdListener {
	void onAdEvent(AdView view, int event);

	void onAdFullScreenStatus(boolean isFullScreen);
}
