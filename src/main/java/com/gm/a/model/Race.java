/*
 * Mutable holder for one race event as ApiParser reads it: circuit, country and event ids, full
 * and short names, start and end dates, and the race's sessions. parseRaces keys whole races by
 * circuitId, so in that map the circuit id identifies the race. ApiParser sets only these fields.
 * Lap count, length, city, distance, lap record, record holder, record year and image URL stay
 * null unless a caller sets them.
 */
package com.gm.a.model;

import java.util.HashMap;

public class Race {

	private Long circuitId;
	private Long countryId;
	private Long laps;
	private String length;
	private String nameCity;
	private String raceDistance;
	private String recordDriver;
	private String lapRecord;
	private String recordYear;
	/**
	 * Start and end dates stay as the unparsed feed text. Session start and end times, by
	 * contrast, are converted to Calendar by ApiParser.
	 */
	private String endDate;
	private Long eventId;
	private String name;
	private String shortName;
	private String startDate;
	private String imageUrl;
	/**
	 * Keyed by session id. ApiParser builds it with put, so a later session with the same id
	 * replaces an earlier one. The setter keeps the given map itself, so changes made through
	 * getSessions show up here.
	 */
	private HashMap<Long, Session> sessions;

	public Long getCircuitId() {
		return circuitId;
	}

	public void setCircuitId(Long circuitId) {
		this.circuitId = circuitId;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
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
	
	public String getRaceDistance() {
		return raceDistance;
	}

	public void setRaceDistance(String raceDistance) {
		this.raceDistance = raceDistance;
	}

	public String getRecordDriver() {
		return recordDriver;
	}

	public void setRecordDriver(String recordDriver) {
		this.recordDriver = recordDriver;
	}

	public String getLapRecord() {
		return lapRecord;
	}

	public void setLapRecord(String lapRecord) {
		this.lapRecord = lapRecord;
	}

	public String getRecordYear() {
		return recordYear;
	}

	public void setRecordYear(String recordYear) {
		this.recordYear = recordYear;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public String getNameCity() {
		return nameCity;
	}

	public void setNameCity(String nameCity) {
		this.nameCity = nameCity;
	}
	
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public HashMap<Long, Session> getSessions() {
		return sessions;
	}

	public void setSessions(HashMap<Long, Session> sessions) {
		this.sessions = sessions;
	}

}
