/*
 * Runnable that sets a drawable on an ImageView; any exception from the call, including one from a
 * null view, is printed and swallowed.
 */
package com.gm.f1.concurrence.runnable;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RunnableSetImageDrawable implements Runnable{

	ImageView imageView;
	Drawable drawable;
	
	
	public RunnableSetImageDrawable(ImageView imageView, Drawable drawable) {
		super();
		this.imageView = imageView;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		try{			
		imageView.setImageDrawable(drawable);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
