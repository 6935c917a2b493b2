package com.gm.f1.listeners;

import android.view.View;

import com.gm.f1.main.InterfazGraficaAHeredar;

public class OnClickListenerMenuDownButton implements View.OnClickListener {
	
	int idToGo;
	InterfazGraficaAHeredar intefazGraficaAHeredar;

	public OnClickListenerMenuDownButton(int idToGo,InterfazGraficaAHeredar intefazGraficaAHeredar) {
		this.idToGo = idToGo;
		this.intefazGraficaAHeredar=intefazGraficaAHeredar;
	}

	@Override
	public void onClick(View v) {
		intefazGraficaAHeredar.navigateToMenu(idToGo);
	}

}
