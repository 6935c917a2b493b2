/*
 * Holds one driver's profile and career record: driver and country ids, name, short name, car
 * number and active value. It also keeps birth date and place as text, counts of victories,
 * podiums, pole positions and championships, an image URL and an untyped history array. Every
 * field is set independently, and nothing here checks that the counts agree with each other.
 */
package com.gm.a.model;

public class TimingData {
	
	/**
	 * A Long rather than a boolean, so readers must agree on which numbers mean active.
	 */
	private Long active;
	private Long countryId;
	private Long driverId;
	private String name;
	private Long number;
	private String shortName;
	/**
	 * Kept as raw text; unlike session times it is never parsed into a Calendar.
	 */
	private String dateBirth;
	private String placeBirth;
	private Long victories;
	private Long podiums;
	private Long polePositions;
	private Long championships;
	private String imageUrl;
	/**
	 * Untyped array passed in and out as the same instance. Callers share it and must know the
	 * element types they put in.
	 */
	private Object[] history;

	public void setActive(Long a) {
		active = a;
	}
	
	public Long getCountryId() {
		return countryId;
	}
	
	public void setCountryId(Long p) {
		countryId = p;
	}
	
	public Long getDriverId() {
		return driverId;
	}
	
	public void setDriverId(Long id) {
		driverId = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNumber(Long number) {
		this.number = number;
	}
	
	public String getShortName() {
		return shortName;
	}
	
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	public Object[] getHistory() {
		return history;
	}
	
	public void setHistory(Object[] history) {
		this.history = history;
	}

	public String getDateBirth() {
		return dateBirth;
	}

	public void setDateBirth(String dateBirth) {
		this.dateBirth = dateBirth;
	}

	public String getPlaceBirth() {
		return placeBirth;
	}

	public void setPlaceBirth(String placeBirth) {
		this.placeBirth = placeBirth;
	}

	public Long getVictories() {
		return victories;
	}

	public void setVictories(Long victories) {
		this.victories = victories;
	}

	public Long getPodiums() {
		return podiums;
	}

	public void setPodiums(Long podiums) {
		this.podiums = podiums;
	}
	
	public Long getPolePositions() {
		return polePositions;
	}

	public void setPolePositions(Long polePositions) {
		this.polePositions = polePositions;
	}
	
	public Long getChampionships() {
		return championships;
	}

	public void setChampionships(Long championships) {
		this.championships = championships;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
}
