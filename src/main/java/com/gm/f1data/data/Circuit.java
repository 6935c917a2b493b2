/*
 * Mutable bean for one circuit and its event: ids, lap count, and text fields for length,
 * distance, lap record and dates. It also holds a map of Session objects keyed by Long, which Main
 * walks to print the next race's sessions. Nothing is checked or converted, and every field stays
 * null until its setter runs.
 */
package com.gm.f1data.data;

import java.util.HashMap;

public class Circuit{

	/**
	 * Wrapper Long, so an unset id is null rather than 0 and unboxing it throws.
	 */
	private Long circuit_id;
	
	private Long country_id;
	
	private Long laps;
	
	/**
	 * Length, race distance and record values are kept as plain strings, with no number parsing.
	 */
	private String length;
	
	private String name;
	
	private String race_distance;
	
	private String record_driver;
	
	private String record_lap_time;
	
	private String record_year;
	
	/**
	 * Start and end dates are raw strings; this class does not parse them or check their format.
	 */
	private String end_date;
	
	private Long event_id;
	
	private String nameCity;
	
	private String short_name;
	
	private String start_date;
	
	private String imageCircuit;
	
	public Long getCircuit_id() {
		return circuit_id;
	}

	public void setCircuit_id(Long circuit_id) {
		this.circuit_id = circuit_id;
	}

	public Long getCountry_id() {
		return country_id;
	}

	public void setCountry_id(Long country_id) {
		this.country_id = country_id;
	}

	
	public Long getLaps() {
		return laps;
	}

	public void setLaps(Long laps) {
		this.laps = laps;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	public String getRace_distance() {
		return race_distance;
	}

	public void setRace_distance(String race_distance) {
		this.race_distance = race_distance;
	}

	
	public String getRecord_driver() {
		return record_driver;
	}

	public void setRecord_driver(String record_driver) {
		this.record_driver = record_driver;
	}

	public String getRecord_lap_time() {
		return record_lap_time;
	}

	public void setRecord_lap_time(String record_lap_time) {
		this.record_lap_time = record_lap_time;
	}

	
	public String getRecord_year() {
		return record_year;
	}

	public void setRecord_year(String record_year) {
		this.record_year = record_year;
	}
	
	public String getEnd_date() {
		return end_date;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in end_date.
	 */
	public void setEnd_date(String dateCompetition) {
		this.end_date = dateCompetition;
	}
	
	public Long getEvent_id() {
		return event_id;
	}

	public void setEvent_id(Long event_id) {
		this.event_id = event_id;
	}

	public String getNameCity() {
		return nameCity;
	}

	public void setNameCity(String nameCity) {
		this.nameCity = nameCity;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}
	
	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	
	public String getImageCircuit() {
		return imageCircuit;
	}

	public void setImageCircuit(String imageCircuit) {
		this.imageCircuit = imageCircuit;
	}

	/**
	 * Sessions keyed by Long; the getter hands back this same map, so changes made by a caller are
	 * seen by the circuit. It is null until setMapSession runs, and Main calls entrySet on it
	 * directly.
	 */
	private HashMap<Long, Session> mapSession;

	public HashMap<Long, Session> getMapSession() {
		return mapSession;
	}

	public void setMapSession(HashMap<Long, Session> mapSession) {
		this.mapSession = mapSession;
	}

	
}
