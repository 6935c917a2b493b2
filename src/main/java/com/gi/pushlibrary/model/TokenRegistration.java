/*
 * Extends the push registration with a list of extra tokens, which are appended to the register
 * URL and stored as one joined string under the tokens key. joinTokens writes that format and
 * loadTokens reads it back, so the two must change together.
 */
package com.gi.pushlibrary.model;

import android.content.Context;

import com.gi.androidutilities.logging.Logger;
import com.gi.prefs.Prefs;
import com.gi.pushlibrary.provider.PushProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TokenRegistration extends PushProvider {


	// Other tokens
	private List<String> tokens;

	public TokenRegistration(Context context) {
		super(context);
		// Passing false reads only the tokens key and skips reloading the base fields.
		loadTokens(context, false);
	}

	public TokenRegistration(Settings settings, String uid, String timeZoneId, String isoCode, String firmware, String model,
			String registrationId, String versionId, String senderMail, String senderId, List<String> tokens, boolean pushEnabled) {

		super(settings, uid, timeZoneId, isoCode, firmware, model, registrationId, versionId, senderMail, senderId, pushEnabled);
		this.tokens = tokens;
	}

	@Override
	public String getRegisterUrl() {
		// For example, tokens [a, b] turn .../versionId into .../versionId/a_b.
		return super.getRegisterUrl() + joinTokens();
	}

	@Override
	public void saveToPreferences(Context context) {
		super.saveToPreferences(context);
		Logger.log("Save", "Save To Preferences");
		Prefs.setString(context, "preference_c2dm", "tokens", joinTokens());
	}

	@Override
	public void loadFromPreferences(Context context) {
		loadTokens(context, true);
	}

	@Override
	public String getRegistrationParams() {
		return super.getRegistrationParams();
	}

	@Override
	public String getUnregisterUrl() {
		return super.getUnregisterUrl();
	}

	public void loadTokens(Context context, boolean loadBase) {
		if (loadBase)
			super.loadFromPreferences(context);

		String jointTokens = Prefs.getString(context, "preference_c2dm", "tokens");
		// A missing tokens entry marks the registration as unregistered. Otherwise separators are
		// stripped and the rest is split on underscores: "/a_b" gives [a, b], and the empty marker
		// "/_" gives an empty list.
		if (jointTokens!= null && !jointTokens.equals(Prefs.defaultString)) {
			jointTokens = jointTokens.replace(File.separator, "");
			tokens = Arrays.asList(jointTokens.split("_"));
		} else
			this.registered = false;

	}

	/**
	 * Writes the first token after a separator and the rest after underscores. A null or empty
	 * list becomes "/_", so the URL still gets a segment.
	 */
	private String joinTokens() {
		StringBuilder jointTokens = new StringBuilder();

		if (tokens != null && tokens.size() > 0) {
			jointTokens.append(File.separator + tokens.get(0));
			for (int i = 1; i < tokens.size(); i++) {
				jointTokens.append("_" + tokens.get(i));
			}
		} else
			jointTokens.append(File.separator + "_");

		return jointTokens.toString();
	}
}
