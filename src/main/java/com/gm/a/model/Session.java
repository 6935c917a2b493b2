/*
 * Mutable holder for one race session: id, numeric status and type codes, current lap and flag as
 * text, results and start and end times as Calendars. ApiParser fills it in two ways. parseSession
 * sets results, lap, id, status and flag. The session lists inside races set id, status, type, lap
 * and both times.
 */
package com.gm.a.model;

import java.util.Calendar;
import java.util.HashMap;

public class Session {
	private Long sessionId;
	private Long status;
	private Long type;
	private String actualLap;
	private String flag;
	/**
	 * Keyed by each result's position, not by driver id, so iterating by key order 1, 2, 3 gives
	 * the running order.
	 */
	private HashMap<Long, SessionResult> results;
	private Calendar endTime;
	private Calendar startTime;
	
	public Long getSessionId() {
		return sessionId;
	}
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}
	public Long getStatus() {
		return status;
	}
	public void setStatus(Long status) {
		this.status = status;
	}
	public Long getType() {
		return type;
	}
	public void setType(Long type) {
		this.type = type;
	}
	public String getActualLap() {
		return actualLap;
	}
	public void setActualLap(String actualLap) {
		this.actualLap = actualLap;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public HashMap<Long, SessionResult> getResults() {
		return results;
	}
	public void setResults(HashMap<Long, SessionResult> results) {
		this.results = results;
	}
	public void setEndTime(Calendar parseDate) {
		endTime = parseDate;	
	}
	public Calendar getStartTime() {
		return startTime;
	}
	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}
	
}
