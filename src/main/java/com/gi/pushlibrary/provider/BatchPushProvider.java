/*
 * Both constructors only forward to TokenRegistration: one builds from a context, the other from
 * every field, including the list of the device's other tokens.
 */
package com.gi.pushlibrary.provider;

import android.content.Context;

import com.gi.pushlibrary.model.TokenRegistration;

import java.util.List;

/**
 * A registration that carries the device's other tokens too.
 */
public class BatchPushProvider extends TokenRegistration {

	public BatchPushProvider(Context context) {
		super(context);
	}

	public BatchPushProvider(UserType userType, String deviceId, String operatorCode, String language, String os, String deviceType,
			String token, String registerMethod, String accountName, String password, List<String> tokens, boolean pushEnabled) {
		// Null is passed as the first argument, and the tokens list and pushEnabled are handed
		// through.
		super(null, deviceId, operatorCode, language, os, deviceType, token, registerMethod, password, accountName, tokens, pushEnabled);
	}
}
