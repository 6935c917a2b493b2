/*
 * Converts yyyy-MM-ddTHH:mm:ss text into a GregorianCalendar in the default time zone. It also
 * shifts a calendar by an hour offset and by a zone's offsets.
 */
package com.gm.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtils {
	
	
	/**
	 * Input without a "T", or with fewer than three date or time parts, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Calendar parseDate(String dateTime) {
		String splittedDateTime []= dateTime.split("T");
		String splittedDate [] = splittedDateTime[0].split("-");
		String splittedTime [] = splittedDateTime[1].split(":");;
		return new GregorianCalendar(	parseField(0, splittedDate[0]),
														parseField(1, splittedDate[1]),
														parseField(2, splittedDate[2]),
														parseField(3, splittedTime[0]),
														parseField(4, splittedTime[1]),
														parseField(5, splittedTime[2]));
	}
	
	// Parses one date/time field; field 1 (month) is made zero-based
	private static int parseField(int field, String value) {
		String inputTime = "";
		boolean flag = false;
		for (int i = 0; i < value.length(); i++) {
			Character ch = value.charAt(i);
				if (!ch.equals("0") || (ch.equals("0") && flag == true)) {
					inputTime += ch;				
					flag = true; 
			}
		}			
		// parseInt accepts leading zeros, so month "03" gives 3 and then 2, the zero-based
		// Calendar index.
		int num = Integer.parseInt(inputTime);
		return field==1 ?num-1:num;
	}
	
	public static Calendar applyTimeZoneOffset(Calendar calIn, Calendar timeZone, Long offset) {
		Calendar calOut = new GregorianCalendar();
		calOut.setTimeInMillis(calIn.getTimeInMillis());
		// Hours become milliseconds and are subtracted, then the zone's standard and daylight
		// offsets are added; e.g. offset 2 with a +1 hour zone and no DST moves the time back one
		// hour.
		offset = offset * 1000l * 3600l;
		offset = offset.compareTo(new Long(0)) != 0 ? -offset : offset;
		calOut.add(Calendar.MILLISECOND, offset.intValue());
		calOut.add(Calendar.MILLISECOND, timeZone.get(Calendar.ZONE_OFFSET) + timeZone.get(Calendar.DST_OFFSET));
		return calOut;
	}
	
}
