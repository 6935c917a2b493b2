package com.gm.a.model;

import java.util.HashMap;

public class SessionGroup {

	private String title;
	private String subtitle;
	private Long position;
	private String note;
	private HashMap<Long, TimingData> entries;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String t) {
		title = t;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public void setSubtitle(String st) {
		subtitle = st;
	}
	
	public Long getPosition() {
		return position;
	}
	
	public void setPosition(Long p) {
		position = p;
	}

	public void setNote(String note) {
		this.note = note;		
	}
	
	public HashMap<Long, TimingData> getEntries() {
		return entries;
	}

	public void setEntries(HashMap<Long, TimingData> entries) {
		this.entries = entries;
	}

}
