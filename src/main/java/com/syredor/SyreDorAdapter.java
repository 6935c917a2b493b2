/*
 * Bridges a mediation interstitial request to an Ad from the SyreDor SDK. requestInterstitialAd
 * stores the listener and activity, builds the Ad with this adapter as its delegate, configures it
 * from the server map and extras, and starts a fetch. The Ad later reports through adFetched,
 * adFetchFailed and adDismissed, which are passed to the listener only while it is set. destroy
 * clears the listener, so callbacks that arrive after it are dropped. requestInterstitialAd must
 * run before showInterstitial, which uses both the listener and the ad.
 */
package com.syredor;

import android.app.Activity;

import com.syredor.androidsdk.Ad;
import com.syredor.androidsdk.AdDelegate;
import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;

public class SyreDorAdapter implements AdDelegate,
        MediationInterstitialAdapter<SyreDorNetworkExtras, SyreDorServerParameters> {
	
	private Activity activity;
	private MediationInterstitialListener interstitialListener;
	private Ad ad;

	@Override
	public void requestInterstitialAd(
			MediationInterstitialListener listener, Activity activity,
			SyreDorServerParameters serverParameters, MediationAdRequest ignored,
			SyreDorNetworkExtras extras) {
		this.interstitialListener = listener;
		this.activity = activity;

		ad = new Ad();
		ad.setDelegate(this);

		// This default is used only when the map has no publisherId key.
		String publisherId = "0000000";
		if (serverParameters.getMap().containsKey("publisherId")) {
			publisherId = serverParameters.getMap().get("publisherId");
		}

		if(serverParameters.getMap().containsKey("host")){
			ad.setHost(serverParameters.getMap().get("host"));
		}
		// extras must not be null, because its flag is read directly.
		ad.setSupressesBackDuringLoad(extras.supressesBackDuringLoad());

		// Integer.valueOf throws NumberFormatException if the id is not a decimal integer, and
		// then fetch is not reached.
		ad.setSitePlacementId(Integer.valueOf(publisherId));

		ad.fetch();
	}

	@Override
	public Class<SyreDorNetworkExtras> getAdditionalParametersType() {
		return SyreDorNetworkExtras.class;
	}

	@Override
	public Class<SyreDorServerParameters> getServerParametersType() {
		return SyreDorServerParameters.class;
	}

	@Override
	public void showInterstitial() {
		// The listener hears about the screen before the ad is shown.
		interstitialListener.onPresentScreen(this);
		ad.show();
	}

	@Override
	public void destroy() {
		interstitialListener = null;
	}

  @Override
  public void adFetched(Ad ad) {
    if (interstitialListener != null) {
      System.out.println("interstitialListener.onReceivedAd(this)");
      interstitialListener.onReceivedAd(this);     
    }
  }

  @Override
  public void adFetchFailed(Ad ad) {
    if (interstitialListener != null) {
      // Any failed fetch is reported as NO_FILL.
      interstitialListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
    }
  }

  @Override
  public Activity getAdActivity() {
    return this.activity;
  }

  @Override
  public void adDismissed(Ad ad) {
    if (interstitialListener != null) {
      interstitialListener.onDismissScreen(this);
    }
  }
}
