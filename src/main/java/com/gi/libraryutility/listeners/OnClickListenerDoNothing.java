/*
 * Click listener whose onClick ignores the click and has no effect.
 */
package com.gi.libraryutility.listeners;

import android.view.View;

public class OnClickListenerDoNothing implements View.OnClickListener {

	@Override
	public void onClick(View v) {

	}

}
