/*
 * Opens the photo screen for the stored photo path when the view is clicked. The path is fixed at
 * construction, and the view's context must be an InterfazGraficaAHeredar activity.
 */
package com.gm.f1.listeners;

import android.view.View;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.PhotoMaximized;

public class OnClickListenerMaximizePhoto implements View.OnClickListener{

	String pathPhoto;
	
	public OnClickListenerMaximizePhoto(String pathPhotoWeb){
		
		this.pathPhoto = pathPhotoWeb;
	}
	
	@Override
	public void onClick(View v) {
		InterfazGraficaAHeredar interfazGrafica = (InterfazGraficaAHeredar)v.getContext();
		InterfazGraficaAHeredar.startScreenWithUrl(interfazGrafica,PhotoMaximized.class, pathPhoto);
	}

}
