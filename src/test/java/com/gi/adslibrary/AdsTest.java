package com.gi.adslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gi.adslibrary.mediation.SmaatoMediationEvent;
import com.gm.f1.FeedTestSupport;
import com.gm.f1.main.R;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.smaato.soma.BannerView;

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

	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(locale);
		com.mobclix.android.sdk.MobclixAdView.setFailing(false);
	}

	private static ViewGroup openNews() throws Exception {
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonNews).performClick();
		Activity news = next(menu);
		idleUntil(2000, () -> ((ViewGroup) news.findViewById(R.id.adsLayoutContainer)).getChildCount() > 0);
		return (ViewGroup) news.findViewById(R.id.adsLayoutContainer);
	}

	@Test
	public void aHeaderScreenShowsTheBannerPickedForTheDevicesCountry() throws Exception {
		Locale.setDefault(Locale.US);
		assertTrue(openNews().getChildAt(0) instanceof MobclixMMABannerXLAdView);
	}

	@Test
	public void aCountryWithNoEntryGetsTheDefaultListsBanner() throws Exception {
		Locale.setDefault(Locale.FRANCE);
		AdView banner = (AdView) openNews().getChildAt(0);
		assertEquals("admob-banner", banner.getAdUnitId());
	}

	@Test
	public void whenTheNetworkFailsTheDefaultListsBannerTakesItsPlace() throws Exception {
		Locale.setDefault(Locale.US);
		com.mobclix.android.sdk.MobclixAdView.setFailing(true);
		ViewGroup container = openNews();
		idleUntil(2000, () -> container.getChildAt(0) instanceof AdView);
		assertEquals(1, container.getChildCount());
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
		event.requestBannerAd(listener, activity, "Smaato", "publisherId=77;adspaceId=9", AdSize.BANNER, new MediationAdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, received.size());
		assertTrue(received.get(0) instanceof BannerView);

		event.requestBannerAd(listener, activity, "Smaato", "", AdSize.BANNER, new MediationAdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(received.get(0), "failed"), received);
	}

	@Test
	public void theRaceScreenShowsTheInterstitialPickedForTheCountry() throws Exception {
		Locale.setDefault(Locale.US);
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonRaces).performClick();
		Activity races = next(menu);
		LinearLayout rows = (LinearLayout) races.findViewById(R.id.LinearLayoutRowsOfList);
		idleUntil(5000, () -> rows.getChildCount() == 4);
		rows.getChildAt(0).performClick();
		Activity race = next(races);
		race.findViewById(R.id.LinearLayoutRace).performClick();
		next(race);
		idleUntil(5000, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> "admob-interstitial".equals(shadowOf(d).getTitle())));
	}
}
