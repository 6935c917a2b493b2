/*
 * Runnable that sets a stored background resource on a stored view when run, so the change can be
 * posted as a task.
 */
package com.gm.f1.listeners;

import android.view.View;

public class BackgroundColorTask implements Runnable{
	
	View view;
	int backgroundRes;
	
	public BackgroundColorTask(View view, int backgroundRes) {
		this.view = view;
		this.backgroundRes = backgroundRes;
	}
	@Override
	public void run() {
		view.setBackgroundResource(backgroundRes);
		
	}
}
