/*
 * Drives push registration and message delivery against a local push server. Setup points the push
 * system properties at that server and gives the device an id. It also grants the C2DM send
 * permission and registers the broadcast receiver as the manifest would. The deliver helper sends
 * a C2DM intent and idles the main looper so the receiver starts its service. It then builds that
 * service and hands it the intent directly. One test follows a registration id to the server and
 * preferences and checks that a blank id ends in the server's error. The other checks when a
 * notification is posted and what it shows.
 */
package com.gi.pushlibrary.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.TimeZone;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.gi.device.error.DeviceException;
import com.gi.prefs.Prefs;
import com.gi.pushlibrary.PushRegistrar;
import com.gi.pushlibrary.provider.UserType;
import com.gm.f1.main.R;

import push.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * A new server is started on a free port before each test and stopped after it.
	 */
	private PushServer server;
	private Application app;

	@Before
	public void startServer() throws Exception {
		server = new PushServer().start(0);
		// Both push properties are set to this server's base URL before each test runs any push
		// code.
		System.setProperty("push.server", server.getBaseUrl());
		System.setProperty("push.static", server.getBaseUrl());
		app = RuntimeEnvironment.getApplication();
		// "device-1" is the key under which the server records this device's registration and
		// operator code, as the assertions later read them.
		Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// as C2DM, which holds the permission that the receiver asks of its senders
		shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
		// the receiver as the manifest registers it
		IntentFilter c2dm = new IntentFilter(C2DMBaseReceiver.RECEIVE_ACTION);
		// Both actions go to one filter, so the same receiver gets registration results and
		// messages.
		c2dm.addAction(C2DMBaseReceiver.REGISTRATION_ACTION);
		// The receiver requires the send permission from senders, and the grant above lets the
		// test's own broadcasts through.
		app.registerReceiver(new C2DMBroadcastReceiver(), c2dm, "com.google.android.c2dm.permission.SEND", null, android.content.Context.RECEIVER_EXPORTED);
	}

	@After
	public void stopServer() {
		server.stop();
		// Passing null resets the default zone that the registration test changes.
		TimeZone.setDefault(null);
	}

	/** Delivers a C2DM broadcast the way C2DM does, and runs the receiver service it starts. */
	private void deliver(Intent c2dm) {
		// Sent ordered, as C2DM sends its broadcasts.
		app.sendOrderedBroadcast(c2dm, null);
		// Idling the main looper runs the receiver, which starts the service read back on the next
		// line.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		// onHandleIntent is called directly with the started intent, so the service's work runs
		// synchronously on the test thread.
		Robolectric.buildService(C2DMReceiver.class, started).create().get().onHandleIntent(started);
	}

	@Test
	public void aRegistrationIsVerifiedByThePushServerAndSaved() throws Exception {
		// Europe/Rome is the 4th time zone of raw/operator_codes
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
		// as in a new process, before anything has registered
		java.lang.reflect.Field instance = PushRegistrar.class.getDeclaredField("instance");
		// The singleton field is cleared by reflection, so isRegistered and register start without
		// any instance left from an earlier test.
		instance.setAccessible(true);
		instance.set(null, null);
		assertFalse(PushRegistrar.getInstance().isRegistered(app));
		PushRegistrar.getInstance().register(app, UserType.Device, "sender@f1.example", "secret", "1", false);
		// registerDevice must start a service with the C2DM register action, which is checked on
		// the intent it started.
		PushRegistrar.getInstance().registerDevice(app);
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals(C2dmClient.REGISTER_ACTION, register.getAction());

		// Delivering a registration result with "token-123" makes the receiver send it to the
		// server for verification and save it in preferences.
		deliver(new Intent(C2DMBaseReceiver.REGISTRATION_ACTION).putExtra("registration_id", "token-123"));
		assertEquals("token-123", server.getRegistrations().get("device-1"));
		// Operator code "4" follows from the Europe/Rome default zone set at the start of this
		// test.
		assertEquals("4", server.getOperatorCodes().get("device-1"));
		assertEquals("token-123", Prefs.getString(app, "preference_c2dm", "REGISTRATION_ID"));
		assertTrue(PushRegistrar.getInstance().isRegistered(app));

		try {
			// A blank id gets an error answer from the server, and its text becomes the
			// exception's message.
			PushRegistrar.getInstance().verifyRegistration(app, " ");
			fail("the push server's error answer must end in a DeviceException");
		} catch (DeviceException e) {
			assertEquals("registration_id_missing", e.getMessage());
		}
	}

	@Test
	public void aMessageWithAPayloadPostsItsNotificationAndOneWithoutPostsNothing() throws Exception {
		NotificationManager notifications = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// A message with a title but no payload must post nothing.
		deliver(new Intent(C2DMBaseReceiver.RECEIVE_ACTION).putExtra("title", "F1"));
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());

		// The second message adds a payload, a link type and a URL, and it must post exactly one
		// notification.
		deliver(new Intent(C2DMBaseReceiver.RECEIVE_ACTION).putExtra("payload", "Lights out in Melbourne").putExtra("title", "F1")
				.putExtra("type_intent", "View_link").putExtra("url", "http://127.0.0.1/news"));
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Lights out in Melbourne", notification.tickerText.toString());
		// with no icon of its own, the notification takes the app's
		assertTrue(notification.icon != 0);
		assertEquals(app.getApplicationInfo().icon, notification.icon);
		// The remote content view is inflated against the app so that its title and text views can
		// be read back.
		View content = notification.contentView.apply(app, null);
		assertEquals("F1", ((TextView) content.findViewById(R.id.push_notification_title)).getText().toString());
		assertEquals("Lights out in Melbourne", ((TextView) content.findViewById(R.id.push_notification_text)).getText().toString());
		assertTrue(notification.contentIntent != null || notification.contentView != null);
	}
}
