/*
 * Static, app-wide lookup and cache layer over the F1 data. It reads drivers, teams, countries,
 * circuits and sessions from a FacadeStatic that other code sets through setFacadeStatic, and it
 * maps country ISO codes and team short names to drawable ids and bitmaps. It checks whether the
 * next race's qualifying or race session is running, and it talks to the forum using a Spanish or
 * English forum id chosen from the phone locale. chargeCommentsAndResultsCircuit fills the two "to
 * show" fields: it copies the live fields when the chosen session is the live one, and otherwise
 * fetches through FacadeDinamic. Most lookups dereference facadeStatic directly, so
 * setFacadeStatic must run before them.
 */
package com.gm.f1.cacheo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.gi.libraryutility.util.storage.FilesDownloader;
import com.gm.f1.concurrence.runnable.RunnableToast;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.parser.BaseFeedParser;
import com.gm.f1.parser.FacadeForum;
import com.gm.f1.tools.FormatCalendar;
import com.gm.f1.views.ToastAsinc;
import com.gm.f1data.R;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.ClasificationDriver;
import com.gm.a.model.Comment;
import com.gm.f1data.data.Country;
import com.gm.f1data.data.Driver;
import com.gm.f1data.data.Session;
import com.gm.f1data.data.Team;
import com.gm.f1data.facade.FacadeDinamic;
import com.gm.f1data.facade.FacadeStatic;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public class FinderObjectFromF1Data {
	/**
	 * Maps resource names such as "car_xxx", "flag_xx" and "flagrace_xxx" to drawable ids. It
	 * stays null until getMapResourcesStatic loads it lazily or setMapResourcesStatic replaces it.
	 */
	private static HashMap<String,Integer> mapResourcesStatic;
	/**
	 * Session type codes, compared with Session.getType() in getSession and getRaceCalendar.
	 */
	public static final int TYPE_QX = 2;
	public static final int TYPE_RACE = 3;
	/**
	 * Replaced by every getFacadeForum call made while connected, and set to null when parsing
	 * fails. With no connection it is left as it was.
	 */
	public static FacadeForum facadeForum;
	/**
	 * Cached phone language, either "ES" or "EN", filled once by getLanguagePhone. It is separate
	 * from languaje below, which is the value sent when fetching comments.
	 */
	private static String language;
	private static String country;
	/**
	 * Status codes compared with Session.getStatus(). Only ACTUAL_RUNNING (0) is tested in this
	 * class.
	 */
	public static final int STATUS_RACE_ACTUAL_RUNNING = 0;
	public static final int STATUS_RACE_AFTER = -1;
	public static final int STATUS_RACE_BEFORE =  1;
	
	/**
	 * Starts as an empty list rather than null, because chargeCommentsAndResultsCircuitLive copies
	 * it with addAll and a null list would throw there.
	 */
	private static Collection<Comment> commentsSessionLive = new LinkedList <Comment>();
	/**
	 * Language code passed to FacadeDinamic.getMapComments. It defaults to "en" and is independent
	 * of getLanguagePhone.
	 */
	private static String languaje = "en";
	
	/**
	 * Filled by chargeCommentsAndResultsCircuit. It is cleared to null when that method finds no
	 * connection.
	 */
	private static Session sessionResultsToShow;
	
	public static Session getSessionResultsToShow() {
		return sessionResultsToShow;
	}

	public static void setSessionResultsToShow(Session sessionResultsToShow) {
		FinderObjectFromF1Data.sessionResultsToShow = sessionResultsToShow;
	}

	public static Collection<Comment> getCommentsSessionToShow() {
		return commentsSessionToShow;
	}

	public static void setCommentsSessionToShow(
			Collection<Comment> commentsSessionToShow) {
		FinderObjectFromF1Data.commentsSessionToShow = commentsSessionToShow;
	}

	/**
	 * Null until chargeCommentsAndResultsCircuit or the setter assigns it.
	 */
	private static Collection<Comment> commentsSessionToShow;
	
	public static void setCommentsSessionLive(
			Collection<Comment> commentsSessionLive) {
		FinderObjectFromF1Data.commentsSessionLive = commentsSessionLive;
	}

	public static Session getSessionResultsLive() {
		return sessionResultsLive;
	}

	public static void setSessionResultsLive(Session sessionResultsLive) {
		FinderObjectFromF1Data.sessionResultsLive = sessionResultsLive;
	}

	/**
	 * The session whose id and status isLiveThisSession compares against. It is set only through
	 * setSessionResultsLive.
	 */
	private static  Session sessionResultsLive;
	
	public static String getLanguaje() {
		return languaje;
	}

	public static void setLanguaje(String languaje) {
		FinderObjectFromF1Data.languaje = languaje;
	}

	public static String getCountry() {
		return country;
	}

	public static void setCountry(String country) {
		FinderObjectFromF1Data.country = country;
	}

	
/**
 * Computed once and then cached. A default Locale whose language is "es" in any case gives "ES",
 * and every other language gives "EN". A locale change after the first call is not picked up.
 */
public static String getLanguagePhone(){
	 
	 if (language == null) {
		Locale language_phone = Locale.getDefault();
		if (language_phone.getLanguage().equalsIgnoreCase("ES")) {
			language = "ES";
		}else{
			language = "EN";
		}
	}
	  
	 return language;
		    
 }
	
	/**
	 * Any exception, including a NullPointerException when facadeStatic is unset, is printed and
	 * swallowed, so the caller is never told whether the race was stored.
	 */
	public static void setNextRace(Circuit nextRace){
		try {
			getFacadeStatic().setNextRace(nextRace);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Synchronized on the class, so concurrent callers build and parse the forum one at a time. A
	 * failure while building or parsing nulls facadeForum and rethrows to the caller. Without a
	 * connection the method shows a toast and returns whatever facadeForum already held, which may
	 * be null.
	 */
	public static synchronized FacadeForum getFacadeForum() throws Exception{
		
		if (FilesDownloader.thereIsConnection()) {
			try {
				
				String urlForum = getFacadeStatic().getUrlForum();
				String language = getLanguagePhone();
				
				String idForum;
				
				// Any language other than "ES" falls back to the English forum id. The same choice
				// is made in postComment.
				if (language.equalsIgnoreCase("ES")) {
					idForum = getFacadeStatic().getIdForumES();
				}else{
					idForum = getFacadeStatic().getIdForumEN();
				}
				
				facadeForum = new FacadeForum(urlForum, idForum, language);
				
				// parse() runs before the field is returned, so a caller only gets a forum that
				// parsed without throwing on this call.
				facadeForum.parse();
			} catch (Exception e) {
				e.printStackTrace();
				facadeForum = null;
				throw e;
			}
		}else{
			// ToastAsinc is used here, while chargeCommentsAndResultsCircuit posts a RunnableToast
			// to the main handler.
			ToastAsinc.show(InterfazGraficaAHeredar.getCurrentInstance(), 
    				R.string.ERROR_there_isnt_connection, Toast.LENGTH_SHORT);
		}
				
		return facadeForum;
		
		
	}
	
	/**
	 * Returns false when there is no connection or when any step throws. Otherwise it returns
	 * whatever BaseFeedParser.calledUrl reports for the built URL.
	 */
	public static synchronized boolean postComment(String comment){
		
		boolean bien = false;
		
		if (FilesDownloader.thereIsConnection()) {
				 				
			try {
				String language = getLanguagePhone();
				String idForum;
				if (language.equalsIgnoreCase("ES")) {
					idForum = getFacadeStatic().getIdForumES();
				}else{
					idForum = getFacadeStatic().getIdForumEN();
				}
				
				String urlPostForum = getFacadeStatic().getUrlPostForum();
				
				// The template holds two "%@" slots, filled in order: forum id first, then the
				// URL-encoded comment. With slots "f=%@&t=%@", id "7" and comment "hola mundo",
				// the result is "f=7&t=hola+mundo". Encoding turns "$" and "\" into %24 and %5C,
				// so the comment cannot trip replaceFirst's replacement syntax.
				urlPostForum = urlPostForum.replaceFirst("%@", idForum).replaceFirst("%@", URLEncoder.encode(comment));
				
				bien = BaseFeedParser.calledUrl(urlPostForum);
				
			} catch (Exception e1) {
				
				e1.printStackTrace();
			}
					
		}
		
		
		return bien;
	}
	
	
	/**
	 * Scans every team's driver map for the driver's id and returns the first hit, or null if no
	 * team lists the driver. HashMap iteration order is unspecified, so if a driver sits in two
	 * teams, which one comes back is not fixed.
	 */
	public static Team getTeamDriver(Driver driver){
		
		HashMap<Long, Team> hashMapTeam =  facadeStatic.getMapTeam();
		Collection<Team> collection = hashMapTeam.values();
		Iterator<Team> iter = collection.iterator();
		while (iter.hasNext()) {
			Team team = iter.next();
			if (team.getMapDriver().containsKey(driver.getDriver_id())) {
				return team;
			}
		}
		
		return null;
		
	}
	
	/**
	 * The text is built from driver.getNumber() through String.valueOf. No other driver field is
	 * read.
	 */
	public static CharSequence getDriverPoints(Driver driver){
		return String.valueOf(driver.getNumber());
	}

	
	/**
	 * Looks up the driver's country and returns its getFlag() value. It throws
	 * NullPointerException if the country id is not in the country map.
	 */
	public static String getDriverFlagURL(Driver driver){
		
		return FinderObjectFromF1Data.getCountryFlagURL(driver.getCountry_id());
		
	}
	
	/**
	 * Returns the country's ISO code, not a URL. It returns "default" when the lookup throws, for
	 * example for an unknown country id. Passing that to getIdentifierFlag yields key
	 * "flag_default", which exists in the resource map.
	 */
	public static String getFlagCountry(Driver driver) {
		String url_flag = "default";
		
		try {
			
			Country country = facadeStatic.getMapCountry().get(driver.getCountry_id());
			
			url_flag = country.getIso_code();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url_flag;
		
	}
	
	/**
	 * Has no null guard: an unknown country_id or an unset facadeStatic throws to the caller.
	 */
	private static String getCountryFlagURL(Long country_id){
		
		
		return facadeStatic.getMapCountry().get(country_id).getFlag();
		
	}
	
	/**
	 * Resolves the classification entry through its driver id. It returns null when the id is not
	 * in the driver map.
	 */
	public static Driver getDriver(ClasificationDriver clasificationDriver){
		
		return getDriver(clasificationDriver.getDriver_id());
	}
	
	public static Driver getDriver(Long driver_id){
		return facadeStatic.getMapDriver().get(driver_id);
	}

	/**
	 * Returns null for an id that is not in the team map.
	 */
	public static Team getTeam(Long team_id) {
		return facadeStatic.getMapTeam().get(team_id);
	}
	
	/**
	 * Returns the start date of the first type-3 session met in iteration order. It returns null
	 * for an empty collection or one with no race session.
	 */
	public static Calendar getRaceCalendar(
			Collection<Session> collection) {
		Calendar raceCalendar = null;
		 Iterator<Session> iter = collection.iterator();
		 while (iter.hasNext()) {
			Session session = iter.next();
						
			if (session.getType() == TYPE_RACE) {
				raceCalendar = session.getStart_date();
				break;
			}
			
		} 
		
		return raceCalendar;
	}
	

	
	/**
	 * Same lookup as getDriverFlagURL, keyed directly by a country id.
	 */
	public static String getCircuitFlagURL(Long country_id) {
		return getCountryFlagURL(country_id);
	}
	
	public static Country getCountry(Long country_id){
		return facadeStatic.getMapCountry().get(country_id);
	}
	
	/**
	 * Returns the team's car image value as stored, with no fallback. The bitmap path with a
	 * generic fallback is getTeamCarBitmap.
	 */
	public static String getTeamCarURL(Team team) {
		
		 return team.getImageCar();
	}
	
	// Returns the qualifying (type 2) or race (type 3) session of the circuit, or null if none
	public static Session getSession(Circuit circuit, boolean type_qx) {
		
		// Visits the circuit's sessions in map iteration order. It throws NullPointerException if
		// circuit is null.
		Session session = null;
		
		Collection<Session> coleccion_session = circuit.getMapSession().values();		
		Iterator<Session> iterator = coleccion_session.iterator();		
		
		while (iterator.hasNext()) {
			session = iterator.next();
			
			// && binds tighter than ||, so this reads as (type_qx and type 2) or (not type_qx and
			// type 3). Sessions of any other type are skipped.
			if (type_qx && session.getType() == TYPE_QX || 
					type_qx == false && session.getType() == TYPE_RACE) {
				return session;
			}
		}
		
		// Returns null explicitly, since the local variable still holds the last session visited.
		return null;
	}

	/**
	 * Throws NullPointerException when the country id is unknown, because getCountry returns null.
	 */
	public static Long getGMTCountry(Long country_id) {
		return getCountry(country_id).getGmt();
	}
	
	/**
	 * The long id is boxed to Long for the map key. A missing id and a thrown exception, such as
	 * facadeStatic being unset, both produce null.
	 */
	public static Circuit getCircuit(long circuit_id){
		Circuit circuit = null;
		try {
			circuit = facadeStatic.getMapCircuits().get(circuit_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return circuit;
	}
	
	/**
	 * Any failure is swallowed without printing, and the method returns null.
	 */
	public static Circuit getNextRace(){
		Circuit nextCircuit = null;
		try {
			nextCircuit = facadeStatic.getNextRace();
		} catch (Exception e) {
			e.getMessage();
		}
		return nextCircuit;
	}
	
	/**
	 * Gives milliseconds from now until the next race session's start, after
	 * FormatCalendar.changeCalendar adjusts that start using the circuit. A race two hours away
	 * gives 7,200,000, and the value turns negative once the start has passed.
	 */
	public static long calculateTimeInMillisToNextRace() {
		Calendar nextCalendar = Calendar.getInstance();
		
		Circuit nextCircuit;
		Calendar raceCalendar;
		try {
			 nextCircuit = FinderObjectFromF1Data.getNextRace();
			 raceCalendar = getRaceCalendar(nextCircuit.getMapSession().values());
		} catch (Exception e) {
			// When there is no next race, the NullPointerException is caught and the current epoch
			// time in milliseconds is returned instead of a difference.
			return nextCalendar.getTimeInMillis();
		}

		Calendar locaTime = FormatCalendar.changeCalendar(raceCalendar , nextCircuit);
		return locaTime.getTimeInMillis() - nextCalendar.getTimeInMillis();
	}

	/**
	 * Null until setFacadeStatic is called. Callers such as getFacadeForum and postComment
	 * dereference it inside their own try blocks.
	 */
	public static FacadeStatic getFacadeStatic() {
		return facadeStatic;
	}

	public static void setFacadeStatic(FacadeStatic facadeStatic) {
		FinderObjectFromF1Data.facadeStatic = facadeStatic;
	}

	public static Collection<Comment> getCommentsSessionLive() {
		return commentsSessionLive;
	}
	
	/**
	 * Backing store for every map lookup above. Methods that read it without a try block throw
	 * NullPointerException while it is unset.
	 */
	private static FacadeStatic facadeStatic;

	/**
	 * Checks the next race's qualifying session first, then its race session, and is true if
	 * either has status 0. Any exception gives false, such as no next race or a circuit missing
	 * one of the two session types.
	 */
	public static boolean isCircuitLive() {
		
		boolean live = false;
		
		try {
			Circuit circuit = getNextRace();
			
			Session session = getSession(circuit, true);			
			if (session.getStatus() == STATUS_RACE_ACTUAL_RUNNING) {
				return true;
			}
			
			session = getSession(circuit, false);			
			if (session.getStatus() == STATUS_RACE_ACTUAL_RUNNING) {
				return true;
			}
					
		} catch (Exception e) {
			
		}
		
		return live;
		
	}
	
	/**
	 * Q_x selects qualifying (true) or race (false), as in getSession. Any exception, including a
	 * null circuit or a missing session, gives false.
	 */
	public static boolean isLive(boolean Q_x){
		
		boolean live = false;
		
		try {
			Circuit circuit = getNextRace();
			
			Session session = getSession(circuit, Q_x);			
			if (session.getStatus() == STATUS_RACE_ACTUAL_RUNNING) {
				return true;
			}
							
		} catch (Exception e) {
			
		}
		
		return live;
		
	}
	
	/**
	 * True only when the given session has the same id, by equals, as sessionResultsLive and that
	 * live session has status 0. A null live session or null argument throws inside the try, which
	 * prints and returns false.
	 */
	public static boolean isLiveThisSession(Session session){
		
		try {
			if (session.getSession_id().equals(FinderObjectFromF1Data.getSessionResultsLive().getSession_id()) &&
					FinderObjectFromF1Data.getSessionResultsLive().getStatus() == STATUS_RACE_ACTUAL_RUNNING) 		
				 return true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return false;
	}
	
	public static Bitmap getDriverFlagBitmap(Driver driver) {
		return getCountryFlagBitmap(driver.getCountry_id());
	}
	
	/**
	 * The ISO code is lowercased and mapped through getIdentifierFlag, so an unknown code decodes
	 * the default flag. An unknown country_id still throws NullPointerException here, outside any
	 * try block.
	 */
	private static Bitmap getCountryFlagBitmap(Long country_id) {
		
		int identifier = getIdentifierFlag(getCountry(country_id).getIso_code().toLowerCase());

		return BitmapFactory.decodeResource(InterfazGraficaAHeredar.getCurrentInstance().getResources(), identifier);
			}

	/**
	 * A team short name "XYZ" becomes key "car_xyz". A name with no drawable falls back to
	 * "car_generico". The bitmap is decoded from the current UI instance's resources.
	 */
	public static Bitmap getTeamCarBitmap(Team team) {
		
		int identifier = getIdentifierCar(team.getShort_name().toLowerCase());
		
		return BitmapFactory.decodeResource(InterfazGraficaAHeredar.getCurrentInstance().getResources(), identifier);
	}

	/**
	 * Loads the map on first use. A map supplied earlier through setMapResourcesStatic is returned
	 * as is, without reloading.
	 */
	public static HashMap<String, Integer> getMapResourcesStatic() {
		if (mapResourcesStatic == null) {
			chargeMapResourcesStatic();
		}
		return mapResourcesStatic;
	}
	
	/**
	 * Lowercases the code and prefixes "flag_": "ES" becomes "flag_es". A null code throws inside
	 * the try and is ignored. A null code or a key not in the map both fall through to
	 * "flag_default".
	 */
	public static Integer getIdentifierFlag(String trio_code){
		
		Integer identifier = null;
		
		try {
			String id_flag = "flag_" + trio_code.toLowerCase();
			identifier = getMapResourcesStatic().get(id_flag);
		} catch (Exception e) {
			
		}

		// This fallback relies on the map containing "flag_default", which
		// chargeMapResourcesStatic adds. A map installed through setMapResourcesStatic must keep
		// that key.
		if (identifier == null ) {
			identifier = getMapResourcesStatic().get("flag_default");
		}

		return identifier;	
	}
	
	/**
	 * Same scheme as getIdentifierFlag, with the "car_" prefix and "car_generico" as the fallback
	 * key.
	 */
	public static Integer getIdentifierCar(String trio_code){
		
		Integer identifier = null;
		
		try {
			String id_car = "car_" + trio_code.toLowerCase();
			identifier = getMapResourcesStatic().get(id_car);
		} catch (Exception e) {
			
		}

		if (identifier == null ) {
			identifier = getMapResourcesStatic().get("car_generico");
		}

		return identifier;	
	}
	
	/**
	 * Replaces the whole map. Any replacement needs the keys "flag_default" and "car_generico",
	 * because the two identifier methods fall back to them.
	 */
	public static void setMapResourcesStatic(HashMap<String,Integer> mapResourcesStatic) {
		FinderObjectFromF1Data.mapResourcesStatic = mapResourcesStatic;
	}
	
	/**
	 * Builds a fresh map on every call, discarding the previous one. Each key equals its
	 * drawable's resource name, so lookups only need the right prefix plus a lowercase code.
	 */
	public static void chargeMapResourcesStatic(){
		
			mapResourcesStatic = new HashMap<String, Integer>();
			
			// Car drawables, keyed "car_" plus the lowercased team short name that
			// getIdentifierCar builds.
			mapResourcesStatic.put("car_cam", R.drawable.car_cam);
		mapResourcesStatic.put("car_fer", R.drawable.car_fer);
		mapResourcesStatic.put("car_for", R.drawable.car_for);
		// Fallback key returned by getIdentifierCar when a team has no drawable of its own.
		mapResourcesStatic.put("car_generico", R.drawable.car_generico);
		mapResourcesStatic.put("car_htr", R.drawable.car_htr);
		mapResourcesStatic.put("car_lot", R.drawable.car_lot);
		mapResourcesStatic.put("car_mcl", R.drawable.car_mcl);
		mapResourcesStatic.put("car_mgp", R.drawable.car_mgp);
		mapResourcesStatic.put("car_rbl", R.drawable.car_rbl);
		mapResourcesStatic.put("car_red", R.drawable.car_red);
		mapResourcesStatic.put("car_ren", R.drawable.car_ren);
		mapResourcesStatic.put("car_sau", R.drawable.car_sau);
		mapResourcesStatic.put("car_str", R.drawable.car_str);
		mapResourcesStatic.put("car_tor", R.drawable.car_tor);
		mapResourcesStatic.put("car_vir", R.drawable.car_vir);
		mapResourcesStatic.put("car_wil", R.drawable.car_wil);
	
		// Country flags, keyed "flag_" plus the lowercased ISO code that getIdentifierFlag builds.
		// A few keys use full region names instead of codes.
		mapResourcesStatic.put("flag_kg", R.drawable.flag_kg);
		mapResourcesStatic.put("flag_mp", R.drawable.flag_mp);
		mapResourcesStatic.put("flag_yt", R.drawable.flag_yt);
		mapResourcesStatic.put("flag_nl", R.drawable.flag_nl);
		mapResourcesStatic.put("flag_by", R.drawable.flag_by);
		mapResourcesStatic.put("flag_pg", R.drawable.flag_pg);
		mapResourcesStatic.put("flag_jp", R.drawable.flag_jp);
		mapResourcesStatic.put("flag_ml", R.drawable.flag_ml);
		mapResourcesStatic.put("flag_sr", R.drawable.flag_sr);
		mapResourcesStatic.put("flag_ck", R.drawable.flag_ck);
		mapResourcesStatic.put("flag_ly", R.drawable.flag_ly);
		mapResourcesStatic.put("flag_td", R.drawable.flag_td);
		mapResourcesStatic.put("flag_lv", R.drawable.flag_lv);
		mapResourcesStatic.put("flag_hn", R.drawable.flag_hn);
		mapResourcesStatic.put("flag_ws", R.drawable.flag_ws);
		mapResourcesStatic.put("flag_eh", R.drawable.flag_eh);
		mapResourcesStatic.put("flag_fj", R.drawable.flag_fj);
		mapResourcesStatic.put("flag_mn", R.drawable.flag_mn);
		mapResourcesStatic.put("flag_pl", R.drawable.flag_pl);
		mapResourcesStatic.put("flag_scotland", R.drawable.flag_scotland);
		mapResourcesStatic.put("flag_me", R.drawable.flag_me);
		mapResourcesStatic.put("flag_tz", R.drawable.flag_tz);
		mapResourcesStatic.put("flag_cx", R.drawable.flag_cx);
		mapResourcesStatic.put("flag_az", R.drawable.flag_az);
		mapResourcesStatic.put("flag_sk", R.drawable.flag_sk);
		mapResourcesStatic.put("flag_va", R.drawable.flag_va);
		mapResourcesStatic.put("flag_fam", R.drawable.flag_fam);
		mapResourcesStatic.put("flag_cd", R.drawable.flag_cd);
		mapResourcesStatic.put("flag_na", R.drawable.flag_na);
		mapResourcesStatic.put("flag_tm", R.drawable.flag_tm);
		mapResourcesStatic.put("flag_ki", R.drawable.flag_ki);
		mapResourcesStatic.put("flag_gl", R.drawable.flag_gl);
		mapResourcesStatic.put("flag_ge", R.drawable.flag_ge);
		mapResourcesStatic.put("flag_bz", R.drawable.flag_bz);
		mapResourcesStatic.put("flag_ps", R.drawable.flag_ps);
		mapResourcesStatic.put("flag_rs", R.drawable.flag_rs);
		mapResourcesStatic.put("flag_aw", R.drawable.flag_aw);
		mapResourcesStatic.put("flag_ax", R.drawable.flag_ax);
		mapResourcesStatic.put("flag_gi", R.drawable.flag_gi);
		mapResourcesStatic.put("flag_an", R.drawable.flag_an);
		mapResourcesStatic.put("flag_gd", R.drawable.flag_gd);
		mapResourcesStatic.put("flag_kw", R.drawable.flag_kw);
		mapResourcesStatic.put("flag_tv", R.drawable.flag_tv);
		mapResourcesStatic.put("flag_fr", R.drawable.flag_fr);
		mapResourcesStatic.put("flag_gn", R.drawable.flag_gn);
		mapResourcesStatic.put("flag_co", R.drawable.flag_co);
		mapResourcesStatic.put("flag_bj", R.drawable.flag_bj);
		mapResourcesStatic.put("flag_pf", R.drawable.flag_pf);
		mapResourcesStatic.put("flag_tj", R.drawable.flag_tj);
		mapResourcesStatic.put("flag_st", R.drawable.flag_st);
		mapResourcesStatic.put("flag_bt", R.drawable.flag_bt);
		mapResourcesStatic.put("flag_cl", R.drawable.flag_cl);
		mapResourcesStatic.put("flag_ca", R.drawable.flag_ca);
		mapResourcesStatic.put("flag_mh", R.drawable.flag_mh);
		mapResourcesStatic.put("flag_ao", R.drawable.flag_ao);
		mapResourcesStatic.put("flag_bg", R.drawable.flag_bg);
		mapResourcesStatic.put("flag_pt", R.drawable.flag_pt);
		mapResourcesStatic.put("flag_cg", R.drawable.flag_cg);
		mapResourcesStatic.put("flag_ve", R.drawable.flag_ve);
		mapResourcesStatic.put("flag_py", R.drawable.flag_py);
		mapResourcesStatic.put("flag_um", R.drawable.flag_um);
		mapResourcesStatic.put("flag_bv", R.drawable.flag_bv);
		mapResourcesStatic.put("flag_cm", R.drawable.flag_cm);
		mapResourcesStatic.put("flag_kn", R.drawable.flag_kn);
		mapResourcesStatic.put("flag_ga", R.drawable.flag_ga);
		mapResourcesStatic.put("flag_mw", R.drawable.flag_mw);
		mapResourcesStatic.put("flag_hm", R.drawable.flag_hm);
		mapResourcesStatic.put("flag_pm", R.drawable.flag_pm);
		mapResourcesStatic.put("flag_pe", R.drawable.flag_pe);
		mapResourcesStatic.put("flag_ug", R.drawable.flag_ug);
		mapResourcesStatic.put("flag_au", R.drawable.flag_au);
		mapResourcesStatic.put("flag_gu", R.drawable.flag_gu);
		mapResourcesStatic.put("flag_qa", R.drawable.flag_qa);
		mapResourcesStatic.put("flag_mq", R.drawable.flag_mq);
		mapResourcesStatic.put("flag_et", R.drawable.flag_et);
		mapResourcesStatic.put("flag_lk", R.drawable.flag_lk);
		mapResourcesStatic.put("flag_ni", R.drawable.flag_ni);
		mapResourcesStatic.put("flag_eg", R.drawable.flag_eg);
		mapResourcesStatic.put("flag_ae", R.drawable.flag_ae);
		mapResourcesStatic.put("flag_catalonia", R.drawable.flag_catalonia);
		mapResourcesStatic.put("flag_my", R.drawable.flag_my);
		mapResourcesStatic.put("flag_vu", R.drawable.flag_vu);
		mapResourcesStatic.put("flag_km", R.drawable.flag_km);
		mapResourcesStatic.put("flag_pk", R.drawable.flag_pk);
		mapResourcesStatic.put("flag_bb", R.drawable.flag_bb);
		mapResourcesStatic.put("flag_bi", R.drawable.flag_bi);
		mapResourcesStatic.put("flag_la", R.drawable.flag_la);
		mapResourcesStatic.put("flag_hr", R.drawable.flag_hr);
		mapResourcesStatic.put("flag_ro", R.drawable.flag_ro);
		// Fallback key used by getIdentifierFlag. getFlagCountry's "default" result also lands
		// here.
		mapResourcesStatic.put("flag_default", R.drawable.flag_default);
		mapResourcesStatic.put("flag_ye", R.drawable.flag_ye);
		mapResourcesStatic.put("flag_is", R.drawable.flag_is);
		mapResourcesStatic.put("flag_england", R.drawable.flag_england);
		mapResourcesStatic.put("flag_kh", R.drawable.flag_kh);
		mapResourcesStatic.put("flag_ad", R.drawable.flag_ad);
		mapResourcesStatic.put("flag_bw", R.drawable.flag_bw);
		mapResourcesStatic.put("flag_iq", R.drawable.flag_iq);
		mapResourcesStatic.put("flag_id", R.drawable.flag_id);
		mapResourcesStatic.put("flag_wf", R.drawable.flag_wf);
		mapResourcesStatic.put("flag_es", R.drawable.flag_es);
		mapResourcesStatic.put("flag_ee", R.drawable.flag_ee);
		mapResourcesStatic.put("flag_bf", R.drawable.flag_bf);
		mapResourcesStatic.put("flag_ng", R.drawable.flag_ng);
		mapResourcesStatic.put("flag_dk", R.drawable.flag_dk);
		mapResourcesStatic.put("flag_gw", R.drawable.flag_gw);
		mapResourcesStatic.put("flag_sz", R.drawable.flag_sz);
		mapResourcesStatic.put("flag_nu", R.drawable.flag_nu);
		mapResourcesStatic.put("flag_lb", R.drawable.flag_lb);
		mapResourcesStatic.put("flag_sa", R.drawable.flag_sa);
		mapResourcesStatic.put("flag_tc", R.drawable.flag_tc);
		mapResourcesStatic.put("flag_br", R.drawable.flag_br);
		mapResourcesStatic.put("flag_om", R.drawable.flag_om);
		mapResourcesStatic.put("flag_tn", R.drawable.flag_tn);
		mapResourcesStatic.put("flag_do", R.drawable.flag_do);
		mapResourcesStatic.put("flag_us", R.drawable.flag_us);
		mapResourcesStatic.put("flag_gm", R.drawable.flag_gm);
		mapResourcesStatic.put("flag_rw", R.drawable.flag_rw);
		mapResourcesStatic.put("flag_nf", R.drawable.flag_nf);
		mapResourcesStatic.put("flag_fm", R.drawable.flag_fm);
		mapResourcesStatic.put("flag_as", R.drawable.flag_as);
		mapResourcesStatic.put("flag_tw", R.drawable.flag_tw);
		mapResourcesStatic.put("flag_se", R.drawable.flag_se);
		mapResourcesStatic.put("flag_am", R.drawable.flag_am);
		mapResourcesStatic.put("flag_pw", R.drawable.flag_pw);
		mapResourcesStatic.put("flag_af", R.drawable.flag_af);
		mapResourcesStatic.put("flag_tt", R.drawable.flag_tt);
		mapResourcesStatic.put("flag_ua", R.drawable.flag_ua);
		mapResourcesStatic.put("flag_ms", R.drawable.flag_ms);
		mapResourcesStatic.put("flag_ag", R.drawable.flag_ag);
		mapResourcesStatic.put("flag_lt", R.drawable.flag_lt);
		mapResourcesStatic.put("flag_ph", R.drawable.flag_ph);
		mapResourcesStatic.put("flag_jo", R.drawable.flag_jo);
		mapResourcesStatic.put("flag_cs", R.drawable.flag_cs);
		mapResourcesStatic.put("flag_nr", R.drawable.flag_nr);
		mapResourcesStatic.put("flag_vc", R.drawable.flag_vc);
		mapResourcesStatic.put("flag_re", R.drawable.flag_re);
		mapResourcesStatic.put("flag_ma", R.drawable.flag_ma);
		mapResourcesStatic.put("flag_gt", R.drawable.flag_gt);
		mapResourcesStatic.put("flag_jm", R.drawable.flag_jm);
		mapResourcesStatic.put("flag_mk", R.drawable.flag_mk);
		mapResourcesStatic.put("flag_gs", R.drawable.flag_gs);
		mapResourcesStatic.put("flag_ai", R.drawable.flag_ai);
		mapResourcesStatic.put("flag_cf", R.drawable.flag_cf);
		mapResourcesStatic.put("flag_mc", R.drawable.flag_mc);
		mapResourcesStatic.put("flag_cr", R.drawable.flag_cr);
		mapResourcesStatic.put("flag_md", R.drawable.flag_md);
		mapResourcesStatic.put("flag_sd", R.drawable.flag_sd);
		mapResourcesStatic.put("flag_pa", R.drawable.flag_pa);
		mapResourcesStatic.put("flag_gh", R.drawable.flag_gh);
		mapResourcesStatic.put("flag_gq", R.drawable.flag_gq);
		mapResourcesStatic.put("flag_si", R.drawable.flag_si);
		mapResourcesStatic.put("flag_mo", R.drawable.flag_mo);
		mapResourcesStatic.put("flag_er", R.drawable.flag_er);
		mapResourcesStatic.put("flag_zm", R.drawable.flag_zm);
		mapResourcesStatic.put("flag_sj", R.drawable.flag_sj);
		mapResourcesStatic.put("flag_mv", R.drawable.flag_mv);
		mapResourcesStatic.put("flag_hu", R.drawable.flag_hu);
		mapResourcesStatic.put("flag_ec", R.drawable.flag_ec);
		mapResourcesStatic.put("flag_bo", R.drawable.flag_bo);
		mapResourcesStatic.put("flag_dm", R.drawable.flag_dm);
		mapResourcesStatic.put("flag_mu", R.drawable.flag_mu);
		mapResourcesStatic.put("flag_fo", R.drawable.flag_fo);
		mapResourcesStatic.put("flag_tr", R.drawable.flag_tr);
		mapResourcesStatic.put("flag_np", R.drawable.flag_np);
		mapResourcesStatic.put("flag_nz", R.drawable.flag_nz);
		mapResourcesStatic.put("flag_vi", R.drawable.flag_vi);
		mapResourcesStatic.put("flag_cn", R.drawable.flag_cn);
		mapResourcesStatic.put("flag_al", R.drawable.flag_al);
		mapResourcesStatic.put("flag_mg", R.drawable.flag_mg);
		mapResourcesStatic.put("flag_de", R.drawable.flag_de);
		mapResourcesStatic.put("flag_kp", R.drawable.flag_kp);
		mapResourcesStatic.put("flag_sm", R.drawable.flag_sm);
		mapResourcesStatic.put("flag_wales", R.drawable.flag_wales);
		mapResourcesStatic.put("flag_bd", R.drawable.flag_bd);
		mapResourcesStatic.put("flag_tk", R.drawable.flag_tk);
		mapResourcesStatic.put("flag_ie", R.drawable.flag_ie);
		mapResourcesStatic.put("flag_to", R.drawable.flag_to);
		mapResourcesStatic.put("flag_ba", R.drawable.flag_ba);
		mapResourcesStatic.put("flag_no", R.drawable.flag_no);
		mapResourcesStatic.put("flag_cu", R.drawable.flag_cu);
		mapResourcesStatic.put("flag_cy", R.drawable.flag_cy);
		mapResourcesStatic.put("flag_ru", R.drawable.flag_ru);
		mapResourcesStatic.put("flag_uk", R.drawable.flag_uk);
		mapResourcesStatic.put("flag_kr", R.drawable.flag_kr);
		mapResourcesStatic.put("flag_io", R.drawable.flag_io);
		mapResourcesStatic.put("flag_in", R.drawable.flag_in);
		mapResourcesStatic.put("flag_dz", R.drawable.flag_dz);
		mapResourcesStatic.put("flag_lc", R.drawable.flag_lc);
		mapResourcesStatic.put("flag_lr", R.drawable.flag_lr);
		mapResourcesStatic.put("flag_bh", R.drawable.flag_bh);
		mapResourcesStatic.put("flag_li", R.drawable.flag_li);
		mapResourcesStatic.put("flag_at", R.drawable.flag_at);
		mapResourcesStatic.put("flag_tg", R.drawable.flag_tg);
		mapResourcesStatic.put("flag_ht", R.drawable.flag_ht);
		mapResourcesStatic.put("flag_uz", R.drawable.flag_uz);
		mapResourcesStatic.put("flag_sv", R.drawable.flag_sv);
		mapResourcesStatic.put("flag_it", R.drawable.flag_it);
		mapResourcesStatic.put("flag_uy", R.drawable.flag_uy);
		mapResourcesStatic.put("flag_mx", R.drawable.flag_mx);
		mapResourcesStatic.put("flag_sc", R.drawable.flag_sc);
		mapResourcesStatic.put("flag_europeanunion", R.drawable.flag_europeanunion);
		mapResourcesStatic.put("flag_gy", R.drawable.flag_gy);
		mapResourcesStatic.put("flag_so", R.drawable.flag_so);
		mapResourcesStatic.put("flag_bn", R.drawable.flag_bn);
		mapResourcesStatic.put("flag_fk", R.drawable.flag_fk);
		mapResourcesStatic.put("flag_ar", R.drawable.flag_ar);
		mapResourcesStatic.put("flag_cz", R.drawable.flag_cz);
		mapResourcesStatic.put("flag_bs", R.drawable.flag_bs);
		mapResourcesStatic.put("flag_bm", R.drawable.flag_bm);
		mapResourcesStatic.put("flag_za", R.drawable.flag_za);
		mapResourcesStatic.put("flag_ir", R.drawable.flag_ir);
		mapResourcesStatic.put("flag_sl", R.drawable.flag_sl);
		mapResourcesStatic.put("flag_tf", R.drawable.flag_tf);
		mapResourcesStatic.put("flag_il", R.drawable.flag_il);
		mapResourcesStatic.put("flag_sg", R.drawable.flag_sg);
		mapResourcesStatic.put("flag_cv", R.drawable.flag_cv);
		mapResourcesStatic.put("flag_mr", R.drawable.flag_mr);
		mapResourcesStatic.put("flag_vg", R.drawable.flag_vg);
		mapResourcesStatic.put("flag_fi", R.drawable.flag_fi);
		mapResourcesStatic.put("flag_ky", R.drawable.flag_ky);
		mapResourcesStatic.put("flag_ls", R.drawable.flag_ls);
		mapResourcesStatic.put("flag_mm", R.drawable.flag_mm);
		mapResourcesStatic.put("flag_kz", R.drawable.flag_kz);
		mapResourcesStatic.put("flag_ke", R.drawable.flag_ke);
		mapResourcesStatic.put("flag_ne", R.drawable.flag_ne);
		mapResourcesStatic.put("flag_lu", R.drawable.flag_lu);
		mapResourcesStatic.put("flag_gp", R.drawable.flag_gp);
		mapResourcesStatic.put("flag_th", R.drawable.flag_th);
		mapResourcesStatic.put("flag_sy", R.drawable.flag_sy);
		mapResourcesStatic.put("flag_gb", R.drawable.flag_gb);
		mapResourcesStatic.put("flag_be", R.drawable.flag_be);
		mapResourcesStatic.put("flag_nc", R.drawable.flag_nc);
		mapResourcesStatic.put("flag_pn", R.drawable.flag_pn);
		mapResourcesStatic.put("flag_pr", R.drawable.flag_pr);
		mapResourcesStatic.put("flag_sb", R.drawable.flag_sb);
		mapResourcesStatic.put("flag_gf", R.drawable.flag_gf);
		mapResourcesStatic.put("flag_ci", R.drawable.flag_ci);
		mapResourcesStatic.put("flag_mz", R.drawable.flag_mz);
		mapResourcesStatic.put("flag_dj", R.drawable.flag_dj);
		mapResourcesStatic.put("flag_hk", R.drawable.flag_hk);
		mapResourcesStatic.put("flag_tl", R.drawable.flag_tl);
		mapResourcesStatic.put("flag_gr", R.drawable.flag_gr);
		mapResourcesStatic.put("flag_vn", R.drawable.flag_vn);
		mapResourcesStatic.put("flag_cc", R.drawable.flag_cc);
		mapResourcesStatic.put("flag_ch", R.drawable.flag_ch);
		mapResourcesStatic.put("flag_sh", R.drawable.flag_sh);
		mapResourcesStatic.put("flag_zw", R.drawable.flag_zw);
		mapResourcesStatic.put("flag_sn", R.drawable.flag_sn);
		mapResourcesStatic.put("flag_mt", R.drawable.flag_mt);
		
		// Race flag drawables. getIdentifierFlag and getIdentifierCar build only "flag_" and
		// "car_" keys, so this group is reached only through a direct map lookup.
		mapResourcesStatic.put("flagrace_black", R.drawable.flagrace_black);
		mapResourcesStatic.put("flagrace_blackorange", R.drawable.flagrace_blackorange);
		mapResourcesStatic.put("flagrace_blue", R.drawable.flagrace_blue);
		mapResourcesStatic.put("flagrace_chequered", R.drawable.flagrace_chequered);
		mapResourcesStatic.put("flagrace_green", R.drawable.flagrace_green);
		mapResourcesStatic.put("flagrace_halfblack", R.drawable.flagrace_halfblack);
		mapResourcesStatic.put("flagrace_red", R.drawable.flagrace_red);
		mapResourcesStatic.put("flagrace_white", R.drawable.flagrace_white);
		mapResourcesStatic.put("flagrace_yellow", R.drawable.flagrace_yellow);
		mapResourcesStatic.put("flagrace_yellowsc", R.drawable.flagrace_yellowsc);
		mapResourcesStatic.put("flagrace_yellowstriped", R.drawable.flagrace_yellowstriped);
	}

	/**
	 * Joined with the method name to label the RunnableToast posted when there is no connection.
	 */
	private static String tag = "FinderObjectFromF1Data";
	
	/**
	 * type follows getSession: true loads qualifying, false loads the race. Without a connection
	 * it posts a toast to the main thread and clears both "to show" fields, so callers read null.
	 * An unknown circuit_id makes getCircuit return null, and getSession then throws
	 * NullPointerException to the caller.
	 */
	public static void chargeCommentsAndResultsCircuit(Long circuit_id, boolean type) {
		
		
		if (!FilesDownloader.thereIsConnection()) {
			InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(),R.string.ERROR_cannot_charge_connection_problem,
					Toast.LENGTH_SHORT, tag + "chargeCommentsAndResultsCircuit"));
			commentsSessionToShow = null;
			sessionResultsToShow = null;
			
		}else{
		
			Circuit circuit = FinderObjectFromF1Data.getCircuit(circuit_id);
			
			Session session = getSession(circuit, type);
			
			// The live branch copies in-memory data and makes no network call. Every other
			// session, including one that isLiveThisSession rejected because it threw, is fetched.
			if (FinderObjectFromF1Data.isLiveThisSession(session)) {
				chargeCommentsAndResultsCircuitLive(session);
			}else{
				chargeCommentsAndResultsCircuitNoLive(session);
				
			}
		
		}
	}
	/**
	 * The two fetches sit in separate try blocks, so a failed comments fetch does not stop the
	 * results fetch. A field whose fetch fails keeps its previous value rather than being cleared.
	 */
	private static void chargeCommentsAndResultsCircuitNoLive(Session session) {
		
		try {
			// Comments are fetched with the languaje field, not the phone language from
			// getLanguagePhone.
			commentsSessionToShow = FacadeDinamic.getMapComments(getFacadeStatic().getUrlComments(),FinderObjectFromF1Data.getLanguaje(),session.getSession_id());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		try {
			sessionResultsToShow = FacadeDinamic.getSessionWithMapResults(getFacadeStatic().getUrlSession(), session.getSession_id());  
		} catch (Exception e) {
						
			e.printStackTrace();
		}
		
	}

	/**
	 * Comments are copied into a new list, so later changes to commentsSessionLive do not alter
	 * the list being shown. The Comment objects themselves are shared.
	 */
	private static void chargeCommentsAndResultsCircuitLive(Session session) {
		
		commentsSessionToShow = new LinkedList<Comment>();
		
		commentsSessionToShow.addAll(commentsSessionLive);
		
		sessionResultsToShow = new Session();
		
		// This assignment replaces the Session created just above. sessionResultsToShow ends up
		// referring to the same object as sessionResultsLive, so results are shared, not copied.
		sessionResultsToShow = sessionResultsLive;
		
	}
	
	
}
