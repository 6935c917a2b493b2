package com.gi.pushlibrary.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class C2dmClient {

	public static final String REGISTER_ACTION = "com.google.android.c2dm.intent.REGISTER";

	// Asks C2DM for a registration id for this application and the sender's account
	public static void register(Context context, String senderId) {
		Intent registration = new Intent(REGISTER_ACTION);
		// The PendingIntent identifies this app to the registration service. FLAG_IMMUTABLE is
		// required for PendingIntents on newer Android versions.
		registration.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		registration.putExtra("sender", senderId);
		// Addressed to the Google Services Framework package, which handles C2DM registration.
		registration.setPackage("com.google.android.gsf");
		context.startService(registration);
	}
}
