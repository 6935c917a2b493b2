package com.gm.androidlibraries.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/*********
 * Calendar format helpers.
 *
 */
public class FormatCalendar {
	public static final String dayTH ="dd'th'"; 
	public static final String dayST ="dd'st'"; 
	public static final String dayND ="dd'nd'"; 
	public static final String dayRD ="dd'rd'"; 
	public static final String day ="dd";
	
	public static final String month ="MMM";
	
	public static final String HOUR_SESSION ="HH:mm";
	public static final String DAY_SESSION ="yyyy'-'MM'-'dd";

	private static final int FIRST = 1;
	private static final int SECOND = 2;
	private static final int THIRD = 3;
	
	private static String tag = "FormatCalendar";

	/*****
	 * Builds a Europe/Madrid calendar from the date's fields and converts it with changeCalendar
	 * @param date
	 * @return converted calendar
	 */
	public static Calendar changeCalendarFromDateSpain(Date date){
		TimeZone tz = TimeZone.getTimeZone("Europe/Madrid");
		Calendar calendarSpain = Calendar.getInstance(tz);
		// Date's getYear counts from 1900 and getMonth is 0-based like Calendar's. Seconds and
		// milliseconds keep the values of the current time.
		calendarSpain.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());
		
		return changeCalendar(calendarSpain);
	}
	
	/*****
	 * Converts the calendar using the phone's zone offset
	 * @param calendar
	 * @return converted calendar
	 */
	public static Calendar changeCalendar(Calendar calendar){
		Calendar calendarPhone = Calendar.getInstance();
		// Only the phone's zone offset is read here, so DST is not included.
		Long gmtCountry = new Long(calendarPhone.get(Calendar.ZONE_OFFSET));
		return CalendarPlus.convertCalendarHourToPhone(calendar, calendarPhone, gmtCountry);
	}

	/******
	 * Returns the day pattern with its suffix: days 1, 21 and 31 get "st", 2 and 22 "nd", 3 and 23 "rd", any other day "th"
	 * @param calendar
	 * @return day pattern
	 * 
	 */
	private static String changeFormat(Calendar calendar) {
		String day_day = "dd";
		SimpleDateFormat sdf = new SimpleDateFormat(day_day);
		int day = Integer.parseInt(sdf.format(calendar.getTime()));
		// Days 10 to 19 are switched on their full value, so 11, 12 and 13 fall to "th" instead of
		// matching 1, 2 and 3.
		switch (day / 10 == 1 ? day : day % 10) {
		case FIRST:
			day_day = dayST;
			break;
		case SECOND:
			day_day = dayND;
			break;
		case THIRD:
			day_day = dayRD;
			break;
		default:
			day_day=dayTH;
		}
		
		return day_day; 
	}

}
