/*
 * Console test driver that prints the data loaded by FacadeStatic and the sessions of the next
 * race from FacadeDinamic. main builds one FacadeStatic for Spanish into a static field, then runs
 * pruebaDataStatic and pruebaNextRace in that order, and the second reads the next-race URL from
 * the same facade. Both run inside one try block, so an exception in the first skips the second
 * and is only printed. pruebaDataStatic walks six maps (news, drivers, circuits, driver standings,
 * countries, teams) and prints selected getters of each value. pruebaCalendar2 is an instance
 * method and is not reached from main.
 */
package com.gm.f1data;

import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.ClasificationDriver;
import com.gm.f1data.data.Country;
import com.gm.f1data.data.Driver;
import com.gm.f1data.data.News;
import com.gm.f1data.data.Session;
import com.gm.f1data.data.Team;
import com.gm.f1data.facade.FacadeDinamic;
import com.gm.f1data.facade.FacadeStatic;
import com.gm.f1data.util.CalendarPlus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class Main {

	/**
	 * Shared facade set by main and read by both test methods; it is null until main assigns it.
	 */
	static FacadeStatic facadeStatic;
	
	public static void main(String[] args) throws ParseException{
		try {
			// The second argument is passed as an empty string.
			facadeStatic = new FacadeStatic("es", "");
			
			// Order matters only because both calls use facadeStatic; the next-race test needs
			// getUrlNextRace from the facade loaded here.
			pruebaDataStatic();
			pruebaNextRace();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each block reuses the same raw Iterator and casts entries by hand; the map keys are never
	 * printed, only values.
	 */
	private static void pruebaDataStatic() throws Exception{
		System.out.println("************************************************************NEWS***********************************************************************************");	
		
		HashMap<Long, News> mapNews = facadeStatic.getMapNews();
		Iterator it = mapNews.entrySet().iterator();
		while(it.hasNext()){
			// An empty map prints just its banner line; a null map would throw on entrySet and end
			// the run.
			Map.Entry e = (Map.Entry)it.next();
			    	News news = (News) e.getValue();
			    	System.out.println("Ico: "+ news.getImageIco()+ "ImageWeb: "+news.getImageWeb()+
			    			             "Title: "+news.getTitle()+", Created: " + news.getCreatedFormated() + ", Image: " 
			    	                    + news.getImage()+", Content: "+news.getContent());
		}
		
		System.out.println("**************************************************************DRIVERS************************************************************************************");
		HashMap<Long, Driver> mapDriverStat = facadeStatic.getMapDriver();
		it = mapDriverStat.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			Driver driver = (Driver) e.getValue();
			System.out.println("Driver_id: "+driver.getDriver_id()+", Active: "+driver.getActive() +
	       	             				", ShortName: "+ driver.getShort_name() + ", Name: " + driver.getName() + ", Number: "+driver.getNumber());	
			System.out.println("Lugar Nacimeinto: "+driver.getPlaceBirth()+", urlImage: "+driver.getImageDriver());
		
		}

		System.out.println("***************************************************************CIRCUITS**********************************************************************************");
		HashMap<Long, Circuit> mapCircuits = facadeStatic.getMapCircuits();
		it = mapCircuits.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			Circuit circuit = (Circuit) e.getValue();
			System.out.println("Circuit_id: "+circuit.getCircuit_id()+", ImageCircuit: "+circuit.getImageCircuit()+", Length: "+circuit.getLength()+
					", NameCity: "+circuit.getNameCity()+ ", Name: " + circuit.getName());	
		}

		System.out.println("************************************************CLASIFICATION DRIVERS*************************************************************************************");
		HashMap<Long, ClasificationDriver> mapClasificationDrivers = facadeStatic.getMapClasificationDriver();
		it = mapClasificationDrivers.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			ClasificationDriver clasificationDriver = (ClasificationDriver) e.getValue();
			System.out.println("Driver_id: "+clasificationDriver.getDriver_id()+", Position: "+clasificationDriver.getPosition()+
					", Points: "+clasificationDriver.getPoints());	
		}
		
		System.out.println("************************************************COUNTRIES*************************************************************************************");
		HashMap<Long, Country> mapCountry = facadeStatic.getMapCountry();
		it = mapCountry.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			Country country = (Country) e.getValue();
			System.out.println("Name: " + country.getName()+", Flag: "+country.getFlag());
		}
		
		System.out.println("************************************************TEAMS****************************************************************************************");
		HashMap<Long, Team> mapTeam = facadeStatic.getMapTeam();
		it = mapTeam.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			Team team = (Team) e.getValue();
			System.out.println("Name: "+ team.getName() + ", ImageCar: "+team.getImageCar());
		}
	}
	
	private static void pruebaStatsDriver() throws Exception{
	}
    
	private static void pruebaNextRace() throws Exception{
		// The circuit is fetched from the URL the static facade provides; a null result or a null
		// session map throws here and is caught in main.
		Circuit circuit = FacadeDinamic.getNextRace(facadeStatic.getUrlNextRace());
		Iterator it = circuit.getMapSession().entrySet().iterator();
		
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			// The key is read but discarded; only the Session value is printed.
			e.getKey();
			Session s = (Session)e.getValue();
			System.out.println("Type: "+s.getType() +", Status: "+s.getStatus());
		}
	}
	
	/**
	 * Converts a race start given in the host country's local time to the phone's zone through
	 * CalendarPlus and prints the time before and after.
	 */
	private void pruebaCalendar2() {
		SimpleDateFormat sdf = new SimpleDateFormat();
		//hora del premio en el pais de origen, que esta en GMT + 10; se convierte a la hora del movil
		Calendar calendarHourPremio = 
			new GregorianCalendar(2010, Calendar.MARCH, 27, 16, 0, 0); 
		System.out.println("Hora premio en pais origen: "+sdf.format(calendarHourPremio.getTime()));
		// Offset of the host country from GMT in hours, passed to CalendarPlus as a long.
		long gmtCountry = 10;
		//calendario con la zona horaria del telefono
		Calendar calendarPhone = 
			new GregorianCalendar(TimeZone.getTimeZone("Europe/Madrid")); 
		System.out.println("Hora del telefono: "+sdf.format(calendarPhone.getTime()));
		
		// SimpleDateFormat with no pattern prints in the default locale's short style and default
		// zone.
		Calendar calendarCorrect = CalendarPlus.convertCalendarHourToPhone(calendarHourPremio, calendarPhone, gmtCountry);
		System.out.println("Hora correcta: "+sdf.format(calendarCorrect.getTime()));
	}
	
	private void pruebaCalendar() {
	}
	
	private void pruebaJsonF1(){
	}
	
}
