/*
 * Plain holder for one country record: id, a numeric gmt value, ISO code, name and flag image URL.
 * Each field has a getter and setter and none is validated.
 */
package com.gm.a.model;

public class TeamInfo {
	
	private Long countryId;
	private Long gmt;
	private String isoCode;
	private String name;
	private String flagUrl;
	
	public Long getCountryId() {
		return countryId;
	}
	
	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}
	
	public Long getGmt() {
		return gmt;
	}
	
	public void setGmt(Long gmt) {
		this.gmt = gmt;
	}
	
	public String getIsoCode() {
		return isoCode;
	}
	
	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getFlagUrl() {
		return flagUrl;
	}
	
	public void setFlagUrl(String flagUrl) {
		this.flagUrl = flagUrl;
	}
}
