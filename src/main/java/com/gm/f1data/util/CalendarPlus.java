package com.gm.f1data.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Clase para controlar las horas de las fechas obtenidas del webService.
 */

public class CalendarPlus {

    private static final int YEAR = 0 ;
    private static final int MONTH=1 ;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;


    /**
     * Método que devuelve el objeto Calendar de una fecha con formato yyyy-MM-ddTHH:mm:ss
     * @param stringDate  stringDate obtenida del webService
     * @return El objeto Calendar del String de la fecha
     */
    public static Calendar getCalendarOfString (String stringDate) {

        // The input must have exactly one "T" between date and time. Without it, dateAndHour[1]
        // throws ArrayIndexOutOfBoundsException. For example, "2019-03-17T05:10:00" gives 17 March
        // 2019 at 05:10:00 in the device's default zone.
        String[] dateAndHour = stringDate.split("T");
        String[] date = dateAndHour[0].split("-");
        String[] hour = dateAndHour[1].split(":");
        return new GregorianCalendar(getIntFromStringParser(YEAR, date[0]), getIntFromStringParser(MONTH, date[1]), getIntFromStringParser(DAY, date[2]),
                getIntFromStringParser(HOUR, hour[0]), getIntFromStringParser(MINUTE, hour[1]), getIntFromStringParser(SECOND, hour[2]));
    }

    /**
     * Método que parsea los campos correspondientes
     * @param typeParser  typeParser es el campo requerido; el mes se devuelve restando uno
     * @param stringToParser  StringToParser Campo que se quiere parsear
     * @return Un Integer con el valor que se quiere parsear
     */
    private static int getIntFromStringParser (int typeParser, String stringToParser)
    {
        String stringAnyCero = "";
        boolean characterNoCeroFound = false;
        for(int i = 0; i< stringToParser.length(); i++)
        {

            Character character = stringToParser.charAt(i);
            if(!character.equals("0") || (character.equals("0") && characterNoCeroFound)) {
                stringAnyCero+=character;
                characterNoCeroFound = true;
            }
        }
        // An empty field throws NumberFormatException, and so does a suffix such as "Z" or ".000"
        // on the seconds.
        int result = Integer.parseInt(stringAnyCero);
        if(typeParser == CalendarPlus.MONTH) {
            // Calendar months are zero-based, so "03" becomes 2 (March).
            result--;
        }
        return result;
    }
    /**
     * Método que convierte en dicha GMT del pais para ser retornada en la del movil
     * @param calendarHourToParser calendar que se necesita convertir
     * @param calendarPhone calendar del telefono (no se utiliza)
     * @param gmtCountry long del GMT del pais
     * @return Devuelve la nueva fecha del Calendar con el OFFSET y GMT correspondiente
     */
    public static Calendar convertCalendarHourToPhone(Calendar calendarHourToParser, Calendar calendarPhone, Long gmtCountry)
    {
        // A copy is made so the caller's calendar is not changed.
        Calendar calendarCorrect = new GregorianCalendar();
        calendarCorrect.setTimeInMillis(calendarHourToParser.getTimeInMillis());
        // The country offset is in whole hours. For example, gmtCountry 11 gives -39,600,000 ms. A
        // null gmtCountry throws NullPointerException.
        int milisecondsToAdd = -gmtCountry.intValue() * 3600000;
        calendarCorrect.add(Calendar.MILLISECOND, milisecondsToAdd);
        // This adds the device zone and DST offset in force at that instant. For example, UTC+1
        // without DST adds 3,600,000.
        calendarCorrect.add(Calendar.MILLISECOND, (calendarHourToParser.get(Calendar.ZONE_OFFSET) + calendarHourToParser.get(Calendar.DST_OFFSET) ));
        return calendarCorrect;
    }
}
