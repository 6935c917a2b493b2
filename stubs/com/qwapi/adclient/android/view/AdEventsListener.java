/* Stand-in for the Quattro Wireless SDK (an ad service that no registry serves): only the members the app calls. */
package com.qwapi.adclient.android.view;

import android.content.Context;

import com.qwapi.adclient.android.data.Ad;
import com.qwapi.adclient.android.data.Status;
import com.qwapi.adclient.android.requestparams.AdRequestParams;

public interface AdEventsListener {
	void onAdRequest(Context context, AdRequestParams params);

	void onAdRequestSuccessful(Context context, AdRequestParams params, Ad ad);

	void onAdRequestFailed(Context context, AdRequestParams params, Status status);

	void onDisplayAd(Context context, Ad ad);

	void onAdClick(Context context, Ad ad);
}
