/*
 * A Standing tied to one driver id; toString defers to the inherited implementation.
 */
package com.gm.a.model;

public class DriverStanding extends Standing {

	private Long driverId;

	public Long getDriverId() {
		return driverId;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
}
