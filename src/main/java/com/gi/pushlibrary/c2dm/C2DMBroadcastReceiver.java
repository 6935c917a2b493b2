package com.gi.pushlibrary.c2dm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives C2DM broadcasts and hands them to {@link C2DMBaseReceiver}.
 */
public class C2DMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		C2DMBaseReceiver.handleReceivedIntent(context, intent);
		// Reports RESULT_OK with no result data or extras once the intent has been handed on.
		setResult(Activity.RESULT_OK, null , null);
	}
}
