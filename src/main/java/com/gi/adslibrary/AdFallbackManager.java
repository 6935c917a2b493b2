/*
 * Chooses a unit with PublicityConfig.pickPublisher(false) for banners and
 * pickPublisherInterstitial(false) for interstitials. It then dispatches on the unit's name to the
 * matching network singleton. Banner calls store the activity and container in this singleton, and
 * later retries and fallbacks reuse them. An AdException from the dispatch starts one fallback
 * step when the fallback flag is set. That step asks PublicityConfig for its pick with true and
 * tries it only if it differs from the unit that just failed. Every fallback call passes false, so
 * a failed fallback stops there and does not cascade.
 */
package com.gi.adslibrary;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;
import com.gi.adslibrary.config.PublicityConfig;
import com.gi.adslibrary.providers.AdMobMediation;
import com.gi.adslibrary.providers.AdMobNetwork;
import com.gi.adslibrary.providers.AdWhirlNetwork;
import com.gi.adslibrary.providers.AmobeeNetwork;
import com.gi.adslibrary.providers.ChartBoostNetwork;
import com.gi.adslibrary.providers.MobclixNetwork;
import com.gi.adslibrary.providers.SmaatoNetwork;
import com.gi.adslibrary.providers.SmartMadBanner;
import com.gi.adslibrary.task.DelayedAdTask;

/**
 * Puts the ad unit that PublicityConfig picks (by the device's country, else the default list) into
 * the banner's container, through the network whose name is the unit's; when that network fails, the
 * unit of the default list takes its place.
 */
public class AdFallbackManager {

	private static final String logTag = AdFallbackManager.class.getSimpleName();
	private static AdFallbackManager instance;

	/**
	 * Written by loadBanner and showNextBanner, and read later by showBanner and retryBanner, so a
	 * retry draws into the last container that was given.
	 */
	private Activity activity;
	private ViewGroup container;
	/**
	 * The unit tried most recently, recorded before the network is called so that the fallback can
	 * refuse to pick the same unit again.
	 */
	private AdUnit bannerUnit;
	private AdUnit interstitialUnit;

	public static AdFallbackManager getInstance() {
		if (instance == null)
			instance = new AdFallbackManager();
		return instance;
	}

	public void loadBanner(Activity activity, View container, boolean fallback) {
		this.activity = activity;
		// The view must be a ViewGroup; any other view fails the cast before an ad is asked for.
		this.container = (ViewGroup) container;
		showBanner(PublicityConfig.getInstance().pickPublisher(false), fallback);
	}

	// The current banner's network failed: the default list's unit is tried instead
	public void showNextBanner(Activity activity, ViewGroup container, boolean fallback) {
		this.activity = activity;
		this.container = container;
		AdUnit next = PublicityConfig.getInstance().pickPublisher(true);
		// The units are compared by reference: the same object as the failed unit is skipped,
		// which also stops a default unit from falling back to itself.
		if (next != null && next != bannerUnit) {
			container.removeAllViews();
			// Fallback is off for this attempt, so a second failure ends the chain instead of
			// looping.
			showBanner(next, false);
		}
	}

	public static void showInterstitial(Activity activity, boolean fallback, long id, boolean isRace) {
		// Routes to the singleton's private overload with the unit picked without fallback; only
		// the activity and the fallback flag are used from this call.
		getInstance().showInterstitial(activity, PublicityConfig.getInstance().pickPublisherInterstitial(false), fallback);
	}

	public void showNextInterstitial(Activity activity, boolean fallback, boolean retry) {
		AdUnit next = PublicityConfig.getInstance().pickPublisherInterstitial(true);
		if (next != null && next != interstitialUnit)
			showInterstitial(activity, next, false);
	}

	// The unit gave no valid ad: it is loaded again after the delay
	public void retryBanner(AdUnit adUnit, long delayMillis) {
		// Amobee, SmartMad and ChartBoost build their own delayed task; every other network gets
		// the generic task below.
		DelayedAdTask task = null;
		String name = adUnit.getName();
		if (AmobeeNetwork.getInstance().getName().equals(name))
			task = AmobeeNetwork.getInstance().createEvent(activity, adUnit, container, delayMillis);
		else if (SmartMadBanner.getInstance().getName().equals(name))
			task = SmartMadBanner.getInstance().createTask(activity, adUnit, container, delayMillis);
		else if (ChartBoostNetwork.getInstance().getName().equals(name))
			task = ChartBoostNetwork.getInstance().createEvent(activity, adUnit, container, delayMillis);
		if (task == null) {
			// The generic task's loadAd shows the unit again through showBanner with fallback off,
			// so a retry never moves to another unit.
			task = new DelayedAdTask(activity, adUnit, container, delayMillis) {
				@Override
				public void loadAd(AdUnit config) {
					showBanner(config, false);
				}
			};
		}
		task.execute();
	}

