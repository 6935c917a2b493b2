/*
 * Holds one commentary entry as three strings, its date, lap and text, each set on its own.
 */
package com.gm.a.model;

public class Comment {

	private String date;
	private String lap;
	private String text;
	
	public void setDate(String d) {
		date = d;
	}
	
	public String getLap() {
		return lap;
	}
	
	public void setLap(String l) {
		lap = l;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String t) {
		text = t;
	}

}
