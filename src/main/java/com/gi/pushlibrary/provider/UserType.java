package com.gi.pushlibrary.provider;

// Who the device registers for: an anonymous device or a user's account
public enum UserType {
	/**
	 * Device is ordinal 0 and Account 1; reordering the constants changes ordinal().
	 */
	Device,
	Account
}
