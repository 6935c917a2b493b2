/*
 * Holds an ImageView and a drawable resource id, and sets that resource on the view when run.
 */
package com.gm.f1.threads.tasks;

import android.widget.ImageView;

public class RunnableSetImageResource implements Runnable
{

	ImageView	image;
	int			resId;
	
	public RunnableSetImageResource(ImageView image, int resId){
		this.image = image;
		this.resId = resId;
	}


	@Override
	public void run()
	{
		image.setImageResource(resId);

	}

}
