/*
 * One driver's line in a session result: position, gap as text, pitstop count and an out code.
 * ApiParser stores out as 1 or 0 when the feed gives a boolean; otherwise it stores the feed's
 * number.
 */
package com.gm.a.model;

public class SessionResult {
	private Long driverId;
	private String gap;
	private Long out;
	private Long pitstops;
	private Long position;
	
	public Long getDriverId() {
		return driverId;
	}
	public void setDriverId(Long driverId) {
		this.driverId = driverId;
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
