/*
 * Singleton that builds a Smaato banner from an ad unit and reports failed deliveries to
 * AdFallbackManager. showBanner parses the numeric publisher id and the optional extras,
 * configures a full-width auto-reloading BannerView and adds it to the container. loadBanner then
 * requests a banner asynchronously. The listener keeps the unit and its retry time, so each
 * failure passes that same unit and time to retryBanner.
 */
package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gi.adslibrary.AdFallbackManager;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdType;
import com.smaato.soma.BannerStatus;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;

import java.util.Map;

public class SmaatoNetwork {
	private static SmaatoNetwork instance;	
	private static final String logTag = SmaatoNetwork.class.getSimpleName();
	private BannerView bannerView;
	
	public static SmaatoNetwork getInstance() {
		if (SmaatoNetwork.instance == null) {
			SmaatoNetwork.instance = new SmaatoNetwork(); 
		}
		return SmaatoNetwork.instance;
	}
	
	public String getName() {
		return "smaato";
	}

	public void showBanner(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
		int retry = 0;
		
		if (adUnit == null || activity == null || container == null) {
			Log.e(logTag, "Smaato Banner Error");
			throw new AdException();
		}
		
		if (adUnit.getPublisherId() == null) {
			throw new AdException();
		}
		
		// A missing or non-numeric publisher id throws AdException: "1234" becomes 1234, while
		// "abc" fails.
		int publisherId = 0;
		try {
			publisherId = Integer.parseInt(adUnit.getPublisherId());
		} catch (Exception e) {
			throw new AdException();
		}
		
		int adSpaceId = 0;
		String keywords = null;
		
		if (adUnit.getExtras() != null) {
			Map<String, String> extras = adUnit.getExtras();			
			// adSpaceId stays 0 when the key is absent, and a present but non-numeric value throws
			// AdException.
			if (extras.containsKey("adSpaceId")) {
				try {
					adSpaceId = Integer.parseInt(extras.get("adSpaceId"));
				} catch (Exception e) {
					throw new AdException();
				}
			} 			
			// retry stays 0 when "retry_time" is absent. When the key is present, 60000 is used
			// only if parsing fails, so "5000" gives 5000 and "soon" gives 60000.
			if (extras.containsKey("retry_time")) {
				retry = 1000 * 60;
				try {
					retry = Integer.parseInt(extras.get("retry_time"));
				} catch (Exception e) {
				}
			} 
			if (extras.containsKey("adKeywords")) {
				try {
					 keywords = extras.get("adKeywords");
				} catch (Exception e) {
				}
			}
		}
		
		bannerView = new BannerView(activity);
		bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		bannerView.getAdSettings().setPublisherId(publisherId);
        bannerView.getAdSettings().setAdspaceId(adSpaceId);
        bannerView.getAdSettings().setAdType(AdType.ALL);
        bannerView.setAutoReloadEnabled(true);
        
        if (keywords != null) {
        	bannerView.getUserSettings().setKeywordList(keywords);
        }
        
        bannerView.addAdListener(new SmaatoBannerListener(adUnit, retry));
        container.addView(bannerView);
	}
	
	public void loadBanner() throws AdException {
		if (bannerView == null) {
			throw new AdException();
		}
		bannerView.asyncLoadNewBanner();		
	}
	
	public class SmaatoBannerListener implements AdListenerInterface {
		
		private long retryTime;
		private AdUnit adUnit;
		
		public SmaatoBannerListener(AdUnit adUnit, long retryTime) {
			this.adUnit = adUnit;
			this.retryTime = retryTime;
		}

		@Override
		public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface banner) {
			// A null banner or any status other than SUCCESS counts as a failure and passes this
			// unit and its retry time to the fallback manager.
			if (banner != null && banner.getStatus() == BannerStatus.SUCCESS) {
				Log.i(SmaatoNetwork.logTag, "AdTriple Banner Success");
			} else {
				Log.i(SmaatoNetwork.logTag, "AdTriple Banner Failure");
				AdFallbackManager
				.getInstance()
				.retryBanner(adUnit, retryTime);
			}
		}
	}
}
