/*
 * Keeps app-wide race state in static fields and answers lookups over a shared RaceFacade.
 * setDataSource must run before most methods, since they read the facade through getDataSource and
 * fail or return null without it. Drivers, teams, countries and events are looked up by id, and
 * sessions are picked by type code (2 qualifying, 3 race). A session counts as live when its
 * status is 0. loadCommentsAndResults fills the comments and sessionResults fields, either from
 * the in-memory live copies or from the server through ApiParser, and getComments and
 * getSessionResults read them afterwards. Drawable ids for cars and flags come from a map that is
 * built on first use.
 */
package com.gm.f1.data;

import android.widget.Toast;

import com.gi.libraryutility.download.FileDownloader;
import com.gm.a.model.Comment;
import com.gm.a.model.DriverStanding;
import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.model.SessionGroup;
import com.gm.a.model.TeamInfo;
import com.gm.a.model.TimingData;
import com.gm.a.parser.ApiParser;
import com.gm.a.parser.RaceFacade;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.parser.BaseFeedParser;
import com.gm.f1.parser.FacadeForum;
import com.gm.f1.threads.tasks.RunnableToast;
import com.gm.f1.util2.DateFormatter;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class SessionHelper {

	/**
	 * Shared by every lookup below and null until setDataSource is called; getCurrentEvent reads
	 * this field directly instead of going through getDataSource.
	 */
	private static RaceFacade dataSource;
	/**
	 * Written only by loadCommentsAndResults and its two loaders; left null when there is no
	 * network or when parsing the results fails.
	 */
	private static Session sessionResults;
	/**
	 * Same lifecycle as sessionResults: replaced on each load, and null after a network or parse
	 * failure.
	 */
	private static Collection<Comment> comments;
	private static Session liveSession;
	/**
	 * Starts as an empty list so loadFromLive can copy it before any setLiveComments call; it must
	 * stay non-null because loadFromLive passes it to addAll.
	 */
	private static Collection<Comment> liveComments = new LinkedList<Comment>();
	private static String language = "en";
	/**
	 * Prefix for the tag handed to RunnableToast; the method name is appended to it.
	 */
	private static String logTag="FinderObjectFromF1Data";
	private static String country;
	/**
	 * Built lazily by getFlagMap on its first call; keys are drawable names, values are resource
	 * ids.
	 */
	private static HashMap<String, Integer> flagMap;
	
	/**
	 * Scans every team and returns the first whose drivers map has the driver's id as a key, or
	 * null when no team has it; the order of the teams map decides which team wins if several
	 * match.
	 */
	public static SessionGroup findTeamForDriver(TimingData driver) {
		for (SessionGroup team : getDataSource().getTeams().values()) {
			if (team.getDrivers().containsKey(driver.getDriverId()))
				return team;
		}
		return null;
	}
	
	/**
	 * An unknown country id makes getCountryById return null, and the resulting exception is
	 * caught, so "default" comes back; getFlagResource turns that into "flag_default", a key that
	 * exists in the map.
	 */
	public static String getFlagCountry(TimingData driver) {
		String result="default";
		try {
			result= getCountryById(driver.getCountryId()).getIsoCode();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Maps a standings entry to its timing record through the shared driver id.
	 */
	public static TimingData getDriverByStanding(DriverStanding driver) {
		
		return getDriverById(driver.getDriverId());
	}

	/**
	 * Plain lookup in the facade's drivers map; it does not fall back to anything when the id is
	 * missing.
	 */
	public static TimingData getDriverById(Long id) {
		return getDataSource().getDrivers().get(id);
	}

	public static SessionGroup getTeamById(Long id) {
		return getDataSource().getTeams().get(id);
	}
	
	/**
	 * Returns the start time of the first session of type 3 in iteration order, or null when the
	 * collection is empty or has no such session.
	 */
	public static Calendar getRaceStartTime(Collection<Session> raceSessions){
		Calendar result=null;
		for (Session session : raceSessions) {
			if (session.getType()==3){
				result=session.getStartTime();
				break;
			}
		}
		return result;
	}

	public static TeamInfo getCountryById(Long id) {
		return getDataSource().getCountries().get(id);
	}

	/**
	 * A null race throws here; isLive and isEventLive rely on their own catch blocks to turn that
	 * into false.
	 */
	public static Session findSession(Race race, boolean qualification) {
		for (Session session : race.getSessions().values()) {
			// Type '2' is the qualification session and '3' the race session
			if ((qualification && session.getType() == 2)
					|| (!qualification && session.getType() == 3))
				return session;
		}
		return null;
	}

	/**
	 * Dereferences the country directly, so an id with no country entry throws instead of
	 * returning null.
	 */
	public static Long getCountryGmt(Long id) {
		return getCountryById(id).getGmt();
	}

	/*
	 * Returns the event with id 'id'
	 */
	public static Race getEventById(long id) {
		// The long id is boxed to Long to use it as the circuits map key. Any failure, including a
		// data source that is not set, is logged and turned into null.
		Race result;
		try {
			result = getDataSource().getCircuits().get(id);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/*
	 * Returns the next race, or null if it cannot be read
	 */
	public static Race getCurrentEvent() {
		// Any exception, for example when the data source is not set, yields null without logging.
		Race result;
		try {
			result = dataSource.getNextRace();
		} catch (Exception e) {
			result = null;
			e.getMessage();
		}
		return result;
	}
	
	// Milliseconds until the adjusted race start of the current event
	public static long getRemainingTime(){
		// Example: if the adjusted race start is 15:00 and it is now 14:30, the result is
		// 1,800,000; once the start has passed the result goes negative.
		Calendar currentCalendar=Calendar.getInstance();
		Race currentEvent=getCurrentEvent();
		Calendar start;
		try {
			start=SessionHelper.getRaceStartTime(currentEvent.getSessions().values());
		}catch(Exception e){
			// With no current event, the exception lands here and the method returns the current
			// epoch milliseconds themselves rather than a difference.
			return currentCalendar.getTimeInMillis();
		}
		// DateFormatter adjusts the raw race start using the event before the current time is
		// subtracted.
		return DateFormatter.getAdjustedCalendar(start,currentEvent).getTimeInMillis()-currentCalendar.getTimeInMillis();
	}

	public static RaceFacade getDataSource() {
		return dataSource;
	}

	public static void setDataSource(RaceFacade dataSource) {
		SessionHelper.dataSource = dataSource;
	}

	public static Session getSessionResults() {
		return sessionResults;
	}

	public static Collection<Comment> getComments() {
		return comments;
	}
	
	/**
	 * Replaces the reference; loadFromLive copies its elements when it runs.
	 */
	public static void setLiveComments(Collection<Comment> aux){
		liveComments = aux;
	}
	
	public static Session getLiveSession(){
		return liveSession;
	}
	
	/**
	 * Paired with isLiveSession, which compares sessions against this value, and with
	 * loadFromLive, which hands it out as the results.
	 */
	public static void setLiveSession(Session aux){
		liveSession = aux;
	}

	public static String getLanguage() {
		return language;
	}

	public static void setLanguage(String language) {
		SessionHelper.language = language;
	}

	public static String getCountry() {
		return country;
	}

	public static void setCountry(String country) {
		SessionHelper.country = country;
	}
	
	public static void updateEvent(Race newRace){
		// Failures such as a missing data source are logged and dropped, so the caller gets no
		// signal.
		try{
			getDataSource().setNextRace(newRace);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static boolean isEventLive(){
		try{
			// Status 0 in either the qualifying or the race session of the current event counts as
			// live; any exception, such as no current event or a missing session, is swallowed and
			// gives false.
			return (findSession(getCurrentEvent(),true).getStatus() == 0) || (findSession(getCurrentEvent(),false).getStatus()==0);
		}catch(Exception e){}
		return false;
	}
	
	public static boolean isLive(boolean qualifying){
		try{
			// Checks only the one session the flag selects: true picks qualifying (type 2), false
			// picks the race (type 3).
			return (findSession(getCurrentEvent(),qualifying).getStatus() == 0);
		}catch(Exception e){}
		return false;
	}
	
	public static boolean isLiveSession(Session session){
		try {
			// True only when the ids match and the stored live session has type 0; when no live
			// session is stored, or session is null, the exception is caught and the answer is
			// false.
			return (session.getSessionId() == getLiveSession().getSessionId() && getLiveSession().getType() == 0);
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	public static HashMap<String,Integer> getFlagMap() {
		// Lazy initialisation: the map is filled only on first access, and a direct call to
		// loadResourceMap replaces it with a fresh one.
		if (flagMap == null) {
			loadResourceMap();
		}
		return flagMap;
	}
	
	public static Integer getFlagResource(String countryCode) {
		Integer result = null;
		try {
			// Example: "ES" becomes "flag_es". A null code throws in toLowerCase, is caught, and
			// leaves result null.
			String aux = "flag_"+countryCode.toLowerCase();
			result = getFlagMap().get(aux);
		} catch (Exception e) {
		}
		// Unknown codes, for example "xx", and null codes fall back to the flag_default drawable.
		return (result==null) ? getFlagMap().get("flag_default") : result;
	}
	
	public static Integer getCarResource(String countryCode) {
		Integer result = null;
		try {
			// Example: "MCL" becomes "car_mcl"; codes are looked up in the same map that holds the
			// flags.
			String aux = "car_"+countryCode.toLowerCase();
			result = getFlagMap().get(aux);
		} catch (Exception e) {
		}
		// Any unmatched or null code falls back to car_generico.
		return (result==null) ? getFlagMap().get("car_generico") : result;
	}
	
	public static void loadResourceMap() {
		// Each key equals the drawable's own name, so a prefix plus a lowercased code finds the
		// right resource. Entries use three prefixes: car_, flag_ and flagrace_.
		flagMap = new HashMap<String, Integer>();

		// Team cars
		flagMap.put("car_cat", R.drawable.car_cat);
		flagMap.put("car_fer", R.drawable.car_fer);
		flagMap.put("car_for", R.drawable.car_for);
		flagMap.put("car_generico", R.drawable.car_generico);
		flagMap.put("car_hrt", R.drawable.car_hrt);
		flagMap.put("car_htr", R.drawable.car_htr);		
		flagMap.put("car_lot", R.drawable.car_lot);
		flagMap.put("car_mar", R.drawable.car_mar);
		flagMap.put("car_mcl", R.drawable.car_mcl);
		flagMap.put("car_mgp", R.drawable.car_mgp);
		flagMap.put("car_red", R.drawable.car_red);
		flagMap.put("car_sau", R.drawable.car_sau);
		flagMap.put("car_str", R.drawable.car_str);
		flagMap.put("car_wil", R.drawable.car_wil);
		// Country flags
		flagMap.put("flag_kg", R.drawable.flag_kg);
		flagMap.put("flag_mp", R.drawable.flag_mp);
		flagMap.put("flag_yt", R.drawable.flag_yt);
		flagMap.put("flag_nl", R.drawable.flag_nl);
		flagMap.put("flag_by", R.drawable.flag_by);
		flagMap.put("flag_pg", R.drawable.flag_pg);
		flagMap.put("flag_jp", R.drawable.flag_jp);
		flagMap.put("flag_ml", R.drawable.flag_ml);
		flagMap.put("flag_sr", R.drawable.flag_sr);
		flagMap.put("flag_ck", R.drawable.flag_ck);
		flagMap.put("flag_ly", R.drawable.flag_ly);
		flagMap.put("flag_td", R.drawable.flag_td);
		flagMap.put("flag_lv", R.drawable.flag_lv);
		flagMap.put("flag_hn", R.drawable.flag_hn);
		flagMap.put("flag_ws", R.drawable.flag_ws);
		flagMap.put("flag_eh", R.drawable.flag_eh);
		flagMap.put("flag_fj", R.drawable.flag_fj);
		flagMap.put("flag_mn", R.drawable.flag_mn);
		flagMap.put("flag_pl", R.drawable.flag_pl);
		flagMap.put("flag_scotland", R.drawable.flag_scotland);
		flagMap.put("flag_me", R.drawable.flag_me);
		flagMap.put("flag_tz", R.drawable.flag_tz);
		flagMap.put("flag_cx", R.drawable.flag_cx);
		flagMap.put("flag_az", R.drawable.flag_az);
		flagMap.put("flag_sk", R.drawable.flag_sk);
		flagMap.put("flag_va", R.drawable.flag_va);
		flagMap.put("flag_fam", R.drawable.flag_fam);
		flagMap.put("flag_cd", R.drawable.flag_cd);
		flagMap.put("flag_na", R.drawable.flag_na);
		flagMap.put("flag_tm", R.drawable.flag_tm);
		flagMap.put("flag_ki", R.drawable.flag_ki);
		flagMap.put("flag_gl", R.drawable.flag_gl);
		flagMap.put("flag_ge", R.drawable.flag_ge);
		flagMap.put("flag_bz", R.drawable.flag_bz);
		flagMap.put("flag_ps", R.drawable.flag_ps);
		flagMap.put("flag_rs", R.drawable.flag_rs);
		flagMap.put("flag_aw", R.drawable.flag_aw);
		flagMap.put("flag_ax", R.drawable.flag_ax);
		flagMap.put("flag_gi", R.drawable.flag_gi);
		flagMap.put("flag_an", R.drawable.flag_an);
		flagMap.put("flag_gd", R.drawable.flag_gd);
		flagMap.put("flag_kw", R.drawable.flag_kw);
		flagMap.put("flag_tv", R.drawable.flag_tv);
		flagMap.put("flag_fr", R.drawable.flag_fr);
		flagMap.put("flag_gn", R.drawable.flag_gn);
		flagMap.put("flag_co", R.drawable.flag_co);
		flagMap.put("flag_bj", R.drawable.flag_bj);
		flagMap.put("flag_pf", R.drawable.flag_pf);
		flagMap.put("flag_tj", R.drawable.flag_tj);
		flagMap.put("flag_st", R.drawable.flag_st);
		flagMap.put("flag_bt", R.drawable.flag_bt);
		flagMap.put("flag_cl", R.drawable.flag_cl);
		flagMap.put("flag_ca", R.drawable.flag_ca);
		flagMap.put("flag_mh", R.drawable.flag_mh);
		flagMap.put("flag_ao", R.drawable.flag_ao);
		flagMap.put("flag_bg", R.drawable.flag_bg);
		flagMap.put("flag_pt", R.drawable.flag_pt);
		flagMap.put("flag_cg", R.drawable.flag_cg);
		flagMap.put("flag_ve", R.drawable.flag_ve);
		flagMap.put("flag_py", R.drawable.flag_py);
		flagMap.put("flag_um", R.drawable.flag_um);
		flagMap.put("flag_bv", R.drawable.flag_bv);
		flagMap.put("flag_cm", R.drawable.flag_cm);
		flagMap.put("flag_kn", R.drawable.flag_kn);
		flagMap.put("flag_ga", R.drawable.flag_ga);
		flagMap.put("flag_mw", R.drawable.flag_mw);
		flagMap.put("flag_hm", R.drawable.flag_hm);
		flagMap.put("flag_pm", R.drawable.flag_pm);
		flagMap.put("flag_pe", R.drawable.flag_pe);
		flagMap.put("flag_ug", R.drawable.flag_ug);
		flagMap.put("flag_au", R.drawable.flag_au);
		flagMap.put("flag_gu", R.drawable.flag_gu);
		flagMap.put("flag_qa", R.drawable.flag_qa);
		flagMap.put("flag_mq", R.drawable.flag_mq);
		flagMap.put("flag_et", R.drawable.flag_et);
		flagMap.put("flag_lk", R.drawable.flag_lk);
		flagMap.put("flag_ni", R.drawable.flag_ni);
		flagMap.put("flag_eg", R.drawable.flag_eg);
		flagMap.put("flag_ae", R.drawable.flag_ae);
		flagMap.put("flag_catalonia", R.drawable.flag_catalonia);
		flagMap.put("flag_my", R.drawable.flag_my);
		flagMap.put("flag_vu", R.drawable.flag_vu);
		flagMap.put("flag_km", R.drawable.flag_km);
		flagMap.put("flag_pk", R.drawable.flag_pk);
		flagMap.put("flag_bb", R.drawable.flag_bb);
		flagMap.put("flag_bi", R.drawable.flag_bi);
		flagMap.put("flag_la", R.drawable.flag_la);
		flagMap.put("flag_hr", R.drawable.flag_hr);
		flagMap.put("flag_ro", R.drawable.flag_ro);
		flagMap.put("flag_default", R.drawable.flag_default);
		flagMap.put("flag_ye", R.drawable.flag_ye);
		flagMap.put("flag_is", R.drawable.flag_is);
		flagMap.put("flag_england", R.drawable.flag_england);
		flagMap.put("flag_kh", R.drawable.flag_kh);
		flagMap.put("flag_ad", R.drawable.flag_ad);
		flagMap.put("flag_bw", R.drawable.flag_bw);
		flagMap.put("flag_iq", R.drawable.flag_iq);
		flagMap.put("flag_id", R.drawable.flag_id);
		flagMap.put("flag_wf", R.drawable.flag_wf);
		flagMap.put("flag_es", R.drawable.flag_es);
		flagMap.put("flag_ee", R.drawable.flag_ee);
		flagMap.put("flag_bf", R.drawable.flag_bf);
		flagMap.put("flag_ng", R.drawable.flag_ng);
		flagMap.put("flag_dk", R.drawable.flag_dk);
		flagMap.put("flag_gw", R.drawable.flag_gw);
		flagMap.put("flag_sz", R.drawable.flag_sz);
		flagMap.put("flag_nu", R.drawable.flag_nu);
		flagMap.put("flag_lb", R.drawable.flag_lb);
		flagMap.put("flag_sa", R.drawable.flag_sa);
		flagMap.put("flag_tc", R.drawable.flag_tc);
		flagMap.put("flag_br", R.drawable.flag_br);
		flagMap.put("flag_om", R.drawable.flag_om);
		flagMap.put("flag_tn", R.drawable.flag_tn);
		flagMap.put("flag_do", R.drawable.flag_do);
		flagMap.put("flag_us", R.drawable.flag_us);
		flagMap.put("flag_gm", R.drawable.flag_gm);
		flagMap.put("flag_rw", R.drawable.flag_rw);
		flagMap.put("flag_nf", R.drawable.flag_nf);
		flagMap.put("flag_fm", R.drawable.flag_fm);
		flagMap.put("flag_as", R.drawable.flag_as);
		flagMap.put("flag_tw", R.drawable.flag_tw);
		flagMap.put("flag_se", R.drawable.flag_se);
		flagMap.put("flag_am", R.drawable.flag_am);
		flagMap.put("flag_pw", R.drawable.flag_pw);
		flagMap.put("flag_af", R.drawable.flag_af);
		flagMap.put("flag_tt", R.drawable.flag_tt);
		flagMap.put("flag_ua", R.drawable.flag_ua);
		flagMap.put("flag_ms", R.drawable.flag_ms);
		flagMap.put("flag_ag", R.drawable.flag_ag);
		flagMap.put("flag_lt", R.drawable.flag_lt);
		flagMap.put("flag_ph", R.drawable.flag_ph);
		flagMap.put("flag_jo", R.drawable.flag_jo);
		flagMap.put("flag_cs", R.drawable.flag_cs);
		flagMap.put("flag_nr", R.drawable.flag_nr);
		flagMap.put("flag_vc", R.drawable.flag_vc);
		flagMap.put("flag_re", R.drawable.flag_re);
		flagMap.put("flag_ma", R.drawable.flag_ma);
		flagMap.put("flag_gt", R.drawable.flag_gt);
		flagMap.put("flag_jm", R.drawable.flag_jm);
		flagMap.put("flag_mk", R.drawable.flag_mk);
		flagMap.put("flag_gs", R.drawable.flag_gs);
		flagMap.put("flag_ai", R.drawable.flag_ai);
		flagMap.put("flag_cf", R.drawable.flag_cf);
		flagMap.put("flag_mc", R.drawable.flag_mc);
		flagMap.put("flag_cr", R.drawable.flag_cr);
		flagMap.put("flag_md", R.drawable.flag_md);
		flagMap.put("flag_sd", R.drawable.flag_sd);
		flagMap.put("flag_pa", R.drawable.flag_pa);
		flagMap.put("flag_gh", R.drawable.flag_gh);
		flagMap.put("flag_gq", R.drawable.flag_gq);
		flagMap.put("flag_si", R.drawable.flag_si);
		flagMap.put("flag_mo", R.drawable.flag_mo);
		flagMap.put("flag_er", R.drawable.flag_er);
		flagMap.put("flag_zm", R.drawable.flag_zm);
		flagMap.put("flag_sj", R.drawable.flag_sj);
		flagMap.put("flag_mv", R.drawable.flag_mv);
		flagMap.put("flag_hu", R.drawable.flag_hu);
		flagMap.put("flag_ec", R.drawable.flag_ec);
		flagMap.put("flag_bo", R.drawable.flag_bo);
		flagMap.put("flag_dm", R.drawable.flag_dm);
		flagMap.put("flag_mu", R.drawable.flag_mu);
		flagMap.put("flag_fo", R.drawable.flag_fo);
		flagMap.put("flag_tr", R.drawable.flag_tr);
		flagMap.put("flag_np", R.drawable.flag_np);
		flagMap.put("flag_nz", R.drawable.flag_nz);
		flagMap.put("flag_vi", R.drawable.flag_vi);
		flagMap.put("flag_cn", R.drawable.flag_cn);
		flagMap.put("flag_al", R.drawable.flag_al);
		flagMap.put("flag_mg", R.drawable.flag_mg);
		flagMap.put("flag_de", R.drawable.flag_de);
		flagMap.put("flag_kp", R.drawable.flag_kp);
		flagMap.put("flag_sm", R.drawable.flag_sm);
		flagMap.put("flag_wales", R.drawable.flag_wales);
		flagMap.put("flag_bd", R.drawable.flag_bd);
		flagMap.put("flag_tk", R.drawable.flag_tk);
		flagMap.put("flag_ie", R.drawable.flag_ie);
		flagMap.put("flag_to", R.drawable.flag_to);
		flagMap.put("flag_ba", R.drawable.flag_ba);
		flagMap.put("flag_no", R.drawable.flag_no);
		flagMap.put("flag_cu", R.drawable.flag_cu);
		flagMap.put("flag_cy", R.drawable.flag_cy);
		flagMap.put("flag_ru", R.drawable.flag_ru);
		flagMap.put("flag_uk", R.drawable.flag_uk);
		flagMap.put("flag_kr", R.drawable.flag_kr);
		flagMap.put("flag_io", R.drawable.flag_io);
		flagMap.put("flag_in", R.drawable.flag_in);
		flagMap.put("flag_dz", R.drawable.flag_dz);
		flagMap.put("flag_lc", R.drawable.flag_lc);
		flagMap.put("flag_lr", R.drawable.flag_lr);
		flagMap.put("flag_bh", R.drawable.flag_bh);
		flagMap.put("flag_li", R.drawable.flag_li);
		flagMap.put("flag_at", R.drawable.flag_at);
		flagMap.put("flag_tg", R.drawable.flag_tg);
		flagMap.put("flag_ht", R.drawable.flag_ht);
		flagMap.put("flag_uz", R.drawable.flag_uz);
		flagMap.put("flag_sv", R.drawable.flag_sv);
		flagMap.put("flag_it", R.drawable.flag_it);
		flagMap.put("flag_uy", R.drawable.flag_uy);
		flagMap.put("flag_mx", R.drawable.flag_mx);
		flagMap.put("flag_sc", R.drawable.flag_sc);
		flagMap.put("flag_europeanunion", R.drawable.flag_europeanunion);
		flagMap.put("flag_gy", R.drawable.flag_gy);
		flagMap.put("flag_so", R.drawable.flag_so);
		flagMap.put("flag_bn", R.drawable.flag_bn);
		flagMap.put("flag_fk", R.drawable.flag_fk);
		flagMap.put("flag_ar", R.drawable.flag_ar);
		flagMap.put("flag_cz", R.drawable.flag_cz);
		flagMap.put("flag_bs", R.drawable.flag_bs);
		flagMap.put("flag_bm", R.drawable.flag_bm);
		flagMap.put("flag_za", R.drawable.flag_za);
		flagMap.put("flag_ir", R.drawable.flag_ir);
		flagMap.put("flag_sl", R.drawable.flag_sl);
		flagMap.put("flag_tf", R.drawable.flag_tf);
		flagMap.put("flag_il", R.drawable.flag_il);
		flagMap.put("flag_sg", R.drawable.flag_sg);
		flagMap.put("flag_cv", R.drawable.flag_cv);
		flagMap.put("flag_mr", R.drawable.flag_mr);
		flagMap.put("flag_vg", R.drawable.flag_vg);
		flagMap.put("flag_fi", R.drawable.flag_fi);
		flagMap.put("flag_ky", R.drawable.flag_ky);
		flagMap.put("flag_ls", R.drawable.flag_ls);
		flagMap.put("flag_mm", R.drawable.flag_mm);
		flagMap.put("flag_kz", R.drawable.flag_kz);
		flagMap.put("flag_ke", R.drawable.flag_ke);
		flagMap.put("flag_ne", R.drawable.flag_ne);
		flagMap.put("flag_lu", R.drawable.flag_lu);
		flagMap.put("flag_gp", R.drawable.flag_gp);
		flagMap.put("flag_th", R.drawable.flag_th);
		flagMap.put("flag_sy", R.drawable.flag_sy);
		flagMap.put("flag_gb", R.drawable.flag_gb);
		flagMap.put("flag_be", R.drawable.flag_be);
		flagMap.put("flag_nc", R.drawable.flag_nc);
		flagMap.put("flag_pn", R.drawable.flag_pn);
		flagMap.put("flag_pr", R.drawable.flag_pr);
		flagMap.put("flag_sb", R.drawable.flag_sb);
		flagMap.put("flag_gf", R.drawable.flag_gf);
		flagMap.put("flag_ci", R.drawable.flag_ci);
		flagMap.put("flag_mz", R.drawable.flag_mz);
		flagMap.put("flag_dj", R.drawable.flag_dj);
		flagMap.put("flag_hk", R.drawable.flag_hk);
		flagMap.put("flag_tl", R.drawable.flag_tl);
		flagMap.put("flag_gr", R.drawable.flag_gr);
		flagMap.put("flag_vn", R.drawable.flag_vn);
		flagMap.put("flag_cc", R.drawable.flag_cc);
		flagMap.put("flag_ch", R.drawable.flag_ch);
		flagMap.put("flag_sh", R.drawable.flag_sh);
		flagMap.put("flag_zw", R.drawable.flag_zw);
		flagMap.put("flag_sn", R.drawable.flag_sn);
		flagMap.put("flag_mt", R.drawable.flag_mt);		
				
		// Race Flags
		flagMap.put("flagrace_black", R.drawable.flagrace_black);
		flagMap.put("flagrace_blackorange", R.drawable.flagrace_blackorange);
		flagMap.put("flagrace_blue", R.drawable.flagrace_blue);
		flagMap.put("flagrace_chequered", R.drawable.flagrace_chequered);
		flagMap.put("flagrace_green", R.drawable.flagrace_green);
		flagMap.put("flagrace_halfblack", R.drawable.flagrace_halfblack);
		flagMap.put("flagrace_red", R.drawable.flagrace_red);
		flagMap.put("flagrace_white", R.drawable.flagrace_white);
		flagMap.put("flagrace_yellow", R.drawable.flagrace_yellow);
		flagMap.put("flagrace_yellowsc", R.drawable.flagrace_yellowsc);
		flagMap.put("flagrace_yellowstriped", R.drawable.flagrace_yellowstriped);
	}

	// The forum of the phone's language, read from the configuration's forum address
	public static synchronized FacadeForum getForum() throws Exception {
		// Synchronized on the class, so only one forum fetch or comment post runs at a time. The
		// forum address and id come from the data source and the forum is parsed before it is
		// returned; parse errors go to the caller.
		FacadeForum forum = new FacadeForum(getDataSource().getForumUrl(), getForumId(), getLanguage());
		forum.parse();
		return forum;
	}

	public static synchronized boolean postComment(String comment) {
		// The template holds two "%@" placeholders filled in order: the first gets the forum id,
		// the second the URL-encoded comment. Example: "f=%@&t=%@" with id 12 and "Hi there"
		// becomes "f=12&t=Hi+there".
		String url = getDataSource().getPostForumUrl().replaceFirst("%@", getForumId());
		// Returns whatever BaseFeedParser reports for calling the built address.
		return BaseFeedParser.calledUrl(url.replaceFirst("%@", URLEncoder.encode(comment)));
	}

	private static String getForumId() {
		// "es" in any letter case selects the Spanish forum; every other language, including the
		// default "en", uses the English one.
		return getLanguage().equalsIgnoreCase("es") ? getDataSource().getForumEsId() : getDataSource().getForumEnId();
	}

	public static void loadCommentsAndResults(Long eventId, boolean qualifying){
		// Without a network connection, a short toast is posted to the main thread and both result
		// fields are cleared, so readers see null instead of the previous event's data.
		if (!FileDownloader.isNetworkAvailable()){
			InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(),
					R.string.ERROR_cannot_charge_connection_problem, Toast.LENGTH_SHORT,
					logTag+"chargeCommentsAndResultsCircuit"));
			comments=null;
			sessionResults = null;
			return;
		}
		Session result;
		boolean isLive;
		// eventId must exist in the circuits map; a null race makes findSession throw, and nothing
		// in this method catches it.
		Race currentRace = SessionHelper.getEventById(eventId);
		result = SessionHelper.findSession(currentRace, qualifying);
		// False when no live session is stored or the ids differ, which sends the request to the
		// server.
		isLive=SessionHelper.isLiveSession(result);
		if (isLive){
			//Load info from memory
			loadFromLive(result);
		}else{
			//Load info from server
			loadFromServer(result);
		}
	}
	
	/**
	 * The two fetches sit in separate try blocks, so a failed comments request still lets the
	 * results load, and the reverse. A null session makes both fail and leaves both fields null.
	 */
	private static void loadFromServer(Session result){
		try {
			// Comments are requested for the current language and this session's id.
			comments = ApiParser.parseComments(
					getDataSource().getCommentsUrl(),getLanguage(), result.getSessionId());
		} catch (Exception e) {
			comments = null;
			e.printStackTrace();		
		}

		try {
			sessionResults = ApiParser.parseSession(getDataSource().getResultsUrl(), result.getSessionId());			
		} catch (Exception e) {
			sessionResults = null;
			e.printStackTrace();
		}
	}
	
	private static void loadFromLive(Session result){
		// A new list is filled with the live comments, so later replacement of liveComments
		// through setLiveComments does not change what was loaded here.
		comments = new LinkedList<Comment>();
		comments.addAll(liveComments);
		sessionResults = new Session();
		// This overwrites the Session created just above, so sessionResults refers to the same
		// object as liveSession and later changes to the live session show through.
		sessionResults = SessionHelper.liveSession;		
	}
}
