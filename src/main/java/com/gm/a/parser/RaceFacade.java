/*
 * Builds an in-memory model of a racing season while the object is being constructed. One
 * static-data JSON document supplies circuits, countries, teams with their drivers, news and the
 * next race. Further feeds add standings, the race calendar, per-driver results and per-driver
 * details. The load sequence first fills maps keyed by id and then enriches the objects already in
 * them, so later steps depend on earlier ones having filled circuits and drivers. URLs come from
 * the inherited Configuration getters, and their "%@" placeholder is filled with a language, an id
 * or a short name.
 */
package com.gm.a.parser;

import com.gm.a.model.DateInfo;
import com.gm.a.model.DriverStanding;
import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.model.SessionGroup;
import com.gm.a.model.TeamInfo;
import com.gm.a.model.TeamStanding;
import com.gm.a.model.TimingData;
import com.gm.util.DateUtils;
import com.gi.libraryutility.text.RemoteJsonLoader;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

public class RaceFacade extends Configuration {
	// Member variable definition
	private HashMap<Long, TeamInfo> countries;
	/**
	 * Teams keyed by team_id, each holding its own map of the drivers listed under it.
	 */
	private HashMap<Long, SessionGroup> teams;
	/**
	 * Every driver from every team, keyed by driver_id; the team maps hold the same TimingData
	 * objects, so enrichment done here is also visible through teams.
	 */
	private HashMap<Long, TimingData> drivers;
	/**
	 * News items keyed by their position in the feed, starting at 0.
	 */
	private HashMap<Long, DateInfo> news;
	/**
	 * Circuits keyed by circuit_id; after mergeCircuits, matching entries also carry the
	 * calendar's event and session data.
	 */
	private HashMap<Long, Race> circuits;
	private HashMap<Long, TeamStanding> teamStandings;
	private HashMap<Long, DriverStanding> driverStandings;
	private Race nextRace;
	private String tag = "FacadeStatic";
	
	// Constructor to load all the data
	public RaceFacade(String language, String country, boolean parsePublicity) throws Exception {
		super(country, parsePublicity);
		load(getStaticDataUrl(), language);
	}
	
	// Method that loads all the data from RemoteJsonLoader
	@SuppressWarnings("unchecked")
	private synchronized void load(String formatURL, String language) throws Exception {
		// Only the first "%@" in the static-data URL is replaced by the language code.
		JsonNode rootNode = (JsonNode) RemoteJsonLoader.loadJsonNode(formatURL.replaceFirst("%@", language), "UTF-8", true);
		
		// Data retrieved 
		loadCircuits(rootNode.get("circuits"));
		loadCountries(rootNode.get("countries"));
		loadTeams(rootNode.get("drivers"));
		loadNews(rootNode.get("news"), language);
		loadNextRace(rootNode.get("next_race"));
		driverStandings = ApiParser.parseDriverStandings(getDriversClassificationUrl());
		teamStandings = ApiParser.parseTeamStandings(getTeamsClassificationUrl());		
		mergeCircuits();
		loadDriverResults();
		loadDriverDetails();
	}
	
	// Method that loads the results of each driver and adds them to the TimingData object
	@SuppressWarnings("unchecked")
	private void loadDriverResults() throws Exception {
		// Each element must carry a driver_id already loaded from the static data; an unknown id
		// yields null, and setHistory then throws a NullPointerException, which aborts the whole
		// load.
		JsonNode rootNode = (JsonNode) RemoteJsonLoader.loadJsonNode(getStatsDriversUrl(), "UTF-8", true);
		for (JsonNode driverNode : rootNode) {
			TimingData td = drivers.get(driverNode.get("driver_id").getLongValue());
			td.setHistory(toIntArray(driverNode.get("results")));
			drivers.put(td.getDriverId(), td);
		}
	}

	// Method that converts the integer values of the JsonNode into an array
	private Object[] toIntArray(JsonNode node) {
		// Stores boxed Integer values in feed order, e.g. a results array [1, 4, 2] becomes {1, 4,
		// 2}.
		Object[] results = new Object[node.size()];
		int index = 0;
		for (JsonNode r : node) {
			results[index] = r.getIntValue();
			index++;
		}
		return results;
	}
	
	// Method that loads the details of each driver and adds it to the TimingData object
	@SuppressWarnings("unchecked")
	private void loadDriverDetails() throws Exception {
		// Unlike the array-shaped stats feed, this document is an object whose field names are
		// driver ids written as text.
		JsonNode rootNode = (JsonNode) RemoteJsonLoader.loadJsonNode(getDataDriversUrl(), "UTF-8", false);
		for (Map.Entry<Long, TimingData> e : drivers.entrySet()) {
			TimingData td = e.getValue();
			JsonNode driverNode = rootNode.get(String.valueOf(td.getDriverId()));
			// Drivers without an entry keep only their static-data fields and get no image URL.
			if (driverNode != null) {
				td.setDateBirth(driverNode.get("fechaNac").getTextValue());
				td.setPlaceBirth(driverNode.get("lugarNac").getTextValue());
				td.setVictories(driverNode.get("victorias").getLongValue());
				td.setPodiums(driverNode.get("podios").getLongValue());
				td.setPolePositions(driverNode.get("poles").getLongValue());
				td.setChampionships(driverNode.get("titulos").getLongValue());
				td.setImageUrl(getDriverFormatUrl().replaceFirst("%@", td.getShortName()));
				// Replacing the value of an existing key is not a structural change, so it does
				// not disturb the entry-set iteration.
				drivers.put(td.getDriverId(), td);
			}
		}
	}

