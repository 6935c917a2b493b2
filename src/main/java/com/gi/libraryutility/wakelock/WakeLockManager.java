/*
 * Holds at most one full wake lock: acquire creates and acquires one only when none is held, and
 * release frees it and clears the field so a later acquire makes a new one.
 */
package com.gi.libraryutility.wakelock;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockManager  {
	/*
	 * Clase ayudadora para acquire y release wakelock pantalla!
	 * 
	 * 

	<uses-permission android:name="android.permission.WAKE_LOCK" />
	 * 
	 */
	static PowerManager powerManager;
	static PowerManager.WakeLock wakeLock;
	private static String wakeLockTag = "WakeLockService";
	
	public static void acquire(Context context) { 
		if (powerManager == null)
			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (wakeLock == null) { 
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, wakeLockTag);
			wakeLock.acquire(); 
		} 
	}
	public static void release() {
		if (wakeLock != null) {
			wakeLock.release(); wakeLock = null;
		} 
	}
}
