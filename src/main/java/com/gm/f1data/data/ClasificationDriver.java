package com.gm.f1data.data;

public class ClasificationDriver extends Clasification {
	
	private Long driver_id;

	public Long getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(Long driver_id) {
		this.driver_id = driver_id;
	}
	
	@Override
	public String toString(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("ID_DRIVER: " + this.getDriver_id() + "\n");
		stringBuilder.append(super.toString());
	    return stringBuilder.toString();
	}

}
