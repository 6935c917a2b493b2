/*
 * Receives AdSense fetch-start, fetch-finish and click events for the GoogleAdView built by
 * AdViewMine.buildAdViewAdSense, and prints each event name to standard output.
 */
package com.gm.androidlibraries.publicity;

import com.google.ads.AdViewListener;

public class ListenerAdSense implements AdViewListener {

	private AdViewMine adViewMine;

	public ListenerAdSense(AdViewMine adViewMine) {
		super();
		this.adViewMine = adViewMine;
	}

	@Override
	public void onClickAd() {
		System.out.println("Entramos en el metodo de AdSense: onClickAd");		
	}

	@Override
	public void onFinishFetchAd() {
		System.out.println("Entramos en el metodo de AdSense: onFinishFetchAd");	
	}

	@Override
	public void onStartFetchAd() {
		System.out.println("Entramos en el metodo de AdSense: onStartFetchAd");		
	}	
}
