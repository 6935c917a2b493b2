/* Stand-in for the Quattro Wireless SDK (an ad service that no registry serves): only the members the app calls. */
package com.qwapi.adclient.android.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.qwapi.adclient.android.data.Ad;
import com.qwapi.adclient.android.requestparams.AdRequestParams;
import com.qwapi.adclient.android.requestparams.AnimationType;
import com.qwapi.adclient.android.requestparams.DisplayMode;
import com.qwapi.adclient.android.requestparams.MediaType;
import com.qwapi.adclient.android.requestparams.Placement;

// A plain view that requests nothing: it tells its listener that a test ad was requested and shown
public class QWAdView extends LinearLayout {

	public QWAdView(Context context, String siteId, String publisherId, MediaType mediaType, Placement placement,
			DisplayMode displayMode, int interval, AnimationType animationType, AdEventsListener listener, boolean render) {
		super(context);
		AdRequestParams params = new AdRequestParams(true);
		Ad ad = new Ad(siteId + "/" + publisherId);
		listener.onAdRequest(context, params);
		listener.onAdRequestSuccessful(context, params, ad);
		if (render)
			listener.onDisplayAd(context, ad);
	}
}
