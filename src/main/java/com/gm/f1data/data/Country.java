/*
 * A plain bean for a country's id, GMT offset, ISO code, name and flag. All of its fields are
 * boxed or strings, so an unset field reads as null.
 */
package com.gm.f1data.data;

/** A country: its GMT offset, ISO code, name and flag address (older data layer) */
public class Country {

	private Long country_id;
	/**
	 * A boxed Long, so callers that unbox it must handle null for a country whose offset was never
	 * set.
	 */
	private Long gmt;
	private String iso_code;
	private String name;
	private String flag;

	public Long getCountry_id() {
		return country_id;
	}

	public void setCountry_id(Long country_id) {
		this.country_id = country_id;
	}

	public Long getGmt() {
		return gmt;
	}

	public void setGmt(Long gmt) {
		this.gmt = gmt;
	}

	public String getIso_code() {
		return iso_code;
	}

	public void setIso_code(String iso_code) {
		this.iso_code = iso_code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
