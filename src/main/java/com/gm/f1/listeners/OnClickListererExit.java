/*
 * Exits the app: it stops all tracked threads, finishes the activity, waits timeWaitingToExit
 * milliseconds on the clicking thread, then ends the process.
 */
package com.gm.f1.listeners;

import android.app.Activity;
import android.view.View;

import com.gm.f1.concurrence.FatherThread;

public class OnClickListererExit implements View.OnClickListener{
	/**
	 * this value is on MS
	 */
	public int timeWaitingToExit=1000;
	
	@Override
	public void onClick(View v) {
		FatherThread.killAllThreads();
		((Activity)v.getContext()).finish();
		try {
			Thread.sleep(timeWaitingToExit);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

}
