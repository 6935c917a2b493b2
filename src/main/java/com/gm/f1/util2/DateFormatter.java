/*
 * Formats a race's calendar after DateUtils applies the race country's GMT offset from
 * SessionHelper. A day format with a fixed "th" is swapped for the English suffix that matches the
 * day.
 */
package com.gm.f1.util2;

import com.gm.a.model.Race;
import com.gm.f1.data.SessionHelper;
import com.gm.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A race's time, given in its country's time (GMT offset of the race's country), as the phone's time.
 */
public class DateFormatter {

	private static final String DAY = "dd";
	private static final String DAY_TH = "dd'th'";

	public static String formatDate(Calendar calendar, String format, Race race) {
		Calendar adjusted = getAdjustedCalendar(calendar, race);
		// Only the exact pattern "dd'th'" is replaced; any other pattern is used unchanged.
		if (format.equals(DAY_TH))
			format = dayFormat(adjusted);
		return new SimpleDateFormat(format).format(adjusted.getTime());
	}

	public static Calendar getAdjustedCalendar(Calendar calendar, Race race) {
		return DateUtils.applyTimeZoneOffset(calendar, Calendar.getInstance(), SessionHelper.getCountryGmt(race.getCountryId()));
	}

	private static String dayFormat(Calendar calendar) {
		int day = Integer.parseInt(new SimpleDateFormat(DAY).format(calendar.getTime()));
		// Days 10 to 19 are switched on whole and fall to "th"; other days use their last digit.
		// Examples: 12 gives "th", 22 gives "nd", 31 gives "st".
		switch (day / 10 == 1 ? day : day % 10) {
		case 1:
			return "dd'st'";
		case 2:
			return "dd'nd'";
		case 3:
			return "dd'rd'";
		default:
			return DAY_TH;
		}
	}
}
