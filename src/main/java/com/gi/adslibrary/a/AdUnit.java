/*
 * Plain data holder for one ad network slot: priority, name, publisher id, string extras, an
 * enabled flag and a rank. The provider classes read the publisher id and named extras keys from
 * it to build their ad views.
 */
package com.gi.adslibrary.a;

import java.util.HashMap;

public class AdUnit {
	
	private int priority;
	private String name;
	private String publisherId;
	/**
	 * Null until setExtras is called, so readers must check for null before looking up keys, as
	 * SmaatoNetwork does.
	 */
	private HashMap<String, String> extras;
	private boolean enabled;
	private int rank;
	
	public int getPriority() {
		return priority;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getPublisherId() {
		return publisherId;
	}
	
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	
	public HashMap<String, String> getExtras() {
		return extras;
	}

	public void setExtras(HashMap<String, String> extras) {
		this.extras = extras;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}

}
