/*
 * Builds an advertising view when the object is constructed. It reads the ad network identifiers
 * and a publicity settings object from FinderObjectFromF1Data's static facade, and wraps the name
 * and refresh time in a PublicityItem. AdViewMine then builds the view. Any exception along the
 * way is printed and swallowed, which leaves viewPublicity null, so callers of getViewPublicity
 * must handle null.
 */
package com.gm.f1.cacheo;

import android.content.Context;
import android.view.View;

import com.gm.androidlibraries.publicity.AdViewMine;
import com.gm.androidlibraries.publicity.PublicityItem;
import com.gm.f1data.data.PublicityConcrete;

public class ViewPublisher {
	private String tag = "ViewPublisher";
	public View viewPublicity;
	public Context context;
	public ViewPublisher(Context context){
		try{
			this.context=context;
			
			String admobPublisherID=FinderObjectFromF1Data.getFacadeStatic().getAdmob_publisherId();
			
			String quattroPublisherID=FinderObjectFromF1Data.getFacadeStatic().getQuattro_publisherId();
			String quattroSiteID=FinderObjectFromF1Data.getFacadeStatic().getQuattro_siteId();
			
			String adsenseClientID=FinderObjectFromF1Data.getFacadeStatic().getAdsense_clientId();
			String adsenseCompanyName=FinderObjectFromF1Data.getFacadeStatic().getAdsense_companyName();
			String adsenseAppName=FinderObjectFromF1Data.getFacadeStatic().getAdsense_appName();
   			String adsenseKeywords=FinderObjectFromF1Data.getFacadeStatic().getAdsense_keywords();
   			String adsenseChannelID=FinderObjectFromF1Data.getFacadeStatic().getAdsense_channelId();
   			boolean adsenseIsTestEnabled=FinderObjectFromF1Data.getFacadeStatic().isAdsense_isTestEnabled();
			
			
			PublicityConcrete publicityConcrete=FinderObjectFromF1Data.getFacadeStatic().getPublicityConcrete();
			// intValue() unboxes the refresh time. A null settings object or a null time throws
			// here and lands in the catch below, so no view is stored.
			PublicityItem publicityItem = new PublicityItem(publicityConcrete.getName(), publicityConcrete.getTimeRefresh().intValue());
			
			AdViewMine adViewMine =new AdViewMine(context, 
					admobPublisherID,
					quattroPublisherID,quattroSiteID,
		    		adsenseClientID, adsenseCompanyName, adsenseAppName,  adsenseKeywords,adsenseChannelID,adsenseIsTestEnabled,
		    		publicityItem);
			// Only the view is kept; the AdViewMine itself is not referenced after construction.
			this.viewPublicity=adViewMine.getViewMine();
			
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	public View getViewPublicity() {
		return viewPublicity;
	}

	public void setViewPublicity(View viewPublicity) {
		this.viewPublicity = viewPublicity;
	}
}
