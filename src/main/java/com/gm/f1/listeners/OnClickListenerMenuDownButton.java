/*
 * Forwards a click to navigateToMenu on the screen given at construction, with a menu id that is
 * also fixed when the listener is built.
 */
package com.gm.f1.listeners;

import android.view.View;

import com.gm.f1.main.InterfazGraficaAHeredar;

public class OnClickListenerMenuDownButton implements View.OnClickListener {
	
	int idToGo;
	InterfazGraficaAHeredar interfazGraficaAHeredar;

	public OnClickListenerMenuDownButton(int idToGo,InterfazGraficaAHeredar interfazGraficaAHeredar) {
		this.idToGo = idToGo;
		this.interfazGraficaAHeredar=interfazGraficaAHeredar;
	}

	@Override
	public void onClick(View v) {
		interfazGraficaAHeredar.navigateToMenu(idToGo);
	}

}
