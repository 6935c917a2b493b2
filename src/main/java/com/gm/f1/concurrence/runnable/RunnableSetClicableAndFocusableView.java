/*
 * Runnable that makes the given view clickable and focusable, so the change can be posted as a
 * task.
 */
package com.gm.f1.concurrence.runnable;

import android.view.View;

public class RunnableSetClicableAndFocusableView implements Runnable{

	View view;
	public RunnableSetClicableAndFocusableView(View view) {
		super();
		this.view = view;
	}
	@Override
	public void run() {
		view.setClickable(true);
		view.setFocusable(true);
	}

}
