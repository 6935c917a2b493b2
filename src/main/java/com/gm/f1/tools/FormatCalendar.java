/*
 * Formats a Calendar as seen in the phone's time zone for a circuit's country. changeCalendar
 * looks up the country's GMT offset and hands conversion to CalendarPlus. getFormatedCalendar
 * formats the converted time with a SimpleDateFormat pattern, replacing the dayTH pattern with the
 * English ordinal suffix that fits the converted day.
 */
package com.gm.f1.tools;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.util.CalendarPlus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FormatCalendar {
private static String tag = "FormatCalendar";
private static final int FIRST = 1;
private static final int SECOND = 2;
private static final int THIRD = 3;
	


	public static final String day = "dd";
	public static final String month = "MMM";
	public static final String dayTH = "dd'th'";
	public static final String dayST = "dd'st'";
	public static final String dayRD = "dd'rd'";
	public static final String dayND = "dd'nd'";
	public static final String DAY_SESSION = "yyyy'-'MM'-'dd";
	public static final String HOUR_SESSION = "HH:mm";
	
	public static String getFormatedCalendar(Calendar calendar, String format, Circuit circuit){
		Calendar calendarTmp = changeCalendar(calendar, circuit);
		// Only dayTH triggers the suffix choice; dayST, dayND and dayRD are used exactly as
		// passed.
		if (format.equals(dayTH))
			format = changeFormat(calendarTmp);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(calendarTmp.getTime());

	}
	
	public static Calendar changeCalendar(Calendar calendar, Circuit circuit){
		Calendar calendarPhone = Calendar.getInstance();
		Long gmtCountry =
				FinderObjectFromF1Data.getGMTCountry(circuit.getCountry_id());
		return CalendarPlus.convertCalendarHourToPhone(calendar, calendarPhone, gmtCountry);
	}


	private static String changeFormat(Calendar calendar){
		SimpleDateFormat sdf = new SimpleDateFormat(day);
		String hourFormat = sdf.format(calendar.getTime());
		int number = Integer.parseInt(hourFormat);
		// Days 10 to 19 keep their full number, so they never match 1 to 3 and get "th"; other
		// days use the last digit. Example: 22 gives 2, "nd"; 12 gives "th"; 31 gives 1, "st".
		switch (number / 10 == 1 ? number : number % 10) {
		case FIRST:
			return dayST;
		case SECOND:
			return dayND;
		case THIRD:
			return dayRD;
		default:
			break;
		}
		return dayTH;
	}
}