	// Method that merges the newly received Race objects with those already created
	private void mergeCircuits() throws Exception {
		HashMap<Long, Race> calendar = ApiParser.parseRaces(getCalendarUrl());
		for (Map.Entry<Long, Race> entry : calendar.entrySet()) {
			Race race = entry.getValue();
			try {
				// If the calendar names a circuit_id with no static circuit, get returns null, the
				// first setter throws, and the catch keeps the calendar's Race unchanged;
				// otherwise the static Race keeps its laps, length, record and image and takes the
				// calendar's event id, dates, name, short name and sessions.
				Race circuit = circuits.get(race.getCircuitId());
				circuit.setEventId(race.getEventId());
				circuit.setEndDate(race.getEndDate());
				circuit.setName(race.getName());
				circuit.setSessions(race.getSessions());
				circuit.setShortName(race.getShortName());
				circuit.setStartDate(race.getStartDate());
				race = circuit;
			} catch (Exception e) {
				// no matching circuit: keep the received race
			}
			// Either the enriched static Race or the calendar's own Race is stored under the
			// calendar's circuit id.
			circuits.put(race.getCircuitId(), race);
		}
	}
	
	// Method that loads the list of Circuits from a JsonNode into an HashMap
	private void loadCircuits(JsonNode jsonNode) {
		// A duplicate circuit_id overwrites the earlier entry, so the last occurrence wins.
		circuits = new HashMap<Long, Race>();
		for (JsonNode node : jsonNode) {
			Race race = new Race();
			race.setCircuitId(node.get("circuit_id").getLongValue());
			race.setCountryId(node.get("country_id").getLongValue());
			race.setLaps(node.get("laps").getLongValue());
			race.setLength(node.get("length").getTextValue());
			race.setNameCity(node.get("name").getTextValue());
			race.setRaceDistance(node.get("race_distance").getTextValue());
			race.setRecordDriver(node.get("record_driver").getTextValue());
			race.setLapRecord(node.get("record_lap_time").getTextValue());
			race.setRecordYear(node.get("record_year").getTextValue());
			// The image URL fills the format's first "%@" with the numeric id, e.g. circuit 7 puts
			// "7" in place of the placeholder.
			race.setImageUrl(getCircuitFormatUrl().replaceFirst("%@", String.valueOf(race.getCircuitId())));
			circuits.put(race.getCircuitId(), race);
		}
	}

	// Method that loads the countries from a JsonNode into an HashMap
	private void loadCountries(JsonNode jsonNode) {
		// Countries are modelled as TeamInfo objects keyed by country_id, and each flag URL is
		// built from the country's ISO code.
		countries = new HashMap<Long, TeamInfo>();
		for (JsonNode node : jsonNode) {
			TeamInfo country = new TeamInfo();
			country.setCountryId(node.get("country_id").getLongValue());
			country.setGmt(node.get("gmt").getLongValue());
			country.setIsoCode(node.get("iso_code").getTextValue());
			country.setName(node.get("name").getTextValue());
			country.setFlagUrl(getFlagFormatUrl().replaceFirst("%@", country.getIsoCode()));
			countries.put(country.getCountryId(), country);
		}
	}
	
	// Method that loads the list of Teams from a JsonNode into an HashMap
	private void loadTeams(JsonNode jsonNode) {
		// drivers is reset here rather than in loadDrivers, because loadDrivers runs once per team
		// and must accumulate drivers across all teams.
		teams = new HashMap<Long, SessionGroup>();
		drivers = new HashMap<Long, TimingData>();
		for (JsonNode node : jsonNode) {
			SessionGroup team = new SessionGroup();
			team.setDrivers(loadDrivers(node.get("drivers")));
			team.setTeamId(node.get("team_id").getLongValue());
			team.setName(node.get("name").getTextValue());
			team.setShortName(node.get("short_name").getTextValue());
			// String.valueOf turns a null short name into the text "null" instead of failing.
			team.setCarImageUrl(getCarFormatUrl().replaceFirst("%@", String.valueOf(team.getShortName())));
			teams.put(team.getTeamId(), team);
		}
	}

