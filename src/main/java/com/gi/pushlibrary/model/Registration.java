/*
 * Holds a device's push registration data, persists it under keys in the preference_c2dm store and
 * builds the server addresses for the register, unregister and check requests. A Registration is
 * either rebuilt from preferences, which also recomputes registered, or built from values, in
 * which case it is marked registered only after saveToPreferences. The attached Settings are saved
 * and loaded together with the registration fields.
 */
package com.gi.pushlibrary.model;

import android.content.Context;

import com.gi.androidutilities.logging.Logger;
import com.gi.prefs.Prefs;

import java.io.File;

public class Registration {

	private String senderId;
	private String senderMail;
	private String registrationId;
	private String uid;
	private String firmware;
	private String model;
	private String timeZoneId;
	private String isoCode;
	private String versionId;

	// Notification Settings
	protected Settings settings;

	protected boolean registered;
	private boolean pushEnabled;


	public Registration(Context context) {
		loadFromPreferences(context);
	}

	public Registration(Settings settings, String uid, String timeZoneId, String isoCode, String firmware, String model,
			String registrationId, String versionId,String senderMail, String senderId, boolean pushEnabled) {

		this.settings = settings;
		this.uid = uid;
		this.timeZoneId = timeZoneId;
		this.isoCode = isoCode;
		this.firmware = firmware;
		this.model = model;
		this.registrationId = registrationId;
		this.versionId = versionId;
		this.senderMail = senderMail;
		this.senderId = senderId;
		this.registered = false;
		this.pushEnabled = pushEnabled;
	}

	/**
	 * Builds base/register_download/uid/timeZoneId/isoCode/versionId, taking the base from the
	 * push.server system property when it is set. File.separator is used as the path separator.
	 * Only spaces are escaped; for example, a time zone "GMT +1" becomes "GMT%20+1".
	 */
	public String getRegisterUrl() {
		// register_download/UID/TIME_ZONE_ID/ISO_CODE/VERSION_ID
		final String productionURL = System.getProperty("push.server", "http://push-server.example") + File.separator
				+ "register_download"
				+ File.separator + uid
				+ File.separator + timeZoneId
				+ File.separator + isoCode
				+ File.separator + versionId;

		// REPLACE IN URL
		String url = productionURL.replace(" ", "%20");

		Logger.log("URL", url);
		return url;
	}

	/**
	 * Builds the form-style body for the register call; for example, model "Nexus One" gives
	 * MODEL=Nexus%20One. Only spaces are escaped, and GCM=True is always appended.
	 */
	public String getRegistrationParams() {
		String result = "FIRMWARE=" + firmware
			+ "&MODEL=" + model
			+ "&REGISTRATION_ID=" + registrationId
			+ "&GCM=True";

		result = result.replace(" ", "%20");
		Logger.log("URL", result);
		return result;
	}

	/**
	 * Uses the same base as the register URL and ends in unregister_download/uid/versionId.
	 */
	public String getUnregisterUrl() {
		final String url = System.getProperty("push.server", "http://push-server.example") +
				File.separator + "unregister_download" +
				File.separator + uid + File.separator + versionId;

		return url.replace(" ", "%20");
	}

	/**
	 * Takes its base from the push.static property or its default; for example, registration id R1
	 * and version 7 give base/static/a.gif?R1;check,7.
	 */
	public String getCheckUrl() {

		final String registrationId = this.registrationId;
		final String versionId = this.versionId;
		final String check = ";check," + versionId;

		final String url = System.getProperty("push.static", "http://static.push-server.example") + "/static/a.gif?";
		String result = url + registrationId + check;

		result = result.replace(" ", "%20");
		return result;

	}

	/**
	 * Settings are written first, then each registration field under its own key. Only a completed
	 * save sets registered to true.
	 */
	public void saveToPreferences(Context context) {
		settings.saveToPreferences(context);

		Prefs.setString(context, "preference_c2dm", "UID", uid);
		Prefs.setString(context, "preference_c2dm", "TIME_ZONE_ID", timeZoneId);
		Prefs.setString(context, "preference_c2dm", "ISO_CODE", isoCode);
		Prefs.setString(context, "preference_c2dm", "FIRMWARE", firmware);
		Prefs.setString(context, "preference_c2dm", "MODEL", model);
		Prefs.setString(context, "preference_c2dm", "REGISTRATION_ID", registrationId);
		Prefs.setString(context, "preference_c2dm", "VERSION_ID", versionId);
		Prefs.setString(context, "preference_c2dm", "SENDER_MAIL", senderMail);
		Prefs.setString(context, "preference_c2dm", "SENDER_ID", senderId);
		Prefs.setBoolean(context, "preference_c2dm", "PUSH_ENABLED", pushEnabled);

		registered = true;
	}

	public void loadFromPreferences(Context context) {

		settings = new Settings(context);

		uid = Prefs.getString(context, "preference_c2dm", "UID");
		timeZoneId = Prefs.getString(context, "preference_c2dm", "TIME_ZONE_ID");
		isoCode = Prefs.getString(context, "preference_c2dm", "ISO_CODE");
		firmware = Prefs.getString(context, "preference_c2dm", "FIRMWARE");
		model = Prefs.getString(context, "preference_c2dm", "MODEL");
		registrationId = Prefs.getString(context, "preference_c2dm", "REGISTRATION_ID");
		versionId = Prefs.getString(context, "preference_c2dm", "VERSION_ID");
		senderMail = Prefs.getString(context, "preference_c2dm", "SENDER_MAIL");
		senderId = Prefs.getString(context, "preference_c2dm", "SENDER_ID");
		pushEnabled = Prefs.getBoolean(context, "preference_c2dm", "PUSH_ENABLED");

		// Marked registered only when all eight identifying values differ from
		// Prefs.defaultString. Sender mail and the push-enabled flag are not part of the test.
		if (!uid.equals(Prefs.defaultString) && !timeZoneId.equals(Prefs.defaultString) && !isoCode.equals(Prefs.defaultString)
				&& !firmware.equals(Prefs.defaultString) && !model.equals(Prefs.defaultString) && !registrationId.equals(Prefs.defaultString)
				&& !versionId.equals(Prefs.defaultString) && !senderId.equals(Prefs.defaultString))
			registered = true;
		else
			registered = false;
	}

	public Settings getSettings() {
		return settings;
	}

	public String getRegistrationId() {
		return this.registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public String getVersionId() {
		return this.versionId;
	}

	public String getSenderId() {
		return this.senderId;
	}

	public boolean isRegistered() {
		return registered;
	}
}
