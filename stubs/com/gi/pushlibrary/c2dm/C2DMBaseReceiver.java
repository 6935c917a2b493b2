/*
 * Stand-in for Google's C2DM client base class (C2DM is a retired Google service): written from its
 * callers, it hands C2DM's broadcasts to the app's receiver service and dispatches them.
 */
package com.gi.pushlibrary.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {

	public static final String REGISTRATION_ACTION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";

	public C2DMBaseReceiver(String senderId) {
		super(senderId);
	}

	// A C2DM broadcast goes on to this package's receiver service, registered for C2DM's actions
	public static void handleReceivedIntent(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClass(context, C2DMReceiver.class);
		context.startService(service);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (REGISTRATION_ACTION.equals(intent.getAction())) {
			String registrationId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (intent.getStringExtra("unregistered") != null)
				onUnregistered(this);
			else if (error != null)
				onError(this, error);
			else if (registrationId != null)
				onRegistered(this, registrationId);
		} else if (RECEIVE_ACTION.equals(intent.getAction())) {
			onMessage(this, intent);
		}
	}

	public abstract void onRegistered(Context context, String registrationId);

	public abstract void onUnregistered(Context context);

	public abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);
}
