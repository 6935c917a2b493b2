/*
 * Shows a qualifying or race screen for one event. onCreate reads the extras and shows an
 * interstitial unless INTERSTITIAL_SHOWED is true. A RechargeWindowThread runs only while the
 * activity is resumed.
 */
package com.gm.f1.main;

import android.os.Bundle;

import com.gi.adslibrary.AdFallbackManager;
import com.gm.f1.threads.RechargeWindowThread;

public class SubSubMenuQualifyingRace extends MenusHeaderGeneralAHeredar {

	private String logTag = "SubSubMenuQualifyingRace";
	
	long genericId = -1;
	boolean qualifying = true;
	boolean	interstitialShown;
	RechargeWindowThread rechargeThread = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the extras are missing, the exception is printed and genericId stays -1 and
		// qualifying stays true.
		try{
			genericId = this.getIntent().getExtras().getLong("ID_GENERIC");
			qualifying = this.getIntent().getExtras().getBoolean("RACEorQUALIFY");
			interstitialShown = this.getIntent().getExtras().getBoolean("INTERSTITIAL_SHOWED");
			if(!interstitialShown){
				AdFallbackManager.showInterstitial(this, true, genericId, qualifying);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The null check keeps a single thread running. stopRechargeThread resets the field, so
		// the next onResume starts a new one.
		if (rechargeThread == null) {
			rechargeThread = new RechargeWindowThread(this, genericId, qualifying);
			rechargeThread.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopRechargeThread();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopRechargeThread();
	}

	// Stops and discards the refresh thread
	private void stopRechargeThread() {
		if (rechargeThread != null) {
			rechargeThread.stopThread();
			rechargeThread = null;
		}
	}
}
