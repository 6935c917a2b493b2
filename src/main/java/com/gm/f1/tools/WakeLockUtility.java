/*
 * Holds one process-wide full wake lock in static fields: wakeLock acquires it only while none is
 * held, and stopWakeLock releases and clears it.
 */
package com.gm.f1.tools;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtility {

static PowerManager pm;
static PowerManager.WakeLock wl;
private static String tag = "WakeLockService";

	public static void wakeLock(Context context){
		if(pm == null)
			pm =
				(PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if(wl == null){
				wl = pm.newWakeLock(
						PowerManager.FULL_WAKE_LOCK, tag);
				wl.acquire();
			}
				
	}
	
	public static void stopWakeLock(){
		if(wl != null){
			wl.release();
			wl = null;}
		
	}
}
