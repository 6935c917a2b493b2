/*
 * Mutable bean for one driver's race result: position, gap text, pit-stop count and an out value.
 */
package com.gm.f1data.data;

public class Result {
	
	private Long driver_id;

	/**
	 * Gap is free text, not a number.
	 */
	private String gap;

	/**
	 * Long wrapper with no meaning fixed here; null when unset.
	 */
	private Long out;

	private Long pitstops;

	private Long position;

	public Long getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(Long driver_id) {
		this.driver_id = driver_id;
	}

	public String getGap() {
		return gap;
	}

	public void setGap(String gap) {
		this.gap = gap;
	}

	public Long getOut() {
		return out;
	}

	public void setOut(Long out) {
		this.out = out;
	}

	public Long getPitstops() {
		return pitstops;
	}

	public void setPitstops(Long pitstops) {
		this.pitstops = pitstops;
	}

	public Long getPosition() {
		return position;
	}

	public void setPosition(Long position) {
		this.position = position;
	}

}
