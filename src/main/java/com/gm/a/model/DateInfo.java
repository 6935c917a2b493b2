package com.gm.a.model;

import com.gm.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateInfo {

	private String label;
	private String code;
	private String timestamp;
	private String formattedDate;
	private String dateSuffix;
	private String dateSeparator;
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getFormattedDate() {
		return formattedDate;
	}

	public String getDateSuffix() {
		return dateSuffix;
	}

	public void setDateSuffix(String dateSuffix) {
		this.dateSuffix = dateSuffix;
	}

	public String getDateSeparator() {
		return dateSeparator;
	}

	public void setDateSeparator(String dateSeparator) {
		this.dateSeparator = dateSeparator;
	}
	
	public void formatDate(String date, String lang) {
		Calendar c = DateUtils.parseDate(date);
		DateFormat format = lang.equalsIgnoreCase("es") ? new SimpleDateFormat("dd/MM/yyyy") : new SimpleDateFormat("yyyy/MM/dd");
		formattedDate = format.format(c.getTime());
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
}
