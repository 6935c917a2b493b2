/*
 * Holds a named ad network ordering made of two Priority lists, a primary one and a secondary one.
 * The no-argument constructor starts with an empty name and two empty lists. The setters replace a
 * whole list at once.
 */
package com.gi.adslibrary.a;

import java.util.ArrayList;
import java.util.List;

// Clase para guardar el orden de los ad networks
public class AdProviderConfig {
	
	protected String name;
	private List<Priority> primary;
	private List<Priority> secondary;
	
	public AdProviderConfig(){
		this("", new ArrayList<Priority>(), new ArrayList<Priority>());
	}
	
	public AdProviderConfig(String name, List<Priority> primary, List<Priority> secondary){
		this.name = name;
		// Lists are kept by reference, so later changes through the caller's list or a getter's
		// result show up in this config.
		this.primary = primary;
		this.secondary = secondary;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public List<Priority> getPrimary(){
		return primary;
	}
	
	public void setPrimary(List<Priority> primary){
		this.primary = primary;
	}
	
	public List<Priority> getSecondary(){
		return secondary;
	}
	
	public void setSecondary(List<Priority> secondary){
		this.secondary = secondary;
	}
	
}
