/*
 * Swaps a view's background between a pressed and a released drawable on touch, and on focus
 * changes through a synthetic event.
 */
package com.gm.f1.listeners;

import android.view.MotionEvent;
import android.view.View;

public class OnTouchListenerChangeViewColor implements View.OnTouchListener,View.OnFocusChangeListener{

	private String tag ="OnTouchListenerChangeColor";
	
	private int resON;
	private int resOFF;
	View button;

	public OnTouchListenerChangeViewColor(View view, int resON, int resOFF){
		this.button = view;
		this.resOFF = resOFF;
		this.resON = resON;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			button.setBackgroundResource(resON);
			break;
		}
		case MotionEvent.ACTION_UP: {
			button.setBackgroundResource(resOFF);
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			button.setBackgroundResource(resOFF);
			break;
		}
		default:
			break;
		}
		// Returns false so the touch is not consumed and click handling still runs.
		return false;
	}

	/*
	 * Simulates a touch: pressed when the view gains focus, released when it loses it
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The action argument 0 is ACTION_DOWN, so gaining focus shows resON; losing focus
		// switches it to ACTION_UP and shows resOFF.
		MotionEvent ev = MotionEvent.obtain (100, 100, 0, 0,0,0);
		if (!hasFocus){
			ev.setAction(MotionEvent.ACTION_UP);
		}
		onTouch(v, ev);
	}
}
