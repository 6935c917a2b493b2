package com.gi.pushlibrary.model;

// One success or error of the push server's answer
public class ResultMessage {

	private final String code;
	private final String description;

	public ResultMessage(String code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * The text shown is the description, not the code.
	 */
	public String getMessage() {
		return description;
	}
}