	// Method that loads the list of TimingData of the JsonNode
	private HashMap<Long, TimingData> loadDrivers(JsonNode jsonNode) {
		HashMap<Long, TimingData> d = new HashMap<Long, TimingData>();
		for (JsonNode node : jsonNode) {
			TimingData driver = new TimingData();
			try {
				// The active flag may arrive as a number or a boolean; if reading it as a number
				// throws, it is read as a boolean and stored as 1 for true or 0 for false.
				driver.setActive(node.get("active").asLong());
			} catch (Exception e) {
				if (node.get("active").getBooleanValue()) {
					driver.setActive(new Long(1));
				} else {
					driver.setActive(new Long(0));
				}
			}
			driver.setCountryId(node.get("country_id").getLongValue());
			driver.setDriverId(node.get("driver_id").getLongValue());
			driver.setName(node.get("name").getTextValue());
			driver.setNumber(node.get("number").getLongValue());
			driver.setShortName(node.get("short_name").getTextValue());
			d.put(driver.getDriverId(), driver);
		}
		// The team keeps the returned local map, while the shared drivers map receives the same
		// objects.
		drivers.putAll(d);
		return d;
	}

	// Method that loads the list of News from a JsonNode into an HashMap
	@SuppressWarnings({ "deprecation" })
	public void loadNews(JsonNode jsonNode, String language) {
		news = new HashMap<Long, DateInfo>();
		long index = 0;
		for (JsonNode node : jsonNode) {
			DateInfo newsItem = new DateInfo();
			newsItem.setContent(node.get("content").getTextValue());
			newsItem.setImage(node.get("image").getTextValue());
			newsItem.setTitle(node.get("title").getTextValue());
			newsItem.formatDate(node.get("created").getTextValue(), language);
			
			// Image paths are split at the last dot, e.g. "img/a.jpg" gives base "img/a" and ext
			// ".jpg", hence "img/a.44x44.jpg" and "img/a.480x320.jpg"; with no dot, lastIndexOf
			// returns -1 and substring throws.
			String base = newsItem.getImage().substring(0, newsItem.getImage().lastIndexOf("."));
			String ext = newsItem.getImage().substring(newsItem.getImage().lastIndexOf("."));
			newsItem.setImageIco(base + ".44x44" + ext);
			newsItem.setImageWeb(base + ".480x320" + ext);
			
			// Keys 0, 1, 2 and so on follow feed order; use the keys, not HashMap iteration, to
			// recover that order.
			news.put(index, newsItem);
			index++;
		}
	}
	
	// Method that loads the next Race from a JsonNode into the global variable nextRace
	private void loadNextRace(JsonNode jsonNode) {
		// next_race is a single object rather than an array, and it is kept apart from circuits.
		nextRace = new Race();
		nextRace.setCircuitId(jsonNode.get("circuit_id").getLongValue());
		nextRace.setCountryId(jsonNode.get("country_id").getLongValue());
		nextRace.setEventId(jsonNode.get("event_id").getLongValue());
		nextRace.setEndDate(jsonNode.get("end_date").getTextValue());
		nextRace.setName(jsonNode.get("name").getTextValue());
		nextRace.setShortName(jsonNode.get("short_name").getTextValue());
		nextRace.setStartDate(jsonNode.get("start_date").getTextValue());
		nextRace.setSessions(loadSessions(jsonNode.get("sessions")));
	}
	
	// Method that loads the list of Sessions from a JsonNode into an HashMap
	private HashMap<Long, Session> loadSessions(JsonNode jsonNode) {
		HashMap<Long, Session> sessions = new HashMap<Long, Session>();
		for (JsonNode node : jsonNode) {
			Session session = new Session();
			session.setSessionId(node.get("session_id").getLongValue());
			session.setStatus(node.get("status").getLongValue());
			session.setType(node.get("type").getLongValue());
			session.setActualLap(node.get("actual_lap").getTextValue());
			// Both times must have the yyyy-MM-ddTHH:mm:ss form that DateUtils.parseDate splits
			// apart.
			session.setEndTime(DateUtils.parseDate(node.get("end_date").getTextValue()));
			session.setStartTime(DateUtils.parseDate(node.get("start_date").getTextValue()));
			sessions.put(session.getSessionId(), session);
		}
		return sessions;
	}
	
	
	// GETTERS and SETTERS
	public Race getNextRace() {
		return nextRace;
	}
	public void setNextRace(Race nextRace) {
		this.nextRace = nextRace;
	}
	/**
	 * Each getter returns the internal map itself, so changes made by callers alter the facade's
	 * state.
	 */
	public HashMap<Long, TeamInfo> getCountries() {
		return countries;
	}
	public HashMap<Long, SessionGroup> getTeams() {
		return teams;
	}
	public HashMap<Long, TimingData> getDrivers() {
		return drivers;
	}
	public HashMap<Long, DateInfo> getNews() {
		return news;
	}
	public HashMap<Long, Race> getCircuits() {
		return circuits;
	}
	public HashMap<Long, DriverStanding> getDriverStandings() {
		return driverStandings;
	}
	public HashMap<Long, TeamStanding> getTeamStandings() {
		return teamStandings;
	}

}
