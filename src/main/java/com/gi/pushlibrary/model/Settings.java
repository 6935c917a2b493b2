/*
 * Keeps the options for showing a push message and mirrors them in the preference_c2dm store:
 * notification type, intent type, title, icon, URL, target class names, the default-layout flag
 * and the version-check fields. C2DMReceiver overwrites them from message extras through the parse
 * methods and the string-based setters. These ignore values they can't read, so such fields keep
 * what was last loaded or set. The payload is held only in memory and is neither saved nor loaded.
 */
package com.gi.pushlibrary.model;

import android.content.Context;

import com.gi.prefs.Prefs;

public class Settings {
	private String title;
	private String icon;
	private String mainClass;
	private String serviceClass;
	private NotificationType notificationType;
	private IntentType intentType;
	private String url;
	private String payload;
	private Boolean defaultNotification;

	// checks
	private Boolean checkAlive;
	private String checkId;

	/**
	 * Each instance starts from the stored values, so a new Settings reflects the last saved
	 * state.
	 */
	public Settings(Context context) {
		loadFromPreferences(context);
	}

	public void saveToPreferences(Context context) {

		// Enum fields are stored by name. A null field is stored as "null", which fails validation
		// on load and leaves the field null.
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_TYPE", String.valueOf(notificationType));
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_TYPE_INTENT", String.valueOf(intentType));

		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_TITLE", title);
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_TITLE", title);
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_ICON", icon);
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_URL", url);
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_MAIN_CLASS", mainClass);
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_SERVICE_CLASS", serviceClass);
		Prefs.setBoolean(context, "preference_c2dm", "NOTIFICATION_DEFAULT", defaultNotification);

		Prefs.setBoolean(context, "preference_c2dm", "NOTIFICATION_CHECK_ALIVE", checkAlive);
		Prefs.setString(context, "preference_c2dm", "NOTIFICATION_ID_CHECK", checkId);
	}

	/**
	 * Both types go through the parse methods, so a stored string that is not an enum name is
	 * ignored instead of making valueOf throw.
	 */
	public void loadFromPreferences(Context context) {

		final String tempNotificationType = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_TYPE");
		final String tempIntentType = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_TYPE_INTENT");

		parseNotificationType(tempNotificationType);
		parseIntentType(tempIntentType);

		title = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_TITLE");
		icon = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_ICON");
		url = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_URL");
		mainClass = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_MAIN_CLASS");
		serviceClass = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_SERVICE_CLASS");
		defaultNotification = Prefs.getBoolean(context, "preference_c2dm", "NOTIFICATION_DEFAULT");

		// checks
		checkAlive = Prefs.getBoolean(context, "preference_c2dm", "NOTIFICATION_CHECK_ALIVE");
		checkId = Prefs.getString(context, "preference_c2dm", "NOTIFICATION_ID_CHECK");
	}

	/**
	 * Accepts only an exact, case-sensitive constant name. For example, "Check" sets Check, while
	 * "check", "" or null leave the current type unchanged.
	 */
	public void parseNotificationType(String type) {
		if (isValidNotificationType(type))
			notificationType = NotificationType.valueOf(type);
	}

	public void parseIntentType(String type) {
		if (isValidIntentType(type))
			intentType = IntentType.valueOf(type);
	}

	/**
	 * Scanning values() first keeps valueOf from throwing IllegalArgumentException on an unknown
	 * name.
	 */
	private Boolean isValidNotificationType(String notificationType) {
		Boolean result = false;

		if (notificationType != null && !notificationType.equals("")) {
			for (NotificationType value : NotificationType.values()) {
				if (value.toString().equals(notificationType)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private Boolean isValidIntentType(String intentType) {
		Boolean result = false;

		if (intentType != null && !intentType.equals("")) {
			for (IntentType value : IntentType.values()) {
				if (value.toString().equals(intentType)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Only the exact strings "true" and "false" change the flag. "TRUE", "yes" or null keep the
	 * previous value, even though Boolean.parseBoolean alone would accept "TRUE".
	 */
	public void setDefaultNotification(String defaultNotificationAsString) {
		if (defaultNotificationAsString != null && (defaultNotificationAsString.equals("true") || defaultNotificationAsString.equals("false")))
			this.defaultNotification = Boolean.parseBoolean(defaultNotificationAsString);
	}

	/**
	 * Follows the same rule as setDefaultNotification, so a missing check_alive extra leaves the
	 * last value in place.
	 */
	public void setCheckAlive(String checkAliveAsString) {
		if (checkAliveAsString != null && (checkAliveAsString.equals("true") || checkAliveAsString.equals("false")))
			this.checkAlive = Boolean.parseBoolean(checkAliveAsString);
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getMainClass() {
		return mainClass;
	}
	public void setMainClass(String mainClass) {
		this.mainClass = mainClass;
	}
	public String getServiceClass() {
		return serviceClass;
	}
	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}
	public NotificationType getNotificationType() {
		return notificationType;
	}
	public void setNotificationType(NotificationType notificationType) {
		this.notificationType = notificationType;
	}
	public IntentType getIntentType() {
		return intentType;
	}
	public void setIntentType(IntentType intentType) {
		this.intentType = intentType;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPayload() {
		return payload;
	}
	public void setPayload(String payload) {
		this.payload = payload;
	}
	public Boolean getDefaultNotification() {
		return defaultNotification;
	}
	public Boolean getCheckAlive() {
		return checkAlive;
	}
	public String getCheckId() {
		return checkId;
	}
	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	/**
	 * The constant names are the values read from the type_notification extra and from
	 * preferences.
	 */
	public enum NotificationType {
		Notification,
		Check
	}

	/**
	 * The constant names match the type_intent extra: Start_class launches mainClass and View_link
	 * opens url.
	 */
	public enum IntentType {
		Start_class,
		View_link
	}
}
