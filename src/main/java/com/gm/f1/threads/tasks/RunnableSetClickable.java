/*
 * When run, makes the given view clickable and focusable; nothing here turns either flag off
 * again.
 */
package com.gm.f1.threads.tasks;

import android.view.View;

public class RunnableSetClickable implements Runnable
{
	View view;
	
	public RunnableSetClickable(View view){
		this.view = view;
	}

	@Override
	public void run()
	{
		view.setClickable(true);
		view.setFocusable(true);
	}

}
