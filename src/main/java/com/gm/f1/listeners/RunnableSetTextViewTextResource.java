package com.gm.f1.listeners;

import android.widget.TextView;

/**
 * Runnable that sets a text view's text from a string resource; any exception is printed rather
 * than passed to the thread running it.
 */
public class RunnableSetTextViewTextResource implements Runnable {

	TextView textView;
	int resource;
	
	public RunnableSetTextViewTextResource(TextView textView, int resource) {
		super();
		this.textView = textView;
		this.resource = resource;
	}
	@Override
	public void run() {
		try{
		this.textView.setText(resource);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
