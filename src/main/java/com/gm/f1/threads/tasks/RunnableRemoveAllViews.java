/*
 * When run, removes every child view of the given LinearLayout; as a Runnable it can be posted and
 * run later.
 */
package com.gm.f1.threads.tasks;

import android.widget.LinearLayout;

public class RunnableRemoveAllViews implements Runnable
{

	LinearLayout layout;
	
	public RunnableRemoveAllViews(LinearLayout layout){
		this.layout = layout;
	}


	@Override
	public void run()
	{
		layout.removeAllViews();

	}

}
