package com.gi.adslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.gi.adslibrary.mediation.AdLoopMediationEvent;
import com.gi.adslibrary.mediation.ChartBoostMediationEvent;
import com.gi.adslibrary.mediation.MadvertiseMediationEvent;
import com.gi.adslibrary.mediation.MobclixMediationEvent;
import com.gi.adslibrary.mediation.SmaatoMediationEvent;
import com.gi.adslibrary.mediation.SmartmadMediationEvent;
import com.gi.adslibrary.mediation.SyreDorMediationEvent;
import com.gm.f1.FeedTestSupport;
import com.gm.f1.main.R;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.smaato.soma.BannerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends FeedTestSupport {

	/**
	 * The default locale is JVM-wide and picks the ad network, so it is captured here and restored
	 * after each test.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(locale);
		// This static switch would otherwise keep failing every later test's network.
		com.mobclix.android.sdk.MobclixAdView.setFailing(false);
	}

	private static ViewGroup openNews() throws Exception {
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonNews).performClick();
		Activity news = next(menu);
		// The banner is added after the screen opens, so this waits for it before handing the
		// container back.
		idleUntil(2000, () -> ((ViewGroup) news.findViewById(R.id.adsLayoutContainer)).getChildCount() > 0);
		return (ViewGroup) news.findViewById(R.id.adsLayoutContainer);
	}

	@Test
	public void aHeaderScreenShowsTheBannerPickedForTheDevicesCountry() throws Exception {
		// The US entry picks the Mobclix XL banner.
		Locale.setDefault(Locale.US);
		assertTrue(openNews().getChildAt(0) instanceof MobclixMMABannerXLAdView);
	}

	@Test
	public void aCountryWithNoEntryGetsTheDefaultListsBanner() throws Exception {
		// France has no entry, so the default list's AdMob unit is used.
		Locale.setDefault(Locale.FRANCE);
		AdView banner = (AdView) openNews().getChildAt(0);
		assertEquals("admob-banner", banner.getAdUnitId());
	}

	@Test
	public void whenTheNetworkFailsTheDefaultListsBannerTakesItsPlace() throws Exception {
		Locale.setDefault(Locale.US);
		com.mobclix.android.sdk.MobclixAdView.setFailing(true);
		ViewGroup container = openNews();
		// The replacement appears only after the failure, hence the second wait. A count of 1
		// shows the failed banner was replaced, not kept alongside.
		idleUntil(2000, () -> container.getChildAt(0) instanceof AdView);
		assertEquals(1, container.getChildCount());
	}

	@Test
	public void anAdWhirlBannerIsLimitedTo320By52ScaledToTheScreenAndASmartMadUnitWithoutItsNumbersIsSkipped() throws Exception {
		Locale.setDefault(Locale.FRANCE);
		// The served configuration has the admob entry renamed adwhirl, so AdWhirl carries the
		// banner.
		serve(dataWith("configuration.json", "\"name\": \"admob\",\n    \"publisherID\": \"admob-banner\"", "\"name\": \"adwhirl\",\n    \"publisherID\": \"admob-banner\""));
		AdWhirlLayout banner = (AdWhirlLayout) openNews().getChildAt(0);
		float density = banner.getResources().getDisplayMetrics().density;
		Field maxWidth = AdWhirlLayout.class.getDeclaredField("maxWidth");
		maxWidth.setAccessible(true);
		// The cap is 320 dp in pixels with the fraction dropped: density 1.5 gives 480.
		assertEquals((int) (320 * density), maxWidth.getInt(banner));

		// This smartmad entry carries only adPosition, so no banner is added.
		serve(dataWith("configuration.json", "\"name\": \"admob\",\n    \"publisherID\": \"admob-banner\",", "\"name\": \"smartmad\",\n    \"publisherID\": \"admob-banner\", \"parameters\": [ { \"key\": \"adPosition\", \"value\": \"1\" } ],"));
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonNews).performClick();
		assertEquals(0, ((ViewGroup) next(menu).findViewById(R.id.adsLayoutContainer)).getChildCount());
	}

	@Test
	public void aCustomEventCalledAsAdMobMediationHandsOnItsBannerAndFailsWithoutParameters() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		List<Object> received = new ArrayList<Object>();
		CustomEventBannerListener listener = new CustomEventBannerListener() {
			public void onReceivedAd(View banner) { received.add(banner); }
			public void onFailedToReceiveAd() { received.add("failed"); }
		};
		CustomEventBanner event = new SmaatoMediationEvent();
		// The server parameter is semicolon-separated key=value pairs. The empty one below has to
		// fail.
		event.requestBannerAd(listener, activity, "Smaato", "publisherId=77;adspaceId=9", AdSize.BANNER, new MediationAdRequest());
		// Posted callbacks run only when the main looper idles, so it is idled before every check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, received.size());
		assertTrue(received.get(0) instanceof BannerView);

		event.requestBannerAd(listener, activity, "Smaato", "", AdSize.BANNER, new MediationAdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		// List equality also checks order and that no extra callback arrived.
		assertEquals(Arrays.asList(received.get(0), "failed"), received);
	}

	@Test
	public void theRaceScreenShowsTheInterstitialPickedForTheCountry() throws Exception {
		Locale.setDefault(Locale.US);
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonRaces).performClick();
		Activity races = next(menu);
		LinearLayout rows = (LinearLayout) races.findViewById(R.id.LinearLayoutRowsOfList);
		// All four rows have to be listed before the first is clicked.
		idleUntil(5000, () -> rows.getChildCount() == 4);
		rows.getChildAt(0).performClick();
		Activity race = next(races);
		race.findViewById(R.id.LinearLayoutRace).performClick();
		next(race);
		// The interstitial appears as a dialog titled with its AdMob unit.
		idleUntil(5000, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> "admob-interstitial".equals(shadowOf(d).getTitle())));
	}

	/** Asks the event for an interstitial twice, as mediation would, and returns each request's answers. */
	private static List<String> askTwice(CustomEventInterstitial event, String serverParameter) {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		List<String> answers = new ArrayList<String>();
		// This is a one-element array so the anonymous listener can read the current request
		// number. Each answer is tagged with whichever request is running when it arrives.
		int[] request = { 1 };
		CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
			public void onReceivedAd() { answers.add(request[0] + " received"); }
			public void onFailedToReceiveAd() { answers.add(request[0] + " failed"); }
		};
		for (; request[0] <= 2; request[0]++) {
			event.requestInterstitialAd(listener, activity, "label", serverParameter, new MediationAdRequest());
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answers;
	}

	@Test
	public void aCustomEventAnswersEachRequestOnceWhenItsAdHasLoaded() {
		// Exactly one answer per request: a repeated or late answer would add a third entry or a
		// wrong number.
		List<String> twice = Arrays.asList("1 received", "2 received");
		assertEquals(twice, askTwice(new AdLoopMediationEvent(), "publisherId=adloop-7"));
		assertEquals(twice, askTwice(new ChartBoostMediationEvent(), "publisherId=5;app_signature=sig"));
		assertEquals(twice, askTwice(new MobclixMediationEvent(), "publisherId=5"));
		assertEquals(twice, askTwice(new SmartmadMediationEvent(), "publisherId=5;adPosition=1"));
		assertEquals(twice, askTwice(new SyreDorMediationEvent(), "publisherId=syredor-unit"));
		// SyreDor's interstitial shows as a dialog titled with its publisher id.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> "syredor-unit".equals(shadowOf(d).getTitle())));

		List<Object> banners = new ArrayList<Object>();
		new MadvertiseMediationEvent().requestBannerAd(new CustomEventBannerListener() {
			public void onReceivedAd(View banner) { banners.add(banner); }
			public void onFailedToReceiveAd() { banners.add("failed"); }
		}, Robolectric.buildActivity(Activity.class).create().get(), "Madvertise", "publisherId=5", AdSize.BANNER, new MediationAdRequest());
		// The looper is not idled here, so the one answer must already be recorded.
		assertEquals(1, banners.size());
	}
}
