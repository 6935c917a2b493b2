/*
 * Static state shared by every screen (the data loader, the open dialog and the chosen menu entry)
 * lives in this class. Worker threads reach the UI through postToMainHandler, which is how the
 * connection-error dialog and the progress bar are shown. Screens open one another with the start
 * methods, and the extra keys they write must match what each target screen reads. navigateToMenu
 * maps the MENU constants to their top-level screens and records the choice.
 */
package com.gm.f1.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.gi.libraryutility.main.ActivityUtility;
import com.gm.f1.listeners.ExitClickListener;
import com.gm.f1.listeners.RetryThreadsClickListener;
import com.gm.f1.threads.ChargeThread;
import com.gm.f1.views.CreateWarningDialog;
import com.gm.views.AlertProgressBar;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base activity of every screen: keeps the current screen (through ActivityUtility), the data
 * loader, the dialog on show, and opens the other screens with the extras that they read.
 */
public class InterfazGraficaAHeredar extends ActivityUtility {

	/**
	 * These values are the cases of navigateToMenu; MenuMain hands them to its menu listeners.
	 */
	public static final int MENU_RACES = 0;
	public static final int MENU_NEWS = 1;
	public static final int MENU_RESULTS = 2;
	public static final int MENU_FORUM = 3;

	/**
	 * Set by Main's onCreate when it starts loading, and shared by every screen.
	 */
	public static ChargeThread dataLoader;
	private static Dialog currentDialog;
	/**
	 * Stays -1 until navigateToMenu opens an entry, and keeps the last choice afterwards for all
	 * screens.
	 */
	private static int selectedMenu = -1;
	/**
	 * Created while the activity is built, so it posts to the thread that constructed the
	 * activity.
	 */
	public Handler handler = new Handler();

	public static void postToMainHandler(Runnable runnable) {
		// mainHandler is inherited from ActivityUtility; this wrapper lets code outside the
		// activity post work to it.
		mainHandler.post(runnable);
	}

	public static InterfazGraficaAHeredar getCurrentInstance() {
		return (InterfazGraficaAHeredar) getInstance();
	}

	public static Dialog getCurrentDialog() {
		return currentDialog;
	}

	public static void setCurrentDialog(Dialog dialog) {
		currentDialog = dialog;
	}

	// Called from a worker thread that gave up: the current screen offers retry or exit
	public static void showConnectionError() {
		postToMainHandler(new Runnable() {
			public void run() {
				// getCurrentInstance is read when the runnable runs, so the dialog opens on
				// whichever screen is current at that moment.
				new CreateWarningDialog(getCurrentInstance(), new RetryThreadsClickListener(), new ExitClickListener(),
						R.string.ERROR_there_isnt_connection, R.string.retry, R.string.exit,
						R.color.color_gris_claro, R.color.color_white, R.color.color_gris_claro, R.color.color_white).show();
			}
		});
	}

	public static void sleepFor(long millis) {
		sleep(millis);
	}

	public static void startScreenWithUrl(Activity activity, Class<?> screen, String url) {
		Intent intent = new Intent(activity, screen);
		// The address is stored under the news image key, so the target screen reads it as its
		// image path.
		intent.putExtra("NEWS_PATH_IMAGE", url);
		activity.startActivity(intent);
	}

	public void startScreenWithId(Activity activity, Class<?> screen, String title, long id) {
		Intent intent = new Intent(activity, screen);
		// Here HEADER_TITLE is a String, while startNewsScreen and navigateToMenu store an int
		// resource id, so a reader must use the getter that matches the caller.
		intent.putExtra("HEADER_TITLE", title);
		intent.putExtra("ID_GENERIC", id);
		activity.startActivity(intent);
	}

	public void startNewsScreen(Activity activity, Class<?> screen, int headerTitle, String image, String bigImage,
			String date, String title, String body) {
		Intent intent = new Intent(activity, screen);
		intent.putExtra("HEADER_TITLE", headerTitle);
		intent.putExtra("NEWS_PATH_IMAGE", bigImage);
		intent.putExtra("NEWS_DATE", date);
		intent.putExtra("NEWS_TITLE", title);
		intent.putExtra("NEWS_BODY", body);
		activity.startActivity(intent);
	}

	public void startRaceScreen(Activity activity, Class<?> screen, String title, long id, boolean qualifying) {
		Intent intent = new Intent(activity, screen);
		intent.putExtra("HEADER_TITLE", title);
		intent.putExtra("ID_GENERIC", id);
		intent.putExtra("RACEorQUALIFY", qualifying);
		activity.startActivity(intent);
	}

	public void createIntent(Activity activity, Class<?> screen) {
		activity.startActivity(new Intent(activity, screen));
	}

	// Opens the top-level screen of a main-menu entry
	public void navigateToMenu(int menu) {
		Class<?> screen = null;
		int title = 0;
		// Example: menu 1 opens MenuNews with R.string.news as its title; any value outside 0 to 3
		// leaves screen null.
		switch (menu) {
		case MENU_RACES:
			screen = MenuRaces.class;
			title = R.string.races;
			break;
		case MENU_NEWS:
			screen = MenuNews.class;
			title = R.string.news;
			break;
		case MENU_RESULTS:
			screen = MenuResult.class;
			title = R.string.standings;
			break;
		case MENU_FORUM:
			screen = Forum.class;
			title = R.string.forum;
			break;
		}
		// Unknown entries return before selectedMenu changes, so the last valid choice is kept.
		if (screen == null)
			return;
		selectedMenu = menu;
		Intent intent = new Intent(this, screen);
		intent.putExtra("HEADER_TITLE", title);
		startActivity(intent);
	}

	// true while no main-menu entry has been chosen
	public boolean isNoMenuSelected() {
		return selectedMenu < 0;
	}

	public void clearMenuContainer(Activity activity) {
		((ViewGroup) activity.findViewById(R.id.LinearLayoutDriversAndTeam)).removeAllViews();
	}

	public void highlightSelectedMenu() {
		findViewById(R.id.TextViewTitleMenu).setSelected(true);
	}

	public void beginLoading() {
		// Posting lets worker threads start the progress bar; the bar is tied to this screen.
		postToMainHandler(new Runnable() {
			public void run() {
				AlertProgressBar.show(InterfazGraficaAHeredar.this);
			}
		});
	}

	public void endLoading() {
		postToMainHandler(new Runnable() {
			public void run() {
				AlertProgressBar.dismiss();
			}
		});
	}

	public View inflateAndAddView(int layoutId, ViewGroup parent) {
		return inflateView(layoutId, parent);
	}

	// Inflates on the calling worker thread; the view is added on the main thread before it returns
	public View inflateViewAsync(int layoutId, ViewGroup parent) {
		// inflateView comes from ActivityUtility, and the add it posts to the main thread is
		// queued ahead of the countdown below.
		View view = inflateView(layoutId, parent);
		final CountDownLatch added = new CountDownLatch(1);
		// runs after the add that inflateView has posted
		postToMainHandler(new Runnable() {
			public void run() {
				added.countDown();
			}
		});
		try {
			// The wait is capped at five seconds, after which the view is returned whether or not
			// it has been added; on the main thread itself the wait cannot end early.
			added.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return view;
	}
}
