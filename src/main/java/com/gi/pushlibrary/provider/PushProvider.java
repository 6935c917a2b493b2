/*
 * Renames Registration's members for callers: the token is the registration id, initialized is
 * registered, the register parameters are the registration parameters, and the status address is
 * the check address. Storage goes through Registration's preference methods. A settings object is
 * created on demand before saving.
 */
package com.gi.pushlibrary.provider;

import android.content.Context;

import com.gi.pushlibrary.model.Registration;
import com.gi.pushlibrary.model.Settings;

/**
 * The device's registration with the push server: the registration saved in preferences, or a new one
 * whose token (the C2DM registration id) the push server verifies.
 */
public class PushProvider extends Registration {

	/**
	 * Set only by the public constructor that takes a UserType; the other two constructors leave
	 * it null.
	 */
	private UserType userType;

	public PushProvider(Context context) {
		super(context);
	}

	protected PushProvider(Settings settings, String uid, String timeZoneId, String isoCode, String firmware, String model,
			String registrationId, String versionId, String senderMail, String senderId, boolean pushEnabled) {
		super(settings, uid, timeZoneId, isoCode, firmware, model, registrationId, versionId, senderMail, senderId, pushEnabled);
	}

	public PushProvider(UserType userType, String deviceId, String operatorCode, String language, String os, String deviceType,
			String token, String registerMethod, String accountName, String password, boolean pushEnabled) {
		// Null settings are passed here, and save later replaces them with settings built from its
		// context.
		super(null, deviceId, operatorCode, language, os, deviceType, token, registerMethod, password, accountName, pushEnabled);
		this.userType = userType;
	}

	public boolean isInitialized() {
		return isRegistered();
	}

	public String getToken() {
		return getRegistrationId();
	}

	public void setToken(String token) {
		setRegistrationId(token);
	}

	public String getRegisterParams() {
		return getRegistrationParams();
	}

	public String getStatusUrl() {
		return getCheckUrl();
	}

	public void save(Context context) {
		// Objects built with null settings reach this point without any, so settings are made
		// before the preferences are written.
		if (settings == null)
			settings = new Settings(context);
		saveToPreferences(context);
	}

	public void load(Context context) {
		loadFromPreferences(context);
	}
}
