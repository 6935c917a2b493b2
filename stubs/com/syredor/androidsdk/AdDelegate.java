/* Stand-in for the SyreDor SDK (an ad service that no registry serves): only the members the app calls. */
package com.syredor.androidsdk;

import android.app.Activity;

public interface AdDelegate {
	void adFetched(Ad ad);

	void adFetchFailed(Ad ad);

	void adDismissed(Ad ad);

	Activity getAdActivity();
}
