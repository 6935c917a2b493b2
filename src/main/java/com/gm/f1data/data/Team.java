/*
 * Mutable bean for a team: names, id, car image reference and a map of its drivers keyed by Long.
 */
package com.gm.f1data.data;

import java.util.HashMap;

public class Team {
	
	private String name;
	
	private String short_name;
	
	private Long team_id;
	
	private String imageCar;

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public Long getTeam_id() {
		return team_id;
	}

	public void setTeam_id(Long team_id) {
		this.team_id = team_id;
	}
	
	public String getImageCar() {
		return imageCar;
	}

	public void setImageCar(String imageCar) {
		this.imageCar = imageCar;
	}
	
	
	/**
	 * Null until set; the getter returns this same map, so callers that change it change the
	 * team's map.
	 */
	private HashMap<Long, Driver> mapDriver;

	public HashMap<Long, Driver> getMapDriver() {
		return mapDriver;
	}

	public void setMapDriver(HashMap<Long, Driver> mapDriver) {
		this.mapDriver = mapDriver;
	}

	
	
	
}
