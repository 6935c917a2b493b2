/*
 * Driver standing entry that adds a driver id to the fields inherited from Standing.
 */
package com.gm.f1data.data;

import com.gm.a.model.Standing;

public class ClasificationDriver extends Standing {
	
	private Long driver_id;

	public Long getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(Long driver_id) {
		this.driver_id = driver_id;
	}
	
	/**
	 * Prints the driver id line first, then the parent's text.
	 */
	@Override
	public String toString(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("ID_DRIVER: " + this.getDriver_id() + "\n");
		stringBuilder.append(super.toString());
	    return stringBuilder.toString();
	}

}
