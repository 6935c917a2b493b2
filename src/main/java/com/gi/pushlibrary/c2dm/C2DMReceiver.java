/*
 * Turns C2DM callbacks into actions on the shared PushRegistrar: a new registration id is sent for
 * verification, an unregistration triggers fetchResponse, and errors are only logged. For a
 * message, onMessage loads the stored Registration, lets parseIntent overwrite its Settings from
 * the intent extras, and then posts a status-bar notification, checks whether the message targets
 * this install's version and unregisters, or does both. showNotification resolves the icon and
 * builds the tap action through createTargetIntent, which either starts a named class or opens a
 * URL.
 */
package com.gi.pushlibrary.c2dm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.gi.androidutilities.logging.Logger;
import com.gi.device.error.DeviceException;
import com.gi.pushlibrary.PushRegistrar;
import com.gi.pushlibrary.ResourceIds;
import com.gi.pushlibrary.model.Registration;
import com.gi.pushlibrary.model.Settings;
import com.gi.pushlibrary.model.Settings.IntentType;
import com.gi.pushlibrary.model.Settings.NotificationType;

import java.util.Random;

/**
 * Handles C2DM registration callbacks and shows received messages as notifications.
 */
public class C2DMReceiver extends C2DMBaseReceiver {

	public C2DMReceiver() {
		super("SenderMailThread");
	}

	@Override
	public void onRegistered(Context context, String registrationId) {
		Logger.logWarning("C2DMReceiver-onRegistered", registrationId);

		try {
			// Verification failures arrive as DeviceException and are logged and swallowed, so
			// this callback does not throw them.
			PushRegistrar.getInstance().verifyRegistration(context.getApplicationContext(), registrationId);
		} 
		catch (DeviceException ex) {
			Logger.logInfo(DeviceException.class.getSimpleName(), ex.getMessage());
		}
	}

	@Override
	public void onUnregistered(Context context) {
		Logger.logWarning("C2DMReceiver-onUnregistered", "got here!");

		PushRegistrar.getInstance().fetchResponse(context.getApplicationContext());
	}

