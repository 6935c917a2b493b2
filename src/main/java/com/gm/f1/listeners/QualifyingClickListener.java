/*
 * On click, opens the qualifying-or-race screen for a stored race id and name, then queues a short
 * loading-comments toast on the main handler.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.main.SubSubMenuQualifyingRace;
import com.gm.f1.threads.tasks.RunnableToast;

/**
 * Abre la pantalla de qualifying o carrera y muestra el aviso de carga de comentarios.
 */
public class QualifyingClickListener implements OnClickListener {

	private String tag = "OnclickListenerRacePropertiesQualifyingRace";
	long raceId;
	/**
	 * Passed unchanged to startRaceScreen along with the race id and name.
	 */
	boolean qualifying;
	String raceName;
	
	public QualifyingClickListener(long raceId,
								   boolean qualifying,
								   String raceName){
		this.raceId = raceId;
		this.qualifying=qualifying; 
		this.raceName=raceName;
	}
	
	@Override
	public void onClick(View v) {
		InterfazGraficaAHeredar f1 = (InterfazGraficaAHeredar) v.getContext();
		final Class<? extends InterfazGraficaAHeredar> cls = SubSubMenuQualifyingRace.class;					
				
		f1.startRaceScreen(f1, cls, raceName, raceId, qualifying);
		
		// The toast is posted only after startRaceScreen returns, and it uses getCurrentInstance()
		// rather than the clicked view's context; tag labels the toast task.
		InterfazGraficaAHeredar.postToMainHandler(new RunnableToast (InterfazGraficaAHeredar.getCurrentInstance(), R.string.loading_comments, Toast.LENGTH_SHORT, tag));
	}
}
