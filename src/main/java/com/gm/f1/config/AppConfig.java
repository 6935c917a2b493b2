/*
 * Holds app-wide static settings: a changeable expiry span in milliseconds, a relative temp
 * directory path, and fixed push-library notification and intent types.
 */
package com.gm.f1.config;

import com.gi.pushlibrary.model.Settings.IntentType;
import com.gi.pushlibrary.model.Settings.NotificationType;

public class AppConfig {
	/**
	 * 259200 × 1000 gives 259,200,000 ms (72 hours); the float product is exact, so Math.round
	 * returns that same value.
	 */
	public static long expirationMillis = Math.round(259200 * 1000f);
	public static String tmpDirectory = ".f1_racing/tmp/";
	
	public static final NotificationType notificationChannel = NotificationType.Notification;
	public static final IntentType startAction = IntentType.Start_class;
}
