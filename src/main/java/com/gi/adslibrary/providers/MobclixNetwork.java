/*
 * Singleton driving the Mobclix SDK for banners and full-screen ads, which hands off to
 * AdFallbackManager when a load fails. showBanner records the activity, container and ad unit,
 * starts the SDK with the unit's publisher id, and replaces the container's contents with a new
 * banner view. showInterstitial relies on the activity and unit saved by showBanner. Both
 * listeners read those same fields when asking for the next ad.
 */
package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.gi.adslibrary.AdFallbackManager;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;
import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class MobclixNetwork {

	private static MobclixNetwork instance;
	private MobclixMMABannerXLAdView bannerView;
	private static final String logTag = MobclixNetwork.class.getSimpleName();
	private Activity activity;
	private ViewGroup container;
	private AdUnit adUnit;
	
	public static MobclixNetwork getInstance() {
		if (MobclixNetwork.instance == null) {
			MobclixNetwork.instance = new MobclixNetwork();
		}
		return MobclixNetwork.instance;
	}

	public String getName() {
		return "mobclix";
	}
	
	public void showBanner(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		// Fields are stored before the null check, so even a call that returns early replaces the
		// values that the listeners and showInterstitial read later.
		this.adUnit = adUnit;
		this.activity = activity;
		this.container = container;
		if (activity == null || adUnit == null || container == null) {
			// Null input returns silently instead of throwing, so the caller sees success and no
			// banner is shown.
			return;
		}
		
		Mobclix.onCreateWithApplicationId(activity, adUnit.getPublisherId());
        Mobclix.sync();
        
		bannerView = new MobclixMMABannerXLAdView(activity);
		bannerView.addMobclixAdViewListener(new MobclixBannerListener());
        // Clearing the container first leaves the Mobclix banner as its only child.
        container.removeAllViews();
		container.addView(bannerView);
	}

	public void showInterstitial() throws AdException {
		Log.e(logTag, "Interstitial MOBCLIX");
		// Only the activity is checked here, but adUnit must also have been set by an earlier
		// showBanner because its publisher id is read below.
		if (activity == null) {
			Log.e(logTag, "Interstitial error");
			throw new AdException();
		}// Create the Fullscreen Ad View
        MobclixFullScreenAdView fullScreenAd = new MobclixFullScreenAdView(activity);
        
        Mobclix.onCreateWithApplicationId(activity, adUnit.getPublisherId());
        Mobclix.sync();
        // Request the ad
        fullScreenAd.requestAndDisplayAd();
        fullScreenAd.addMobclixAdViewListener(new MobclixInterstitialListener());
	}

	public String getInterstitialName() {
		return "interstitial_mobclix";
	}	
	
	private class MobclixBannerListener implements MobclixAdViewListener {

		public MobclixBannerListener() {
		}

		@Override
		public String keywords() {
			return null;
		}

		@Override
		public void onAdClick(MobclixAdView view) {
		}

		@Override
		public void onCustomAdTouchThrough(MobclixAdView view, String url) {
		}

		@Override
		public void onFailedLoad(MobclixAdView view, int errCode) {
			Log.d(logTag, "MOBCLIX -> Listener Banner -  Se llama al onFailedLoad");
			// A failed banner load asks the fallback manager for the next banner in the saved
			// activity and container.
			AdFallbackManager
			.getInstance()
			.showNextBanner(activity, container, true);
		}

		@Override
		public boolean onOpenAllocationLoad(MobclixAdView view, int errCode) {
			return false;
		}

		@Override
		public void onSuccessfulLoad(MobclixAdView view) {
		}

		@Override
		public String query() {
			return null;
		}
	}
	
	public class MobclixInterstitialListener implements MobclixFullScreenAdViewListener {
	
		@Override
		public String keywords() {
			return null;
		}

		@Override
		public void onDismissAd(MobclixFullScreenAdView fullScreenAdView) {
		}

		@Override
		public void onFailedLoad(MobclixFullScreenAdView fullScreenAdView, int errorCode) {
			// A failed full-screen load asks the fallback manager for the next interstitial on the
			// saved activity.
			AdFallbackManager.getInstance().showNextInterstitial(activity, true, true);
		}

		@Override
		public void onFinishLoad(MobclixFullScreenAdView fullScreenAdView) {
		}

		@Override
		public void onPresentAd(MobclixFullScreenAdView fullScreenAdView) {
		}

		@Override
		public String query() {
			return null;
		}
		
	}
}
