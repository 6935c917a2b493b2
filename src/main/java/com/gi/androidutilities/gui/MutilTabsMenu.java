/*
 * Same menu-key toggle, applied to a TabWidget: it is hidden with the animIn animation and shown
 * again without animation. activityContext must be an Activity whose android.R.id.tabs view is a
 * TabWidget, or the casts fail.
 */
package com.gi.androidutilities.gui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TabWidget;

/**
 * Activity donde <tt>android.R.id.tabs</tt> debe ser un TabWidget.
 */
public abstract class MutilTabsMenu extends Activity
{
	protected Context activityContext;
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode==KeyEvent.KEYCODE_MENU)
		{
			TabWidget tabWidget = (TabWidget)((Activity)activityContext).findViewById(android.R.id.tabs);
			if(tabWidget.getVisibility()==View.VISIBLE)
			{
				tabWidget.startAnimation(AnimationUtils.loadAnimation(this, com.gi.androidutilities.ResourceIds.Animations.animIn));
				tabWidget.setVisibility(View.GONE);
			}
			else
			{
				// Unlike hiding, showing runs no animation.
				tabWidget.setVisibility(View.VISIBLE);
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
