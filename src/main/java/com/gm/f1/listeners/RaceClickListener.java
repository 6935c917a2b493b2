/*
 * On click, opens the race-properties screen titled with the stored circuit name and keyed by the
 * race's circuit id.
 */
package com.gm.f1.listeners;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.gm.a.model.Race;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubMenuRacesRaceProperties;

public class RaceClickListener implements OnClickListener{
	
	Race race;
	String circuitName;
	String tag = "OnClickListenerRacesChargeCircuit";
	
	public RaceClickListener(Race race, String circuitName) {
		this.race = race;
		this.circuitName = circuitName;
	}

	@Override
	public void onClick(View v) {
		
		InterfazGraficaAHeredar f1 = (InterfazGraficaAHeredar) v.getContext();
		final Class<? extends InterfazGraficaAHeredar> cls = SubMenuRacesRaceProperties.class;		
		// The id passed is race.getCircuitId(), not a race id; the context is cast to Activity for
		// the first argument and to InterfazGraficaAHeredar to make the call.
		f1.startScreenWithId(((Activity)v.getContext()), cls, circuitName, race.getCircuitId());

	}
	
	

}
