/*
 * Chooses one of three ad networks by name at construction time and keeps the resulting View in
 * viewMine. The constructor stores credentials for AdMob, Quattro and AdSense. getAdView then
 * prefixes the PublicityItem's name with "buildAdView" and invokes that public method through
 * Reflection, so the item name decides the network. Each builder uses the item's timeRefresh as
 * its refresh interval and attaches a listener that holds this instance. If the reflective call
 * throws, the AdSense builder is used instead.
 */
package com.gm.androidlibraries.publicity;

import android.content.Context;
import android.view.View;

import com.admob.android.ads.AdManager;
import com.gm.androidlibraries.utility.Reflection;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.qwapi.adclient.android.requestparams.AnimationType;
import com.qwapi.adclient.android.requestparams.DisplayMode;
import com.qwapi.adclient.android.requestparams.MediaType;
import com.qwapi.adclient.android.requestparams.Placement;
import com.qwapi.adclient.android.view.QWAdView;

public class AdViewMine {

	/**
	 * Each value equals the suffix of a builder method name; for example, "AdMob" leads getAdView
	 * to "buildAdViewAdMob".
	 */
	public static final String AD_SOURCE_ADMOB = "AdMob";
	public static final String AD_SOURCE_QUATTRO = "Quattro";
	public static final String AD_SOURCE_ADSENSE = "AdSense";

	public static final MediaType QUATTRO_MEDIA_TYPE = MediaType.banner;
	public static final Placement QUATTRO_PLACEMENT = Placement.top;
	public static final DisplayMode QUATTRO_DISPLAY_MODE = DisplayMode.autoRotate;
	public static final AnimationType QUATTRO_ANIMATION_TYPE = AnimationType.slide;
	public static final boolean QUATTRO_RENDER = true;

	public static final long TIME_AFTER_SLEEP = 5000;


	protected Context context = null;

	protected String admob_publisherID;

	protected String quattro_publisherID;
	protected String quattro_siteID;

	protected String adsense_clientID;
	protected String adsense_companyName;
	protected String adsense_appName;
	protected String adsense_keywords;
	protected String adsense_channelID;
	protected boolean adsense_isTestEnabled;

	protected View viewMine;	
	protected PublicityItem publicityItem;

	protected int indexPublicityShow;

	/**
	 * publicityItem must be non-null. With null, getName throws, the AdSense fallback then calls
	 * getTimeRefresh on it, and that exception leaves the constructor.
	 */
	public AdViewMine(Context context, String admobPublisherID, String quattroPublisherID, String quattroSiteID, 
			String adsenseClientID, String adsenseCompanyName, String adsenseAppName, String adsenseKeywords, String adsenseChannelID, boolean adsenseIsTestEnabled,
			PublicityItem publicityItem) {

		this.context = context;

		this.admob_publisherID = admobPublisherID;

		this.quattro_publisherID = quattroPublisherID;
		this.quattro_siteID = quattroSiteID;

		this.adsense_clientID = adsenseClientID;
		this.adsense_companyName = adsenseCompanyName;
		this.adsense_appName = adsenseAppName;
		this.adsense_keywords = adsenseKeywords;
		this.adsense_channelID = adsenseChannelID;
		this.adsense_isTestEnabled = adsenseIsTestEnabled;
		this.publicityItem = publicityItem;

		this.indexPublicityShow = 0;
		this.viewMine = new View(context);
		// Builds the ad eagerly, so the network setup runs inside the constructor and getViewMine
		// returns the built view right after construction.
		this.getAdView();
	}



	/**
	 * Public because getAdView reaches it by name through Reflection; renaming any buildAdView
	 * method breaks selection for the matching item name.
	 */
	public View buildAdViewQuattro() {
		System.err.println("LLAMANDOOOOOOOOOOOOOOOOOOOOOOOO AL METODO DE QUATTRO");
		return new QWAdView(
				this.context, 
				this.quattro_siteID, 
				this.quattro_publisherID, 
				QUATTRO_MEDIA_TYPE,
				QUATTRO_PLACEMENT, 
				QUATTRO_DISPLAY_MODE, 
				this.publicityItem.getTimeRefresh(), 
				QUATTRO_ANIMATION_TYPE, 
				new ListenerQuattro(this), 
				QUATTRO_RENDER);
	}

	public View buildAdViewAdMob() {
		System.err.println("LLAMANDOOOOOOOOOOOOOOOOOOOOOOOO AL METODO DE ADMOB");
		AdManager.setPublisherId(this.admob_publisherID);
		com.admob.android.ads.AdView ad = new com.admob.android.ads.AdView(context, null);
		ad.setAdListener(new ListenerAdMob(this));
		// The same timeRefresh value serves as the AdMob request interval, the Quattro interval
		// and the AdSense auto-refresh seconds.
		ad.setRequestInterval(this.publicityItem.getTimeRefresh());
		return ad;
	}

	public View buildAdViewAdSense() {
		System.err.println("LLAMANDOOOOOOOOOOOOOOOOOOOOOOOO AL METODO DE ADSENSE");
		GoogleAdView ad = new GoogleAdView(context); 
		AdSenseSpec adSenseSpec = new AdSenseSpec(this.adsense_clientID);
		adSenseSpec.setCompanyName(this.adsense_companyName);
		adSenseSpec.setAppName(this.adsense_appName);
		adSenseSpec.setKeywords(this.adsense_keywords);
		adSenseSpec.setChannel(this.adsense_channelID);
		adSenseSpec.setAdTestEnabled(this.adsense_isTestEnabled);
		ad.showAds(adSenseSpec);
		ad.setAutoRefreshSeconds(this.publicityItem.getTimeRefresh());
		ad.setAdViewListener(new ListenerAdSense(this));
		return ad;
	}


	// Builds the view by calling "buildAdView" + item name; falls back to AdSense on any failure
	private void getAdView() {
		try {
			String nameMethod = "buildAdView" + this.publicityItem.getName();
			this.viewMine = (View)Reflection.invokeMethod(this, nameMethod);
		} catch (Exception e) {			
			this.viewMine = this.buildAdViewAdSense();
			e.printStackTrace();
		}
	}	

	/**
	 * Returns the view built at construction, or whatever setViewMine stored afterwards.
	 */
	public View getViewMine() {
		return viewMine;
	}	

	public void setViewMine(View viewMine) {
		this.viewMine = viewMine;
	}

}
