package com.gm.androidlibraries.utility;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarPlus {
	private final static int YEAR=0;
	private final static int MONTH=1;
	private final static int DAY=2;
	private final static int HOUR=3;
	private final static int MINUTE=4;
	private final static int SECOND=5;
	
    /**
     * Parses a date string split by "T" into date (yyyy-MM-dd) and hour (HH:mm:ss) parts to a Calendar
     * @param stringDate
     * 		 date string such as "yyyy-MM-ddTHH:mm:ss"
     * @return Calendar
     */
    public static Calendar getCalendarOfString(String stringDate){
        // Expects one 'T' between a date of three '-' parts and a time of three ':' parts. Fewer
        // parts throw ArrayIndexOutOfBoundsException.
        String[] dateAndHour = stringDate.split("T");
        String[] date = dateAndHour[0].split("-");
        String[] hour = dateAndHour[1].split(":");
        return new GregorianCalendar(getIntFromStringParser(YEAR,date[0]),
        		getIntFromStringParser(MONTH,date[1]), 
        		getIntFromStringParser(DAY,date[2]), 
        		getIntFromStringParser(HOUR,hour[0]),
        		getIntFromStringParser(MINUTE,hour[1]), 
        		getIntFromStringParser(SECOND,hour[2]));
    }


	private static int getIntFromStringParser(int typeParser, String stringToParser) {
		int intParser;
		String stringAnyCero = "";
		boolean characterNoCeroFound = false;
		for (int i = 0; i < stringToParser.length(); i++) {
			Character character = stringToParser.charAt(i);
			if(!character.equals("0") || (character.equals("0") && characterNoCeroFound)){
				stringAnyCero += character;
				characterNoCeroFound=true;
			}
		}		
		intParser = Integer.parseInt(stringAnyCero);
		// GregorianCalendar months are 0-based, so "03" becomes 2.
		if(typeParser == MONTH)
			intParser--;
		return intParser;
	}
	
	
	/*******
	 * Shifts the calendar time by gmtCountry hours and then by the calendar's own zone and DST offsets
	 * @param calendarHourToParser calendar to convert
	 * @param calendarPhone
	 * @param gmtCountry offset in hours
	 * @return converted calendar
	 */
	public static Calendar convertCalendarHourToPhone(Calendar calendarHourToParser,Calendar calendarPhone, Long gmtCountry){
		Calendar calendarCorrect = new GregorianCalendar();
		calendarCorrect.setTimeInMillis(calendarHourToParser.getTimeInMillis());
		int milisecondsToAdd = -3600000*gmtCountry.intValue();		//the country's offset is taken away, whatever its sign
		calendarCorrect.add(Calendar.MILLISECOND, milisecondsToAdd);
		// The source calendar's own zone and DST offsets are added back. For example, gmtCountry 1
		// and a zone at +2h in total shift the time by +1h overall.
		calendarCorrect.add(Calendar.MILLISECOND, (calendarHourToParser.get(Calendar.ZONE_OFFSET)+calendarHourToParser.get(Calendar.DST_OFFSET)));
		return calendarCorrect;
	}
}
