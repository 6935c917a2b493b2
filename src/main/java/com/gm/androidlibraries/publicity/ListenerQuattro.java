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
	public void onAdClick(Context arg0, Ad arg1) {
		System.out.println("Entramos en el metodo de Quattro: onAdClick" + arg1.getActionText());		
	}

	@Override
	public void onAdRequest(Context arg0, AdRequestParams arg1) {
		System.out.println("Entramos en el metodo de Quattro: onAdRequest" + arg1.getTestMode());		
	}

	@Override
	public void onAdRequestFailed(Context arg0, AdRequestParams arg1, Status arg2) {
		System.out.println("************Entramos en el metodo de Quattro: onAdRequestFailed" + arg1.getTestMode());			
	}

	@Override
	public void onAdRequestSuccessful(Context arg0, AdRequestParams arg1, Ad arg2) {
		System.out.println("Entramos en el metodo de Quattro: onAdRequestSuccessful" + arg1.getTestMode() + ", " + arg2.getActionText());	
	}

	@Override
	public void onDisplayAd(Context arg0, Ad arg1) {
		System.out.println("Entramos en el metodo de Quattro: onDisplayAd" + arg1.getActionText());			
	}		

}
