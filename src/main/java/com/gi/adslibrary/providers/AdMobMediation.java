package com.gi.adslibrary.providers;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.syredor.SyreDorNetworkExtras;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.b.AdException;
import com.gi.adslibrary.mediation.BasicMediationEvent;
import com.gi.androidutilities.util.screen.ScreenUtils;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton for AdMob banners and interstitials. One listener serves both, and earlier mediation
 * events are cleaned only when an ad arrives.
 */
public class AdMobMediation {

 // AdView
 private AdView bannerView;
 // Interstitial
 private InterstitialAd interstitialAd;
 private Activity activity;
 private AdUnit adUnit;
 // Listener comun para banners e interstitial
 private AdListener listener;
 // Cola de eventos
 private List<BasicMediationEvent> pendingEvents;
 // variables de la clase
 private static AdMobMediation instance;
 public static final String logTag = AdMobMediation.class.getSimpleName();
 
 private AdMobMediation() {
 }
 // get del singleton
 public static AdMobMediation getInstance() {
  if (instance == null) {
   instance = new AdMobMediation();
  }
  return instance;
 }
 // metodo que devuelve el nombre
 public String getName() {
  return "admobmediation";
 }
 // Inicializar
 public void initialize(AdUnit adUnit, Activity activity, ViewGroup container) throws AdException {
  if (adUnit == null || activity == null || container == null) {
   throw new AdException();
  }
  this.adUnit = adUnit;
  this.activity = activity;
  createBanner(activity, container, adUnit);
 }
 // Se ejecuta cuando se quiere cargar un banner
 public void loadBanner() throws AdException {
  try {
   if (bannerView == null) {
    throw new AdException();
   }
   AdRequest adRequest = new AdRequest();
   // Requests from the emulator are marked as test requests.
   adRequest.addTestDevice(AdRequest.TEST_EMULATOR);// para probar con el emulador
   // Start loading the GoogleAd in the background.
   bannerView.loadAd(adRequest);

  } catch (Exception ex) {
   ex.printStackTrace();
   throw new AdException();
  }

 }
 // Se ejecuta cuando se quiere mostrar intersticiales
 public void showInterstitial() throws AdException {
  if (activity == null || adUnit == null) {
   throw new AdException();
  }
  // A null size makes getAdUnitId read the "interstitial" extra.
  String adUnitId = getAdUnitId(activity, adUnit, null);
  if (adUnitId == null) {
   throw new AdException();
  }
  // A new ad is made on each call. The shared listener finds it by identity against this field, so
  // the field must be set before loadAd.
  interstitialAd = new InterstitialAd(activity, adUnitId);
  interstitialAd.setAdListener(getAdListener());
  AdRequest adRequest = new AdRequest();
  adRequest.setNetworkExtras(new SyreDorNetworkExtras());
  // The ad is shown in onReceiveAd, not here.
  interstitialAd.loadAd(adRequest);
 }
 // metodo que se encarga de seleccionar el size del banner
 private AdSize selectAdSize(Activity activity) {
  AdSize adSize = AdSize.BANNER;
  // Tablets get the leaderboard size and every other device gets BANNER.
  boolean useLeaderboard = ScreenUtils.isTablet(activity);// desde androidUtilities
  if (useLeaderboard) {
   adSize = AdSize.IAB_LEADERBOARD;
  }
  Log.d(logTag, "AdSize: " + adSize);
  return adSize;
 }
 // metodo con objetivo de obtener el ID del anuncio
 private String getAdUnitId(Activity activity, AdUnit adUnit, AdSize adSize) {
  String adUnitId = null;
  if (adUnit != null) {
   Map<String, String> extras = adUnit.getExtras();
   if (extras != null) {
    if (adSize == null) {
     // interstitials
     adUnitId = extras.get("interstitial");
    } else if (adSize == AdSize.IAB_LEADERBOARD) {
     // leaderboard
     adUnitId = extras.get("leaderboard");
    } else if (ScreenUtils.getScreenWidth(activity) >= 468) {
     // fullBanner
     adUnitId = extras.get("fullBanner");
    } else {
     // banner
     adUnitId = extras.get("banner");
    }
   }
  }
  Log.d(logTag, "AdUnit: " + adUnitId);
  return adUnitId;
 }

 /**
  * container must not be null. Only initialize checks it.
  */
 public void createBanner(Activity activity, ViewGroup container, AdUnit adUnit) throws AdException {
  if (activity == null || adUnit == null) {
   throw new AdException();
  }
  AdSize adSize = selectAdSize(activity);
  String id = getAdUnitId(activity, adUnit, adSize);
  // selectAdSize never returns null, so only a missing id can fail here.
  if (id == null || adSize == null) {
   throw new AdException();
  }
  // Replaces the field. An earlier banner view stays in its container.
  bannerView = new AdView(activity, adSize, id);
  bannerView.setAdListener(getAdListener());
  container.addView(bannerView);
 }
 // metodo anotar eventos para posterior limpieza
 public void addPendingEvent(BasicMediationEvent event) {
  if (pendingEvents == null) {
   pendingEvents = new ArrayList<BasicMediationEvent>();
  }
  if (event != null) {
   Log.d(logTag, "Anotado evento para la limpieza");
   pendingEvents.add(event);
  }
 }
 // metodo limpiar los eventos pendientes
 private void cleanPendingEvents() {
  if (pendingEvents != null && pendingEvents.size() > 0) {
   // Survivors go to a separate list because pendingEvents cannot change while it is being
   // iterated.
   List<BasicMediationEvent> temp = new ArrayList<BasicMediationEvent>();
   for (BasicMediationEvent event : pendingEvents) {
    if (event != null) {
     // la primera vez se marca como readyToClean,
     // la siguiente se limpia; si falla se conserva
     if (!event.isReadyToClean()) {
      event.setReadyToClean(true);
      temp.add(event);
     } else {
      if (!event.cleanAds()) {
       temp.add(event);
      }
     }
    }
   }
   // Null entries are dropped at this point.
   pendingEvents.clear();
   pendingEvents.addAll(temp);
  }
 }

 // listener comun para banners e intersticiales
 public AdListener getAdListener() {
  // Implementar todos los metodos del listener con el
  // objetivo de administrar el banner
  if (listener == null) {// Si no se ha instanciado aun
   listener = new AdListener() {
    public void onReceiveAd(Ad ad) {
     // Runs for every received ad, banner or interstitial.
     cleanPendingEvents();
     if (ad == interstitialAd) {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onReceiveAd con Interstitial");
      // The interstitial is shown as soon as it loads.
      interstitialAd.show();
     } else {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onReceiveAd con Banner");
     }
    }
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
     if (ad == interstitialAd) {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onFailedToReceiveAd con Interstitial");
      Log.i(logTag, "Error: " + errorCode);
     } else {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onFailedToReceiveAd con Banner");
     }
    }
    public void onPresentScreen(Ad ad) {
     if (ad == interstitialAd) {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onPresentScreen con Interstitial");
     } else {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onPresentScreen con Banner");

     }
    }
    public void onDismissScreen(Ad ad) {
     if (ad == interstitialAd) {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onDismissScreen con Interstitial");
     } else {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onDismissScreen con Banner");
     }
    }
    public void onLeaveApplication(Ad ad) {
     if (ad == interstitialAd) {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onLeaveApplication con Interstitial");
     } else {
      Log.d(logTag, "ADMOB MEDIATION -> Se llama al onLeaveApplication con Banner");
     }
    }
   };
  }
  return listener;
 }
}
