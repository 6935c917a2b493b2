/*
 * Opens the race or qualifying screen for a circuit, with the boolean choosing which session is
 * loaded, then queues a short loading-comments toast. The toast is built on the main handler
 * against whichever instance is current at that moment, which can be the newly started screen.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.widget.Toast;

import com.gm.f1.concurrence.runnable.RunnableToast;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubSubMenuQualifyingRace;
import com.gm.f1data.R;

public class OnclickListenerRacePropertiesQualifyingRace implements View.OnClickListener {

	String headerName;
	long idCircuit;
	boolean stateToChargeRaceORQualifying;
	private String tag = "OnclickListenerRacePropertiesQualifyingRace";
	
	public OnclickListenerRacePropertiesQualifyingRace(long idCircuit, boolean stateToCharge_RACEorQUALIFYING, String headerName) {
		super();
		this.idCircuit = idCircuit;
		this.stateToChargeRaceORQualifying = stateToCharge_RACEorQUALIFYING;
		this.headerName = headerName;
	}

	@Override
	public void onClick(View v) {
		InterfazGraficaAHeredar activity = (InterfazGraficaAHeredar)v.getContext();
		activity.startRaceScreen(activity, SubSubMenuQualifyingRace.class, headerName,idCircuit, stateToChargeRaceORQualifying);
		InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(),R.string.loading_comments,Toast.LENGTH_SHORT, tag));
	}

}
