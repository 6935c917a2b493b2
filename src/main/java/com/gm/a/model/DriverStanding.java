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
		// the built text is not used; the default representation is returned
		String value = "ID_DRIVER: "+this.getDriverId()+"\n";
		return super.toString();
	}
	
}