	public void onInvalidAd(AdUnit adUnit, long delayMillis) {
		retryBanner(adUnit, delayMillis);
	}

	private void showBanner(AdUnit adUnit, boolean fallback) {
		// Without a unit or a stored container nothing happens, and bannerUnit keeps its last
		// value.
		if (adUnit == null || container == null)
			return;
		bannerUnit = adUnit;
		try {
			// Only AdException is caught here; any other exception from a network reaches the
			// caller.
			show(adUnit, activity, container);
		} catch (AdException e) {
			Log.w(logTag, "banner of " + adUnit.getName() + " failed");
			if (fallback)
				showNextBanner(activity, container, false);
		}
	}

	private void showInterstitial(Activity activity, AdUnit adUnit, boolean fallback) {
		if (adUnit == null)
			return;
		interstitialUnit = adUnit;
		String name = adUnit.getName();
		try {
			// the networks keep the activity and unit of their last banner for the interstitial
			if (AdMobNetwork.getInstance().getName().equals(name)) {
				// The banner goes into a FrameLayout that is never attached to a window; the call
				// only prepares the network with this activity and unit.
				AdMobNetwork.getInstance().showBanner(adUnit, activity, new FrameLayout(activity));
				AdMobNetwork.getInstance().showInterstitial();
			} else if (AdMobMediation.getInstance().getName().equals(name)) {
				AdMobMediation.getInstance().initialize(adUnit, activity, new FrameLayout(activity));
				AdMobMediation.getInstance().showInterstitial();
			} else if (MobclixNetwork.getInstance().getName().equals(name)) {
				// Mobclix is given no container at all.
				MobclixNetwork.getInstance().showBanner(adUnit, activity, null);
				MobclixNetwork.getInstance().showInterstitial();
			} else {
				// Names without interstitial support go through the same failure path as a network
				// that throws.
				throw new AdException();
			}
		} catch (AdException e) {
			Log.w(logTag, "interstitial of " + name + " failed");
			if (fallback)
				showNextInterstitial(activity, false, false);
		}
	}

	/**
	 * Dispatches by exact name: AdMob and Smaato need a separate loadBanner after setup, AdMob
	 * mediation needs initialize then loadBanner, and the rest load in one call.
	 */
	private static void show(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		String name = adUnit.getName();
		if (AdMobNetwork.getInstance().getName().equals(name)) {
			AdMobNetwork.getInstance().showBanner(adUnit, activity, container);
			AdMobNetwork.getInstance().loadBanner();
		} else if (AdMobMediation.getInstance().getName().equals(name)) {
			AdMobMediation.getInstance().initialize(adUnit, activity, container);
			AdMobMediation.getInstance().loadBanner();
		} else if (AdWhirlNetwork.getInstance().getName().equals(name)) {
			AdWhirlNetwork.getInstance().showBanner(adUnit, activity, container);
		} else if (AmobeeNetwork.getInstance().getName().equals(name)) {
			AmobeeNetwork.getInstance().showBanner(adUnit, activity, container);
		} else if (ChartBoostNetwork.getInstance().getName().equals(name)) {
			ChartBoostNetwork.getInstance().showBanner(adUnit, activity, container);
		} else if (MobclixNetwork.getInstance().getName().equals(name)) {
			MobclixNetwork.getInstance().showBanner(adUnit, activity, container);
		} else if (SmaatoNetwork.getInstance().getName().equals(name)) {
			SmaatoNetwork.getInstance().showBanner(adUnit, activity, container);
			SmaatoNetwork.getInstance().loadBanner();
		} else if (SmartMadBanner.getInstance().getName().equals(name)) {
			SmartMadBanner.getInstance().loadBanner(adUnit, activity, container);
		} else {
			// Any unknown name, including a null one, turns into an AdException so that showBanner
			// can fall back.
			throw new AdException();
		}
	}
}
