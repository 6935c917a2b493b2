/*
 * Builds a banner ad View from one of three networks (AdMob, Quattro through QWAdView, or AdSense)
 * using the credentials given to the constructor. Each constructor stores only the fields its
 * network reads and records that network in publicitySelected. getAdView() then dispatches on that
 * value to the matching build method. Each build method attaches a private listener that only
 * prints ad events to standard output. The source can be changed later through
 * setPublicitySelected, but a source other than the constructor's sees null or zero for the fields
 * that constructor left unset.
 */
package com.gm.androidlibraries.publicity;

import android.content.Context;
import android.view.View;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdManager;
import com.google.ads.AdSenseSpec;
import com.google.ads.AdViewListener;
import com.google.ads.GoogleAdView;
import com.qwapi.adclient.android.data.Ad;
import com.qwapi.adclient.android.data.Status;
import com.qwapi.adclient.android.requestparams.AdRequestParams;
import com.qwapi.adclient.android.requestparams.AnimationType;
import com.qwapi.adclient.android.requestparams.DisplayMode;
import com.qwapi.adclient.android.requestparams.MediaType;
import com.qwapi.adclient.android.requestparams.Placement;
import com.qwapi.adclient.android.view.AdEventsListener;
import com.qwapi.adclient.android.view.QWAdView;

public class AdView {

	/**
	 * Source codes accepted by getAdView(int); any other value returns an empty plain View.
	 */
	public static final int AD_SOURCE_ADMOB = 0;
	public static final int AD_SOURCE_QUATTRO = 1;
	public static final int AD_SOURCE_ADSENSE = 2;
	/**
	 * Fixed Quattro settings used by the no-argument buildAdViewQuattro.
	 */
	public static final boolean RENDER_QUATTRO = true;
	public static final MediaType MEDIA_TYPE_QUATTRO = MediaType.banner;
	public static final Placement PLACEMENT_QUATTRO = Placement.top;
	public static final DisplayMode DISPLAY_MODE_QUATTRO = DisplayMode.autoRotate;
	public static final AnimationType ANIMATION_TYPE_QUATTRO = AnimationType.slide;

	protected Context context = null;
	protected String publisherId;
	protected String companyName;
	protected String appName;
	protected String keywords;	
	protected String siteId;
	protected int interval;
	protected boolean isTestEnabled;
	/**
	 * Boxed so that setPublicitySelected can clear it to null.
	 */
	private Integer publicitySelected;	


	/**
	 * Selects AdMob, which needs only the publisher id.
	 */
	public AdView(Context context, String publisherId) throws Exception {
		this.context = context;
		this.publisherId = publisherId;
		this.publicitySelected = AD_SOURCE_ADMOB;
	}

	/**
	 * Selects Quattro; interval is passed unchanged to QWAdView as its refresh interval.
	 */
	public AdView(Context context, String siteId, String publisherId, int interval) throws Exception {
		this.context = context;
		this.siteId = siteId;
		this.publisherId = publisherId;
		this.interval = interval;
		this.publicitySelected = AD_SOURCE_QUATTRO;
	}

	/**
	 * Selects AdSense. The client id is stored in publisherId, the channel id in siteId and
	 * timeRefresh in interval, and buildAdViewAdsense reads them from those fields.
	 */
	public AdView(Context context, String clientId, String companyName, String appName, String keywords, String channelId, boolean isTestEnabled, int timeRefresh) {
		this.context = context;
		this.publisherId = clientId;
		this.companyName = companyName;
		this.appName = appName;
		this.keywords = keywords;
		this.siteId = channelId;
		this.isTestEnabled = isTestEnabled;
		this.interval = timeRefresh;
		this.publicitySelected = AD_SOURCE_ADSENSE;	
	}

	public View getAdView() throws Exception {
		System.out.println("En el getAdView publisherID: " + this.publisherId);
		// With no source selected, AdSense is used
		return this.getAdView(this.publicitySelected == null ? AD_SOURCE_ADSENSE : this.publicitySelected);
	}	

