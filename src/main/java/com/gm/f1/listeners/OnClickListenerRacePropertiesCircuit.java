/*
 * Opens the circuit properties screen with the stored circuit id and header text. The caller is
 * taken from the clicked view's context, which must be an InterfazGraficaAHeredar activity.
 */
package com.gm.f1.listeners;

import android.view.View;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubSubMenuCircuitProperties;

public class OnClickListenerRacePropertiesCircuit implements View.OnClickListener {

	long idCircuit;
	String headerNameRes;
	
	public OnClickListenerRacePropertiesCircuit(long idCircuit, String headerNameRes) {
		super();
		this.idCircuit = idCircuit;
		this.headerNameRes = headerNameRes;
	}

	@Override
	public void onClick(View v) {
		InterfazGraficaAHeredar interfazGrafica = (InterfazGraficaAHeredar)v.getContext();
		interfazGrafica.startScreenWithId(interfazGrafica, SubSubMenuCircuitProperties.class,headerNameRes, idCircuit);
	}


}
