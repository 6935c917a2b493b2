/*
 * Holds one team's name, short name, id and car image URL, together with a map of TimingData for
 * its drivers keyed by Long.
 */
package com.gm.a.model;

import java.util.HashMap;

public class SessionGroup {

	private String name;
	private String shortName;
	private Long teamId;
	private String carImageUrl;
	/**
	 * Stored and returned as the same map instance, so callers share it and can change it.
	 */
	private HashMap<Long, TimingData> drivers;
	
	public String getName() {
		return name;
	}
	
	public void setName(String t) {
		name = t;
	}
	
	public String getShortName() {
		return shortName;
	}
	
	public void setShortName(String st) {
		shortName = st;
	}
	
	public Long getTeamId() {
		return teamId;
	}
	
	public void setTeamId(Long p) {
		teamId = p;
	}

	public void setCarImageUrl(String carImageUrl) {
		this.carImageUrl = carImageUrl;		
	}
	
	public HashMap<Long, TimingData> getDrivers() {
		return drivers;
	}

	public void setDrivers(HashMap<Long, TimingData> drivers) {
		this.drivers = drivers;
	}

}
