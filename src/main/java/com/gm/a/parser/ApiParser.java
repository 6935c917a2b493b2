/*
 * Turns JSON fetched through RemoteJsonLoader into model objects: driver and team standings,
 * comments, a single session, the race calendar and the next race. Each public method loads its
 * URL as UTF-8, walks the JSON nodes and copies named fields through the model setters. Maps are
 * keyed by position, circuit id or session id. URL templates have "%@" placeholders replaced in
 * order. Fields are not defaulted: a missing key makes get return null and the following value
 * call throws, and load or parse failures propagate as Exception.
 */
package com.gm.a.parser;

import android.util.Log;

import com.gi.libraryutility.text.RemoteJsonLoader;
import com.gm.a.model.Comment;
import com.gm.a.model.DriverStanding;
import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.model.SessionResult;
import com.gm.a.model.TeamStanding;
import com.gm.util.DateUtils;
import com.gm.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class ApiParser {
	
	/**
	 * Expects a JSON array of objects with driver_id, points and position. Results are keyed by
	 * position, so two entries sharing a position keep only the later one. Points are read with
	 * getTextValue, which yields null when the feed sends points as a number.
	 */
	public static HashMap<Long, DriverStanding> parseDriverStandings(String url) throws Exception {
		HashMap<Long, DriverStanding> map = new HashMap<Long, DriverStanding>();
		JsonNode json = (JsonNode) RemoteJsonLoader.loadJsonNode(url, "UTF-8", true);
		
		for (JsonNode s : json) {
			DriverStanding st = new DriverStanding();
			st.setDriverId(s.get("driver_id").getLongValue());
			st.setPoints(s.get("points").getTextValue());
			st.setPosition(s.get("position").getLongValue());
			map.put(st.getPosition(), st);
		}
		
		return map;
	}
	
	/**
	 * Same shape and keying as driver standings, but each entry carries team_id instead of
	 * driver_id.
	 */
	public static HashMap<Long, TeamStanding> parseTeamStandings(String url) throws Exception {
		HashMap<Long, TeamStanding> map = new HashMap<Long, TeamStanding>();
		JsonNode json = (JsonNode) RemoteJsonLoader.loadJsonNode(url, "UTF-8", true);
		
		for (JsonNode s : json) {
			TeamStanding st = new TeamStanding();
			st.setTeamId(s.get("team_id").getLongValue());
			st.setPoints(s.get("points").getTextValue());
			st.setPosition(s.get("position").getLongValue());
			map.put(st.getPosition(), st);
		}
		
		return map;
	}
	
	/**
	 * The first "%@" takes the language and the next one the session id. For example ".../%@/%@"
	 * with "es" and 42 becomes ".../es/42". The list keeps the order of the JSON array.
	 */
	public static List<Comment> parseComments(String url, String language, Long sessionId) throws Exception {
		List<Comment> comments = new ArrayList<Comment>();
		String urlBuild = url.replaceFirst("%@", language);
		urlBuild = urlBuild.replaceFirst("%@", String.valueOf(sessionId));
		Log.d("JSON", "urlBuildComments: "+urlBuild);
		JsonNode json = (JsonNode) RemoteJsonLoader.loadJsonNode(urlBuild, "UTF-8", true);
		
		for (JsonNode s : json) {
			Comment c = new Comment();
			c.setDate(s.get("date").getTextValue());
			c.setLap(s.get("lap").getTextValue());
			// Newlines are deleted rather than turned into spaces, so text on separate lines joins
			// directly.
			c.setText(StringUtils.replaceLiteral(s.get("text").getTextValue(), "\n", ""));
			comments.add(c);
		}
		
		return comments;
	}
	
	/**
	 * Only one placeholder is filled, with the session id. The response must be an object holding
	 * a results array and a session object. Type and start or end times are not set here, unlike
	 * sessions parsed inside a race.
	 */
	public static Session parseSession(String url, Long sessionId) throws Exception {
		Session session = new Session();
		String urlBuild = url.replaceFirst("%@", String.valueOf(sessionId));
		Log.d("JSON", "urlBuildSession: "+urlBuild);
		JsonNode json = (JsonNode) RemoteJsonLoader.loadJsonNode(urlBuild, "UTF-8", true);
		
		JsonNode results = json.get("results");
		session.setResults(ApiParser.parseSessionResults(results));
		
		JsonNode sessionNode = json.get("session");
		session.setActualLap(sessionNode.get("actual_lap").getTextValue());
		session.setSessionId(sessionNode.get("session_id").getLongValue());
		session.setStatus(sessionNode.get("status").getLongValue());
		session.setFlag(sessionNode.get("flag").getTextValue());
		
		return session;
	}
	
	/**
	 * Keyed by position, so a duplicate position overwrites the earlier result.
	 */
	private static HashMap<Long, SessionResult> parseSessionResults(JsonNode results) {
		HashMap<Long, SessionResult> map = new HashMap<Long, SessionResult>();
		
		for (JsonNode s : results) {
			SessionResult sr = new SessionResult();
			sr.setDriverId(s.get("driver_id").getLongValue());
			sr.setGap(s.get("gap").getTextValue());
			sr.setPitstops(s.get("pitstops").getLongValue());
			sr.setPosition(s.get("position").getLongValue());
			// "out" may arrive as a boolean or as a number
			try {
				Boolean out = s.get("out").asBoolean();
				// True is stored as 1 and false as 0, so readers of getOut compare numbers
				// whichever form the feed used.
				if (out) {
					sr.setOut(new Long(1));
				} else {
					sr.setOut(new Long(0));
				}
			} catch (Exception e) {
				sr.setOut(s.get("out").getLongValue());
			}
			map.put(sr.getPosition(), sr);
		}
		
		return map;
	}
	
	/**
	 * Each race is keyed by circuit_id, so two events on the same circuit in one feed keep only
	 * the last one read. Race dates stay as strings, while each race's sessions get Calendar times
	 * through parseSessionList.
	 */
	public static HashMap<Long, Race> parseRaces(String url) throws Exception {
		HashMap<Long, Race> map = new HashMap<Long, Race>();
		JsonNode json = (JsonNode) RemoteJsonLoader.loadJsonNode(url, "UTF-8", true);
		
		for (JsonNode s : json) {
			Race r = new Race();
			r.setCircuitId(s.get("circuit_id").getLongValue());
			r.setCountryId(s.get("country_id").getLongValue());
			r.setEventId(s.get("event_id").getLongValue());
			r.setEndDate(s.get("end_date").getTextValue());
			r.setName(s.get("name").getTextValue());
			r.setSessions(ApiParser.parseSessionList(s.get("sessions")));
			r.setShortName(s.get("short_name").getTextValue());
			r.setStartDate(s.get("start_date").getTextValue());
			map.put(r.getCircuitId(), r);
		}
		
		return map;
	}
	
	/**
	 * Reads a sessions array node into a map keyed by session_id. The end_date and start_date text
	 * is converted with DateUtils.parseDate.
	 */
	public static HashMap<Long, Session> parseSessionList(JsonNode s) {
		HashMap<Long, Session> map = new HashMap<Long, Session>();
		
		for (JsonNode r : s) {
			Session se = new Session();
			se.setSessionId(r.get("session_id").getLongValue());
			se.setStatus(r.get("status").getLongValue());
			se.setType(r.get("type").getLongValue());
			se.setActualLap(r.get("actual_lap").getTextValue());
			se.setEndTime(DateUtils.parseDate(r.get("end_date").getTextValue()));
			se.setStartTime(DateUtils.parseDate(r.get("start_date").getTextValue()));
			map.put(se.getSessionId(), se);
		}
		
		return map;
	}
	
	/**
	 * Expects a single race object rather than an array. Its fields match those read by
	 * parseRaces, and its sessions go through parseSessionMap, which reads the same session fields
	 * as parseSessionList.
	 */
	public static Race parseNextRace(String url) throws Exception {
		Race race = new Race();
		Log.d("JSON", "urlNextRace: "+url);
		JsonNode json = (JsonNode) RemoteJsonLoader.loadJsonNode(url, "UTF-8", true);
		race.setCircuitId(json.get("circuit_id").getLongValue());
		race.setCountryId(json.get("country_id").getLongValue());
		race.setEventId(json.get("event_id").getLongValue());
		race.setEndDate(json.get("end_date").getTextValue());
		race.setName(json.get("name").getTextValue());
		race.setShortName(json.get("short_name").getTextValue());
		race.setStartDate(json.get("start_date").getTextValue());
		
		JsonNode sessions = json.get("sessions");
		race.setSessions(ApiParser.parseSessionMap(sessions));
		
		return race;
	}
	
	private static HashMap<Long, Session> parseSessionMap(JsonNode s) {
		HashMap<Long, Session> map = new HashMap<Long, Session>();
		
		for (JsonNode session : s) {
			Session se = new Session();
			se.setSessionId(session.get("session_id").getLongValue());
			se.setStatus(session.get("status").getLongValue());
			se.setType(session.get("type").getLongValue());
			se.setActualLap(session.get("actual_lap").getTextValue());
			se.setEndTime(DateUtils.parseDate(session.get("end_date").getTextValue()));
			se.setStartTime(DateUtils.parseDate(session.get("start_date").getTextValue()));
			map.put(se.getSessionId(), se);
		}
		
		return map;
	}

}
