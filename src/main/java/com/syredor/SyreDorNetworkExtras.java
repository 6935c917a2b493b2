package com.syredor;

import com.google.ads.mediation.NetworkExtras;

public class SyreDorNetworkExtras implements NetworkExtras {

	/**
	 * Defaults to false; the adapter passes it to the ad on every request.
	 */
	boolean supressesBackDuringLoad = false;
	
	public SyreDorNetworkExtras() {
		super();
	}
	
	public boolean supressesBackDuringLoad() {
		return supressesBackDuringLoad;
	}

	/**
	 * Sets whether the ad should suppress the back button while it loads.
	 **/
	public void setSupressesBackDuringLoad(boolean supressesBackDuringLoad) {
		this.supressesBackDuringLoad = supressesBackDuringLoad;
	}

}
