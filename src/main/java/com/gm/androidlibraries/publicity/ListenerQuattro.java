/*
 * Receives Quattro ad events for the QWAdView built by AdViewMine.buildAdViewQuattro and prints
 * each event to standard output. Where the callback provides them, it appends the request's test
 * mode or the ad's action text.
 */
package com.gm.androidlibraries.publicity;

import android.content.Context;

import com.qwapi.adclient.android.data.Ad;
import com.qwapi.adclient.android.data.Status;
import com.qwapi.adclient.android.requestparams.AdRequestParams;
import com.qwapi.adclient.android.view.AdEventsListener;

public class ListenerQuattro implements AdEventsListener {

	private AdViewMine adViewMine;

	public ListenerQuattro(AdViewMine adViewMine) {
		super();
		this.adViewMine = adViewMine;
	}

	@Override
	public void onAdClick(Context context, Ad ad) {
		// Reading ad.getActionText() requires a non-null ad; a null ad throws NullPointerException
		// here.
		System.out.println("Entramos en el metodo de Quattro: onAdClick" + ad.getActionText());		
	}

	@Override
	public void onAdRequest(Context context, AdRequestParams params) {
		System.out.println("Entramos en el metodo de Quattro: onAdRequest" + params.getTestMode());		
	}

	@Override
	public void onAdRequestFailed(Context context, AdRequestParams params, Status status) {
		// The asterisk prefix marks failed requests in the log; the status argument is not
		// printed.
		System.out.println("************Entramos en el metodo de Quattro: onAdRequestFailed" + params.getTestMode());			
	}

	@Override
	public void onAdRequestSuccessful(Context context, AdRequestParams params, Ad ad) {
		System.out.println("Entramos en el metodo de Quattro: onAdRequestSuccessful" + params.getTestMode() + ", " + ad.getActionText());	
	}

	@Override
	public void onDisplayAd(Context context, Ad ad) {
		System.out.println("Entramos en el metodo de Quattro: onDisplayAd" + ad.getActionText());			
	}		

}
