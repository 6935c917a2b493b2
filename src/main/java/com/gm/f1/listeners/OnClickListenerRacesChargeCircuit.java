/*
 * Opens the race properties screen for the circuit held at construction, passing the stored header
 * text and the circuit's id. The clicked view's context must be both an InterfazGraficaAHeredar
 * and an Activity for the casts to work.
 */
package com.gm.f1.listeners;

import android.app.Activity;
import android.view.View;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubMenuRacesRaceProperties;
import com.gm.f1data.data.Circuit;

public class OnClickListenerRacesChargeCircuit implements View.OnClickListener {
	
	String tag = "OnClickListenerRacesChargeCircuit";

			
	Circuit circuit;
	String headerNameCircuit;
	
	public OnClickListenerRacesChargeCircuit(Circuit circuitActual, String headerNameRes) {
		this.circuit=circuitActual;
		this.headerNameCircuit= headerNameRes;
	}

	@Override
	public void onClick(View v) {
		InterfazGraficaAHeredar i = (InterfazGraficaAHeredar)v.getContext();
		i.startScreenWithId((Activity)v.getContext(), SubMenuRacesRaceProperties.class, headerNameCircuit,circuit.getCircuit_id());
	}

}
