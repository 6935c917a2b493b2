/*
 * Singleton wrapper around the Google AdMob SDK for one banner and for interstitials. showBanner
 * stores the activity and ad unit, builds a BANNER-size AdView from the unit's publisher id and
 * adds it to the container. loadBanner must come after that call to request an ad.
 * showInterstitial reuses the stored activity and unit, so it depends on an earlier showBanner
 * call, and the ad is shown from its listener only once it arrives.
 */
package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;

// Se define el singleton para que se pueda crear una instancia
public class AdMobNetwork {

	private static AdMobNetwork instance;
	private AdView bannerView;
	private Activity activity;
	private AdUnit adUnit;
	
	private static final String logTag = AdMobNetwork.class.getSimpleName();
	
	public static AdMobNetwork getInstance() {
		if (AdMobNetwork.instance == null) {
			AdMobNetwork.instance = new AdMobNetwork(); 
		}
		return AdMobNetwork.instance;
	}
	
	public String getName() {
		return "admob";
	}

	public void showBanner(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		// The fields are assigned before the null check, so a failing call still overwrites the
		// activity and unit that showInterstitial uses later.
		this.activity = activity;
		this.adUnit = adUnit;

		if (adUnit == null || activity == null || container == null) {
			throw new AdException();
		}

		bannerView = new AdView(activity, AdSize.BANNER, adUnit.getPublisherId());
		container.addView(bannerView);
	}

	public void loadBanner() throws AdException {
		if (bannerView == null) {
			// Throws until showBanner has created a view.
			throw new AdException();
		}
		
		AdRequest adRequest = new AdRequest();
        bannerView.loadAd(adRequest);
	}
	
	public void showInterstitial() throws AdException {
		if (activity == null || adUnit == null) {
			throw new AdException();
		}
		
		InterstitialAd intersitial = new InterstitialAd(activity, adUnit.getPublisherId());
		AdRequest adRequest = new AdRequest();
		intersitial.loadAd(adRequest);
		intersitial.setAdListener(new AdMobInterstitialListener(intersitial));
	}
	
	public String getInterstitialName() {
		return "interstitial_admob";
	}	
	
	/**
	 * Each listener holds its own interstitial, so onReceiveAd shows exactly the ad it was made
	 * for; the other callbacks do nothing.
	 */
	public class AdMobInterstitialListener implements AdListener {
		
		private InterstitialAd interstitialAd;
		
		public AdMobInterstitialListener(InterstitialAd interstitialAd) {
			this.interstitialAd = interstitialAd;
		}
		
		@Override
		public void onDismissScreen(Ad ad) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
			Log.i(AdMobNetwork.logTag, "Showing Admob interstitial");
			interstitialAd.show();
		}
		
	}
}
