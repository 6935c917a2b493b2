/*
 * Base for standings: a numeric position, plus points kept as the text read from the feed.
 */
package com.gm.a.model;

public class Standing {

	private Long position;
	private String points;
	public Long getPosition() {
		return position;
	}
	public void setPosition(Long position) {
		this.position = position;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	
}