	public View getAdView(int adSourceSelected) throws Exception {
		// Starts as a blank View, so an unknown source such as getAdView(7) falls through to
		// default and returns this empty view rather than null.
		View adView = new View(context);
		switch (adSourceSelected) {
		case AD_SOURCE_ADMOB:
			adView = buildAdViewAdmob();
			break;
		case AD_SOURCE_QUATTRO:
			adView = buildAdViewQuattro();
			break;
		case AD_SOURCE_ADSENSE:
			adView = buildAdViewAdsense();
			break;
		default:
			break;
		}

		return adView;
	}

	public View buildAdViewQuattro() throws Exception {
		return buildAdViewQuattro(siteId, publisherId, MEDIA_TYPE_QUATTRO, 
				PLACEMENT_QUATTRO, DISPLAY_MODE_QUATTRO, interval, 
				ANIMATION_TYPE_QUATTRO, new ListenerQuattro(), RENDER_QUATTRO);
	}

	/**
	 * Passes every argument straight to the QWAdView constructor. If that constructor throws, the
	 * stack trace is printed and null is returned, so getAdView(AD_SOURCE_QUATTRO) can return
	 * null.
	 */
	public View buildAdViewQuattro(String siteId, String publisherId, MediaType mediaType, Placement placement, DisplayMode displayMode, int interval, AnimationType animationType, AdEventsListener eventsListener, boolean render) throws Exception{
		QWAdView ad = null;
		try {
			ad = new QWAdView(context, siteId, publisherId, mediaType, placement, displayMode, interval, animationType, eventsListener, render);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ad;
	}

	public View buildAdViewAdmob() {
		// The publisher id goes to the static AdManager rather than to the view, and it is set
		// before the AdMob view is created.
		AdManager.setPublisherId(publisherId);
		com.admob.android.ads.AdView ad = new com.admob.android.ads.AdView(context, null);
		ad.setAdListener(new ListenerAdMob());

		return ad;
	}

	public View buildAdViewAdsense() {
		GoogleAdView ad = new GoogleAdView(context); 
		// The spec is filled from the constructor fields and passed to showAds, and then the
		// auto-refresh is set to interval seconds.
		AdSenseSpec adSenseSpec = new AdSenseSpec(publisherId);
		adSenseSpec.setCompanyName(companyName);
		adSenseSpec.setAppName(appName);
		adSenseSpec.setKeywords(keywords);
		adSenseSpec.setChannel(siteId);
		adSenseSpec.setAdTestEnabled(isTestEnabled);
		ad.showAds(adSenseSpec);
		ad.setAutoRefreshSeconds(interval);
		ad.setAdViewListener(new ListenerAdsense());

		return ad;
	}

	/**
	 * Logs each AdMob callback to standard output; it does not change which ad is shown.
	 */
	private class ListenerAdMob implements AdListener {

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

	/**
	 * Logs the AdSense fetch and click callbacks only.
	 */
	private class ListenerAdsense implements AdViewListener {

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

	/**
	 * Logs Quattro callbacks. The methods that read ad or params dereference them, so a null
	 * argument throws NullPointerException.
	 */
	private class ListenerQuattro implements AdEventsListener {

		@Override
		public void onAdClick(Context context, Ad ad) {
			System.out.println("Entramos en el metodo de Quattro: onAdClick" + ad.getActionText());		
		}

		@Override
		public void onAdRequest(Context context, AdRequestParams params) {
			System.out.println("Entramos en el metodo de Quattro: onAdRequest" + params.getTestMode());		
		}

		@Override
		public void onAdRequestFailed(Context context, AdRequestParams params, Status status) {
			System.out.println("Entramos en el metodo de Quattro: onAdRequestFailed" + params.getTestMode());			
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

	public Integer getPublicitySelected() {
		return publicitySelected;
	}

	/**
	 * Accepts any Integer, including null; the value is only checked when getAdView() runs.
	 */
	public void setPublicitySelected(Integer publicitySelected) {
		this.publicitySelected = publicitySelected;
	}	
}