	@Override
	public void onError(Context context, String errorId) {
		Logger.logWarning("C2DMReceiver-onError", errorId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Registration provider = PushRegistrar.getInstance().getProvider(context.getApplicationContext());
		Settings settings = provider.getSettings();

		// parseIntent always runs first and may reset the notification type, so the Check test
		// sees the updated value. A message with a payload goes on. One without a payload goes on
		// only when its type is Check. For example, type_notification=Check with no payload goes
		// straight to unregisterIfChecked, while a Notification message without a payload is
		// dropped.
		if (parseIntent(context, intent, settings) || settings.getNotificationType() == NotificationType.Check) {

			context = context.getApplicationContext();
			NotificationType type = settings.getNotificationType();
			if (type != null) {

				switch (type) {
				case Notification:
					showNotification(context, settings);
					// For a Notification message the version check also runs when check_alive is
					// true. Its value comes from this message or, when the extra is missing or
					// unreadable, from an earlier one.
					if (settings.getCheckAlive())
						unregisterIfChecked(context, settings, provider);
					break;
				case Check:
					unregisterIfChecked(context, settings, provider);
					break;
				}
			}
		}
	}

	/**
	 * Copies intent extras into the shared Settings object and returns false only when the payload
	 * extra is missing or empty. A missing type_notification means Notification, while an unknown
	 * name keeps the previous type. Title, icon and url are replaced only by non-empty values, so
	 * values loaded from preferences survive otherwise.
	 */
	private Boolean parseIntent(Context context, Intent intent, Settings settings) {
		Boolean result = true;

		String type = intent.getStringExtra("type_notification");
		if (type != null)
			settings.parseNotificationType(type);
		else
			settings.setNotificationType(NotificationType.Notification);

		settings.setCheckAlive(intent.getStringExtra("check_alive"));
		final String checkId = intent.getStringExtra("check_id");
		if (checkId != null)
			settings.setCheckId(checkId);

		final String payload = intent.getStringExtra("payload");
		if (payload != null && !payload.equals("")) {
			settings.setPayload(payload);
			final String title = intent.getStringExtra("title");
			if (title != null && !title.equals(""))
				settings.setTitle(title);

			// Icon settings
			String settingsIcon = intent.getStringExtra("name_icon");
			// The icon name is kept only if it names an existing drawable in this package, because
			// getIdentifier returns 0 otherwise.
			if (settingsIcon != null && !settingsIcon.equals("")
					&& context.getResources().getIdentifier(settingsIcon, "drawable", context.getPackageName()) != 0)
				settings.setIcon(settingsIcon);

			// Intent type and default notification settings
			settings.parseIntentType(intent.getStringExtra("type_intent"));
			settings.setDefaultNotification(intent.getStringExtra("default_notification"));

			// url
			String url = intent.getStringExtra("url");
			if (url != null && !url.equals(""))
				settings.setUrl(url);

		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Unregisters when the message's check id equals the stored version id, ignoring case; for
	 * example, check id "v2" matches version "V2".
	 */
	private void unregisterIfChecked(Context context, Settings settings, Registration provider) {

		if (settings != null && provider != null) {
			if (settings.getCheckId().equalsIgnoreCase(provider.getVersionId())) {
				PushRegistrar.getInstance().unregister(context);
			}
		}
	}

	public void showNotification(Context context, Settings settings) {
		final String title = settings.getTitle();
		final String settingsIcon = settings.getIcon();
		final String payload = settings.getPayload();

		// An unknown or missing drawable name yields 0, and the application's own icon is used
		// instead.
		int icon = context.getResources().getIdentifier(settingsIcon, "drawable", context.getPackageName());
		if (icon == 0) {
			icon = context.getApplicationInfo().icon;
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, payload, System.currentTimeMillis());

		try {
			// When no target can be built, the notification gets no event info or tap action.
			// Exceptions while building it are printed, and the notification is still posted.
			Intent targetIntent = createTargetIntent(context, settings);
			if (targetIntent != null) {
				PendingIntent pitIntent = PendingIntent.getActivity(context, 0, targetIntent, 0);
				notification.setLatestEventInfo(context, title, payload, pitIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Hide the notification after its selected
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;

		// With the default notification turned off, the content is drawn with the library's
		// pushNotification layout, filled with the icon, title and payload.
		if (!settings.getDefaultNotification()) {
			RemoteViews contentView = new RemoteViews(getPackageName(), ResourceIds.LayoutIds.pushNotification);
			contentView.setImageViewResource(ResourceIds.ViewIds.notificationIcon, icon);
			contentView.setTextViewText(ResourceIds.ViewIds.notificationTitle, title);
			contentView.setTextViewText(ResourceIds.ViewIds.notificationText, payload);
			notification.contentView = contentView;
		}

		// Use a random int for the notification ID so that each notification displays
		notificationManager.notify(new Random().nextInt(Integer.MAX_VALUE), notification);
	}

	/**
	 * Returns null when the intent type is unset, when the main class name is null or can't be
	 * loaded, or when the URL is null. Start_class needs a fully qualified name for Class.forName,
	 * and View_link opens the URL with ACTION_VIEW.
	 */
	private Intent createTargetIntent(Context context, Settings settings) {
		Intent result = null;
		IntentType type = settings.getIntentType();
		if (type != null) {
			switch (type) {
			case Start_class:
				String mainClass = settings.getMainClass();
				if (mainClass != null) {
					Class<?> intentClass;
					try {
						intentClass = Class.forName(mainClass);
						if (intentClass != null) {
							result = new Intent(context, intentClass);
						}
					} catch (ClassNotFoundException e1) {
						e1.printStackTrace();
					}
				}
				break;
			case View_link:
				final String urlToLoad = settings.getUrl();
				if (urlToLoad != null)
					result = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLoad));
				break;
			}
		}
		return result;
	}
}
