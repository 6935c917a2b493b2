/*
 * Keeps the map handed to load() and returns it from getMap(); before load() runs, getMap()
 * returns null.
 */
package com.syredor;

import com.google.ads.mediation.MediationServerParameters;

import java.util.Map;

public class SyreDorServerParameters extends MediationServerParameters {

	Map<String, String> map;

	public SyreDorServerParameters() {
		super();
	}

	public Map<String, String> getMap() {
		return map;
	}
	
	@Override
	public void load(Map<String, String> map) {
		this.map = map;
	}
}
