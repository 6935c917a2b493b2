/*
 * Links a country string to one PublicityConcrete entry.
 */
package com.gm.f1data.data;

public class PublicityCountry {
    
	private String country;
	/**
	 * Starts as an empty instance, so the getter returns a non-null object until something sets
	 * this to null.
	 */
	private PublicityConcrete publicityConcrete = new PublicityConcrete();
	
	/**
	 * Replaces both fields instead of adding to them; a second call overwrites the first pair.
	 */
	public void addPublicityItem(String country, PublicityConcrete publicityConcrete){
		this.country = country;
		this.publicityConcrete = publicityConcrete;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public PublicityConcrete getPublicityConcrete() {
		return publicityConcrete;
	}
	
	public void setPublicityConcrete(PublicityConcrete publicityConcrete) {
		this.publicityConcrete = publicityConcrete;
	}
	
}
