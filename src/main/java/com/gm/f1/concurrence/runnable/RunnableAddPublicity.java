/*
 * Runnable that adds a given view to the banner LinearLayout when it is posted and run. Failures,
 * such as the view already having a parent, are printed rather than thrown.
 */
package com.gm.f1.concurrence.runnable;

import android.view.View;
import android.widget.LinearLayout;

public class RunnableAddPublicity implements Runnable{

	LinearLayout linearLayoutBannerPublicity;
	View view;
	
	public RunnableAddPublicity(LinearLayout linearLayoutBannerPublicity, View view) {
		super();
		this.linearLayoutBannerPublicity = linearLayoutBannerPublicity;
		this.view = view;
	}

	@Override
	public void run() {
		try{
			linearLayoutBannerPublicity.addView(view);
		}
		catch(Exception e){e.printStackTrace();}
	}
	

}
