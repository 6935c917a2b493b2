/*
 * Pairs an ad network name with a refresh interval. AdViewMine turns the name into a builder
 * method name and passes timeRefresh to that network's refresh setting.
 */
package com.gm.androidlibraries.publicity;

public class PublicityItem {

	// Atributes
	private String name;
	private int timeRefresh;

	// Constructors
	public PublicityItem(String name, int timeRefresh) {
		this.name = name;
		this.timeRefresh = timeRefresh;
	}

	// Get & Set
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTimeRefresh() {
		return timeRefresh;
	}

	public void setTimeRefresh(int timeRefresh) {
		this.timeRefresh = timeRefresh;
	}


}
