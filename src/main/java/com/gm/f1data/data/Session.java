/*
 * A plain bean for one session of a race weekend. It holds boxed ids, status and type, the current
 * lap as text, start and end calendars, a flag string, and a map of results keyed by Long.
 */
package com.gm.f1data.data;

import java.util.Calendar;
import java.util.HashMap;

/** A session of a race weekend (older data layer) */
public class Session {

	private Long session_id;
	private Long status;
	private Long type;
	private String actual_lap;
	private Calendar start_date;
	private Calendar end_date;
	private String flag;
	/**
	 * Stores and returns the caller's own map, so changes made through either reference show in
	 * both.
	 */
	private HashMap<Long, Result> mapResult;

	public Long getSession_id() {
		return session_id;
	}

	public void setSession_id(Long session_id) {
		this.session_id = session_id;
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

	public String getActual_lap() {
		return actual_lap;
	}

	public void setActual_lap(String actual_lap) {
		this.actual_lap = actual_lap;
	}

	public Calendar getStart_date() {
		return start_date;
	}

	public void setStart_date(Calendar start_date) {
		this.start_date = start_date;
	}

	public void setEnd_date(Calendar end_date) {
		this.end_date = end_date;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public HashMap<Long, Result> getMapResult() {
		return mapResult;
	}

	public void setMapResult(HashMap<Long, Result> mapResult) {
		this.mapResult = mapResult;
	}
}
