/*
 * Checks the standings screen reached from the menu, both its drivers tab and its teams tab. It
 * also checks the driver information screen reached from a session's car list, including the graph
 * drawn for that driver. It reuses the rowsWith and text helpers from QualifyingRaceTest and picks
 * rows by a view id that only that kind of row carries. The graph is checked by drawing it onto a
 * Canvas that records each drawCircle call instead of painting.
 */
package com.gm.f1.main;

import static com.gm.f1.main.QualifyingRaceTest.rowsWith;
import static com.gm.f1.main.QualifyingRaceTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gm.f1.FeedTestSupport;
import com.gm.f1.views.GraficResultsDrivers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandingsTest extends FeedTestSupport {

	@Test
	public void theDriversAndTeamsTabsListTheStandingsInOrder() throws Exception {
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonResults).performClick();
		Activity standings = next(menu);
		idleUntil(5000, () -> rowsWith(standings, R.id.TextViewDriver).size() == 4);
		List<View> drivers = rowsWith(standings, R.id.TextViewDriver);
		// Each expected row holds position, name, team short code and points.
		String[][] expected = { { "1", "Pablo Ruiz", "fer", "25" }, { "2", "Hans Weber", "mgp", "18" },
				{ "3", "Marco Bianchi", "fer", "15" }, { "4", "Oliver Grant", "mgp", "12" } };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], text(drivers.get(i), R.id.TextViewPos));
			assertEquals(expected[i][1], text(drivers.get(i), R.id.TextViewDriver));
			assertEquals(expected[i][2], text(drivers.get(i), R.id.TextViewTeam));
			assertEquals(expected[i][3], text(drivers.get(i), R.id.TextViewPointsFlag));
		}

		standings.findViewById(R.id.ButtonTeams).performClick();
		// Two rows with a team field is the sign that the team rows have replaced the four driver
		// rows in the same activity.
		idleUntil(3000, () -> rowsWith(standings, R.id.TextViewTeam).size() == 2);
		List<View> teams = rowsWith(standings, R.id.TextViewTeam);
		assertEquals("Scuderia Rossa", text(teams.get(0), R.id.TextViewTeam));
		// 40 is the sum of the two fer drivers' 25 and 15 points.
		assertEquals("40", text(teams.get(0), R.id.TextViewPointsFlag));
		assertEquals("2", text(teams.get(1), R.id.TextViewPos));
		assertEquals("Silver Arrows", text(teams.get(1), R.id.TextViewTeam));
	}

	@Test
	public void aDriversPageShowsItsFiguresAndTheGraphOfItsResults() throws Exception {
		Activity race = openSession(1, true);
		idleUntil(8000, () -> race.findViewById(R.id.LinearLayoutCarsInsideScrollView) != null
				&& ((ViewGroup) race.findViewById(R.id.LinearLayoutCarsInsideScrollView)).getChildCount() == 4);
		((ViewGroup) race.findViewById(R.id.LinearLayoutCarsInsideScrollView)).getChildAt(1).performClick();
		Activity driver = next(race);
		String[] figures = { "1996-01-15", "Cologne", "9", "25", "8", "1" };
		int[] ids = { R.id.TextViewInformationDriverDateBirth, R.id.TextViewInformationDriverPlaceBirth, R.id.TextViewInformationDriverVictories,
				R.id.TextViewInformationDriverPodiums, R.id.TextViewInformationDriverPole, R.id.TextViewInformationDriverChampionships };
		for (int i = 0; i < ids.length; i++)
			assertEquals(figures[i], text(driver.getWindow().getDecorView(), ids[i]));

		FrameLayout graph = (FrameLayout) driver.findViewById(R.id.FrameLayoutGrafic);
		idleUntil(5000, () -> graph.getChildCount() == 1);
		final List<float[]> points = new ArrayList<float[]>();
		((GraficResultsDrivers) graph.getChildAt(0)).draw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				points.add(new float[] { x, y });
			}
		});
		// one race run, finished second: 4 circuits and 4 drivers over 300 x 300
		assertEquals(1, points.size());
		// 37.5 is the centre of the first of four 75-wide columns, and 112.5 is the centre of the
		// second of four 75-high bands, which matches second place.
		assertEquals(37.5f, points.get(0)[0], 0.01f);
		assertEquals(112.5f, points.get(0)[1], 0.01f);
	}
}
