/*
 * Opens the maximized-photo screen for a stored URL when clicked, via the static
 * startScreenWithUrl.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.PhotoMaximized;

public class PhotoClickListener implements OnClickListener {
	
	String photoUrl;
	
	public PhotoClickListener(String photoUrl) {
		this.photoUrl = photoUrl;
		
	}


	@Override
	public void onClick(View v) {
		// The view's context must be an InterfazGraficaAHeredar, or this cast throws
		// ClassCastException.
		InterfazGraficaAHeredar.startScreenWithUrl((InterfazGraficaAHeredar)v.getContext(), PhotoMaximized.class, photoUrl);
	}
	
	

}
