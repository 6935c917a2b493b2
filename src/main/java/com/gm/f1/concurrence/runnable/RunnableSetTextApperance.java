package com.gm.f1.concurrence.runnable;

import android.widget.TextView;

/**  Runnable to set the style of a text view
 */
public class RunnableSetTextApperance implements Runnable{

	TextView textView;
	int style;
	
	public RunnableSetTextApperance(TextView textView, int style) {
		super();
		this.textView = textView;
		this.style = style;
	}

	@Override
	public void run() {
		// Uses the setTextAppearance overload that takes a context; style is a style resource id.
		textView.setTextAppearance(textView.getContext(), style);		
	}
	
}
