/*
 * Toggles a tabs container when the menu key is pressed. Each press looks up android.R.id.tabs
 * through activityContext, then hides the view with animIn or shows it with animOut, both lasting
 * 500 ms. Subclasses must set activityContext to an Activity before the first menu press, because
 * findTabs casts it.
 */
package com.gi.androidutilities.gui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Activity donde <tt>android.R.id.tabs</tt> debe ser un view contenedor del TabWidgets de cada TabActivity.
 */
public abstract class MultiTabsMenu extends Activity
{
	/**
	 * Must hold an Activity, since findTabs casts it and looks the view up there rather than in
	 * this activity.
	 */
	protected Context activityContext;
	protected View tabsView;
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode==KeyEvent.KEYCODE_MENU)
		{
			// The lookup is repeated on every press, so tabsView follows the current layout.
			findTabs();
			if(tabsView.getVisibility()==View.VISIBLE)
			{
				Animation animation = AnimationUtils.loadAnimation(this, com.gi.androidutilities.ResourceIds.Animations.animIn);
				animation.setDuration(500);
				tabsView.startAnimation(animation);
				
				tabsView.setVisibility(View.GONE);
			}
			else
			{
				Animation animation = AnimationUtils.loadAnimation(this, com.gi.androidutilities.ResourceIds.Animations.animOut);
				animation.setDuration(500);
				// Keeps the animation's final frame on screen after it ends.
				animation.setFillAfter(true);
				tabsView.setVisibility(View.VISIBLE);	// a gone view never runs its animation
				tabsView.startAnimation(animation);
				
				animation.setAnimationListener(new Animation.AnimationListener()
				{
					public void onAnimationEnd(Animation animation)
					{
						tabsView.setVisibility(View.VISIBLE);
					}

					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationStart(Animation animation) {}				
				});
			}
		}
		
		// Every key, including the menu key after the toggle, still goes to Activity's default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

	protected void findTabs() 
	{
		tabsView = ((Activity)activityContext).findViewById(android.R.id.tabs); 
	}
}
