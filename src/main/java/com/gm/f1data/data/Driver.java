/*
 * Mutable bean for one driver: ids, racing number, career counters, name, birth data, image
 * reference and race results. Every field uses a wrapper type or reference, so each reads as null
 * until set, and no setter checks its value. Main prints several of these fields when it lists the
 * loaded drivers.
 */
package com.gm.f1data.data;

public class Driver {

	/**
	 * Kept as a Long, not a boolean, so the caller decides which values mean active; null is
	 * possible.
	 */
	private Long active;
	
	private Long country_id;
	
	private Long driver_id;
	
	private Long number;
	
	/**
	 * Counters are Long wrappers, so an unset count is null rather than 0 and arithmetic on it
	 * must check for null.
	 */
	private Long podiums;
	
	private Long polePositions;
	
	private Long championships;
	
	private Long victories;
	
	private String name;
	
	/**
	 * Birth date is raw text with no format enforced here.
	 */
	private String dateBirth;
	
	private String short_name;
	
	private String placeBirth;
	

	public Long getActive() {
		return active;
	}

	public void setActive(Long active) {
		this.active = active;
	}

	public Long getCountry_id() {
		return country_id;
	}
	
	public void setCountry_id(Long country_id) {
		this.country_id = country_id;
	}
	
	public Long getDriver_id() {
		return driver_id;
	}
	
	public void setDriver_id(Long driver_id) {
		this.driver_id = driver_id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public Long getNumber() {
		return number;
	}
	
	public void setNumber(Long number) {
		this.number = number;
	}

	public String getShort_name() {
		return short_name;
	}
	
	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	/**
	 * Untyped array; callers must cast each element, and the getter returns this same array rather
	 * than a copy.
	 */
	private Object[] listResultsRace;

	public Object[] getListResultsRace() {
		return listResultsRace;
	}

	public void setListResultsRace(Object[] listResultsRace) {
		this.listResultsRace = listResultsRace;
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

	/**
	 * Image reference stored as a string; Main prints it as urlImage.
	 */
	private String imageDriver;

	public String getImageDriver() {
		return imageDriver;
	}

	public void setImageDriver(String imageDriver) {
		this.imageDriver = imageDriver;
	}
	

	
}
