/*
 * Runnable that sets a string resource on a stored TextView when run, printing any exception
 * instead of throwing it.
 */
package com.gm.f1.listeners;

import android.widget.TextView;

public class TextSetTask implements Runnable{
	
	TextView textView;
	int textRes;
	
	public TextSetTask(TextView textView, int textRes) {
		this.textView = textView;
		this.textRes = textRes;
	}
	@Override
	public void run() {
		try {
			textView.setText(textRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
