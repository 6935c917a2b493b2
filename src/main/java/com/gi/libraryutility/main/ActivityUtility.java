/*
 * Base Activity that, on create and on resume, stores itself in a static field and makes a new
 * Handler, so static helpers can reach a Context and the main thread. It holds a full wake lock
 * through WakeLockManager while in the foreground, acquiring it on resume and releasing it on
 * pause. inflateView and launchActivity need some instance to have reached onCreate first, or
 * getInstance returns null.
 */
package com.gi.libraryutility.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gi.libraryutility.wakelock.WakeLockManager;

public class ActivityUtility extends Activity {
	// un static no tiene getBaseContext  android.content.Context.getBaseContext
	private static ActivityUtility instance;
	public static Handler mainHandler;
	private static int initialRequest = -1;
	private static int initialResult = -1;
	
	private static String logTag = "ActivityUtility";
	public static String extraParam1 = "param1"; // String
	public static String extraParam2 = "param2"; // String
	public static String extraParam3 = "param3"; // String
	public static String extraParam4 = "param4"; // String
	public static String extraParam5 = "param5"; // String
	/*
	 * Auto hereda de Activity, se inicia instance al usuario y se establece el mainHandler
	 */
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs again on resume so that whichever activity returns to the foreground becomes the
		// static instance.
		init();
    	WakeLockManager.acquire(this);		
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		WakeLockManager.release();	
	}
	
	public static Activity getInstance() {
		return instance;
	}

	private void init() {
		instance = this;
		// Handler() binds to the calling thread's Looper; onCreate and onResume run on the main
		// thread, so posts through it run there.
		mainHandler = new Handler();	
	}
	
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// Inflates the layout; it is added to the parent on the main thread (at once when called there)
	public static View inflateView(int layoutId, final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so parent only supplies layout params here; the view is attached
		// separately below.
		final View viewLocal = inflater.inflate(layoutId, parent, false);
		Runnable add = new Runnable() {
			public void run() {
				try {
					parent.addView(viewLocal);
				} catch (Exception e) {}
			}
		};
		// Adds at once when already on the main thread; otherwise it posts, so the caller can get
		// the view before it is attached.
		if (Looper.myLooper() == Looper.getMainLooper())
			add.run();
		else
			mainHandler.post(add);
		return viewLocal; 
	}
	
	// auxiliar...
	private static Intent createIntent(Activity activityFrom, Class<?> para) {
		Intent intent = new Intent();
		intent.setClass(activityFrom, para);
		return intent;
	}

	public static void launchActivity(Activity activityFrom, Class<?> para, String objetive) {
		Intent intent = createIntent(activityFrom, para);
		intent.putExtra(extraParam1, objetive);
		// Started from the static instance; activityFrom only supplies the Context for the
		// intent's component.
		getInstance().startActivity(intent);
	}
}
