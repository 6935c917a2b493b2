/*
 * Shuts the app down: stops all worker threads, finishes the activity, waits delayMillis, then
 * ends the process.
 */
package com.gm.f1.listeners;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.gm.f1.threads.WorkerThread;

public class ExitClickListener implements OnClickListener {

	/**
	 * Pause in milliseconds before System.exit; it is public, so it can be changed per instance.
	 */
	public int delayMillis = 1000;

	@Override
	public void onClick(View v) {
		WorkerThread.stopAll();
		((Activity) v.getContext()).finish();
		try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}
}
