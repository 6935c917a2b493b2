package com.gm.f1.config;

import com.gi.pushlibrary.config.PushConfig.Action;
import com.gi.pushlibrary.config.PushConfig.NotificationChannel;

public class AppConfig {
	public static long expirationMillis = Math.round(259200 * 1000f);
	public static String tmpDirectory = ".f1_racing/tmp/";
	
	public static final NotificationChannel notificationChannel = NotificationChannel.Notification;
	public static final Action startAction = Action.Start_class;
}
