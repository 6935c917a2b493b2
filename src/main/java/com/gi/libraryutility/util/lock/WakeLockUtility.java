/*
 * Keeps at most one full wake lock process-wide in static fields. wakeLock acquires it only when
 * none is held, and stopWakeLock releases it and clears it so it can be acquired again.
 */
package com.gi.libraryutility.util.lock;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtility {

	static PowerManager.WakeLock wl=null;
	static PowerManager pm=null;

	private static String tag="WakeLockService";
	
	public static void wakeLock(Context context) {
		
		if(pm==null)	{
			pm=(PowerManager)context.getSystemService(Context.POWER_SERVICE);
		}
		
		if (wl==null){
			wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, tag);
			wl.acquire();
		}
	}
	
	public static void stopWakeLock() {
		if (wl!=null) {
			wl.release();
			wl=null;
		}
	}
}
