package com.gi.adslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gm.f1.FeedTestSupport;
import com.gm.f1.main.R;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
