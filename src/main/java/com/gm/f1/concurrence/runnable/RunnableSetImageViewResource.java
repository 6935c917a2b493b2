/*
 * Runnable that sets an ImageView's image from a resource id; unlike the drawable variant, it
 * catches no exception.
 */
package com.gm.f1.concurrence.runnable;

import android.widget.ImageView;

public class RunnableSetImageViewResource implements Runnable{

	ImageView imageLive;
	int resource;

	
	public RunnableSetImageViewResource( ImageView imageLive, int resource) {
		super();
		this.imageLive = imageLive;
		this.resource = resource;
	}
	@Override
	public void run() {
		imageLive.setImageResource(resource);	
	}
}
