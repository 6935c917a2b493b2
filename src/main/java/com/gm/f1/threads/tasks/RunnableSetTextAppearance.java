/*
 * When run, applies the style resource to the TextView through setTextAppearance, using the view's
 * own context.
 */
package com.gm.f1.threads.tasks;

import android.widget.TextView;

public class RunnableSetTextAppearance implements Runnable
{

	TextView view;
	int	styleRes;
	
	public RunnableSetTextAppearance(TextView view, int styleRes){
		this.view = view;
		this.styleRes = styleRes;
	}




	@Override
	public void run()
	{
		view.setTextAppearance(view.getContext(), styleRes);
    }

}
