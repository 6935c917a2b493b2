/*
 * Checks the races calendar screen opened from the menu: the order of the rows, which day is
 * highlighted, day and month text in the device's time zone, day suffixes, a race found only in
 * the calendar data, and the navigation from a row to the race and circuit screens. The default
 * time zone is forced to UTC before each test and restored afterwards, so the dates do not depend
 * on the machine that runs the tests. openRaces is the @Before setup. Tests that serve altered
 * data also call it again, which points races and rows at a newly opened screen.
 */
package com.gm.f1.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.f1.FeedTestSupport;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RacesTest extends FeedTestSupport {

	/**
	 * Captured when the test instance is created, before openRaces changes the default, so
	 * restoreZone can put it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Activity races;
	private LinearLayout rows;

	@Before
	public void openRaces() throws Exception {
		// Set before the screen opens, because the dates are formatted when the rows are built.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonRaces).performClick();
		races = next(menu);
		rows = (LinearLayout) races.findViewById(R.id.LinearLayoutRowsOfList);
		// The wait also checks the fourth row's name, since rows can exist before their text is
		// filled in.
		idleUntil(5000, () -> rows.getChildCount() == 4 && text(rows.getChildAt(3), R.id.TextViewRaceName).length() > 0);
	}

	@After
	public void restoreZone() {
		// TimeZone.setDefault affects the whole JVM, so without this, later test classes would
		// also run in UTC.
		TimeZone.setDefault(zone);
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theCalendarListsTheRacesInDateOrderWithTheNextOneHighlighted() {
		// The expected names are in date order, so matching them row by row proves that the list
		// is sorted.
		String[] names = { "Australian Grand Prix", "Spanish Grand Prix", "Italian Grand Prix", "British Grand Prix" };
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], text(rows.getChildAt(i), R.id.TextViewRaceName));
		assertEquals("Spain", text(rows.getChildAt(1), R.id.TextViewRacePlaceName));
		// 0xFFFF0000 is opaque red as an ARGB int, the value getCurrentTextColor returns; only the
		// second row, the next race, may have it, and rows 0 and 2 must not.
		int red = 0xFFFF0000;
		assertEquals(red, ((TextView) rows.getChildAt(1).findViewById(R.id.TextViewRacesDay)).getCurrentTextColor());
		assertNotEquals(red, ((TextView) rows.getChildAt(0).findViewById(R.id.TextViewRacesDay)).getCurrentTextColor());
		assertNotEquals(red, ((TextView) rows.getChildAt(2).findViewById(R.id.TextViewRacesDay)).getCurrentTextColor());
	}

	@Test
	public void aRacesDateIsItsLocalTimeShownInThePhonesTime() {
		// 05:00 on 10 March in Melbourne (GMT+10) is 19:00 on 9 March in UTC
		assertEquals("Mar", text(rows.getChildAt(0), R.id.TextViewRacesMonth));
		// The day is padded to two digits before its suffix, so the 9th shows as 09th.
		assertEquals("09th", text(rows.getChildAt(0), R.id.TextViewRacesDay));
		assertEquals("14th", text(rows.getChildAt(1), R.id.TextViewRacesDay));
	}

	@Test
	public void aDaysSuffixFollowsItsLastDigitOutsideTheTeens() throws Exception {
		// dataWith takes a file followed by search and replacement text, here twice, moving two
		// race dates to the 21st and the 13th.
		serve(dataWith("calendar.json", "2030-05-19T15:00:00", "2030-05-21T15:00:00", "calendar.json", "2030-06-09T14:00:00", "2030-06-13T14:00:00"));
		// Called again after serve, so a fresh screen loads the altered data.
		openRaces();
		// 21 ends in 1 and is outside 11 to 19, so it gets st; 13 is in the teens, so it gets th
		// even though it ends in 3.
		assertEquals("21st", text(rows.getChildAt(2), R.id.TextViewRacesDay));
		assertEquals("13th", text(rows.getChildAt(3), R.id.TextViewRacesDay));
	}

	@Test
	public void aCalendarRaceThatTheStaticDataLacksIsListed() throws Exception {
		// A fifth event is spliced in by replacing the closing brackets of the last event; it uses
		// circuit_id 14, which the static data lacks.
		serve(dataWith("calendar.json", "\n  ]\n }\n]", "\n  ]\n }, { \"event_id\": 1005, \"circuit_id\": 14, \"country_id\": 4, \"name\": \"Dutch Grand Prix\", \"short_name\": \"NED\", \"start_date\": \"2030-07-05T00:00:00\", \"end_date\": \"2030-07-07T23:59:59\", \"sessions\": ["
				+ " { \"session_id\": 10053, \"status\": 2, \"type\": 3, \"actual_lap\": \"0/0\", \"start_date\": \"2030-07-07T14:00:00\", \"end_date\": \"2030-07-07T17:00:00\" } ] }\n]"));
		// The screen is opened by hand, because openRaces waits for exactly four rows and five are
		// expected here.
		Activity menu = openMenu();
		menu.findViewById(R.id.ButtonRaces).performClick();
		LinearLayout list = (LinearLayout) next(menu).findViewById(R.id.LinearLayoutRowsOfList);
		idleUntil(5000, () -> list.getChildCount() == 5 && text(list.getChildAt(4), R.id.TextViewRaceName).length() > 0);
		assertEquals("Dutch Grand Prix", text(list.getChildAt(4), R.id.TextViewRaceName));
	}

	@Test
	public void aRowOpensTheRacePageAndItsCircuitEntryTheCircuitsFigures() throws Exception {
		rows.getChildAt(0).performClick();
		Activity race = next(races);
		assertEquals("Australian Grand Prix", ((TextView) race.findViewById(R.id.TextViewTitleMenu)).getText().toString());
		race.findViewById(R.id.LinearLayoutCircuit).performClick();
		Activity circuit = next(race);
		assertEquals("Albert Park", ((TextView) circuit.findViewById(R.id.TextViewCircuitNameCity)).getText().toString());
		assertEquals("58", ((TextView) circuit.findViewById(R.id.TextViewCircuitPropertiesLaps)).getText().toString());
		assertEquals("5303 m", ((TextView) circuit.findViewById(R.id.TextViewCircuitPropertiesCircuitLength)).getText().toString());
		// 307574 m is the 58 laps times the 5303 m circuit length.
		assertEquals("307574 m", ((TextView) circuit.findViewById(R.id.TextViewCircuitPropertiesRaceDistance)).getText().toString());
		assertEquals("1:20.235", ((TextView) circuit.findViewById(R.id.TextViewCircuitPropertiesLapRecordTime)).getText().toString());
		// The record holder is shown as a name followed by the year in spaced parentheses.
		assertEquals("Pablo Ruiz ( 2029 )", ((TextView) circuit.findViewById(R.id.TextViewCircuitPropertiesRecordDriverName)).getText().toString());
	}
}
