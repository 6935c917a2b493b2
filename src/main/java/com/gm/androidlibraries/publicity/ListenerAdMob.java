/*
 * Receives AdMob callbacks for the view built by AdViewMine.buildAdViewAdMob, which passes itself
 * in. Each callback only prints its event name to standard output, for first ads and refreshed ads
 * alike.
 */
package com.gm.androidlibraries.publicity;

import com.admob.android.ads.AdListener;

public class ListenerAdMob implements AdListener {

	private boolean isCalled = false;
	private AdViewMine adViewMine;

	/**
	 * Stores the AdViewMine that created the AdMob view.
	 */
	public ListenerAdMob(AdViewMine adViewMine) {
		super();
		this.adViewMine = adViewMine;
	}

	@Override
	public void onFailedToReceiveAd(com.admob.android.ads.AdView adView) {
		System.out.println("Entramos en el metodo de AdMob: onFailedToReceiveAd");
	}

	@Override
	public void onFailedToReceiveRefreshedAd(com.admob.android.ads.AdView adView) {
		System.out.println("Entramos en el metodo de AdMob: onFailedToReceiveRefreshedAd");
	}

	@Override
	public void onReceiveAd(com.admob.android.ads.AdView adView) {
		System.out.println("Entramos en el metodo de AdMob: onReceiveAd");
	}

	@Override
	public void onReceiveRefreshedAd(com.admob.android.ads.AdView adView) {
		System.out.println("Entramos en el metodo de AdMob: onReceiveRefreshedAd");

	}

}
