package com.gm.f1.listeners;

import android.view.View;

/**
 * Runnable that applies a drawable background to a view whenever it is run, for example after
 * being posted to a UI handler.
 */
public class RunnableSetBackgroundResource implements Runnable{

	View view;
	int resource;

	public RunnableSetBackgroundResource(View view, int resource) {
		super();
		this.view = view;
		this.resource = resource;
	}

	@Override
	public void run() {
		this.view.setBackgroundResource(resource);		
	}

}
