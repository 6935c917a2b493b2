/*
 * Switches a target view's background between a pressed and a normal resource on touch, and reuses
 * that same path for focus changes by feeding it synthetic touch events.
 */
package com.gm.f1.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;

public class ColorTouchListener implements OnTouchListener, OnFocusChangeListener{
	View view;
	private int normalColor;
	private int pressedColor;
	private String tag = "OnTouchListenerChangeColor";
	
	public ColorTouchListener(View view, int pressedColor, int normalColor) {
		super();
		this.view = view;
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
	}

	@Override
	public boolean onTouch(View currentView, MotionEvent motionEvent) {
			
		// The stored view, not currentView, gets the background; other actions such as ACTION_MOVE
		// leave it unchanged.
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				view.setBackgroundResource(pressedColor);
			}
			break;
			case MotionEvent.ACTION_UP:{
				view.setBackgroundResource(normalColor);
			}
			break;
			case MotionEvent.ACTION_CANCEL:{
				view.setBackgroundResource(normalColor);
			}
			break;
		}
		
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

	@Override
	public void onFocusChange(View currentView, boolean hasFocus) {
		// A synthetic ACTION_DOWN stands for gaining focus; losing focus turns it into ACTION_UP,
		// so the normal background comes back.
		MotionEvent event = MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN,
                0, 0, 0);
		if(!hasFocus) {
			event.setAction(MotionEvent.ACTION_UP);
		}
		onTouch(currentView, event);
	}
	

}
