/*
 * On click, opens the circuit-properties screen for the stored circuit, passing its name and id to
 * startScreenWithId.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubSubMenuCircuitProperties;

public class CircuitClickListener implements OnClickListener{

	String circuitName;
	long circuitId;
	
	public CircuitClickListener(long circuitId, String circuitName){
		super();
		this.circuitId = circuitId;
		this.circuitName = circuitName;
	}
	
	
	@Override
	public void onClick(View v) {
		
		// The view's context must be an InterfazGraficaAHeredar; any other context makes this cast
		// throw ClassCastException.
		InterfazGraficaAHeredar f1 = (InterfazGraficaAHeredar) v.getContext();
		final Class<? extends InterfazGraficaAHeredar> cls = SubSubMenuCircuitProperties.class;						
		f1.startScreenWithId(f1, cls, circuitName, circuitId);

	}

	
	
}
