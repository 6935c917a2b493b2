/*
 * Polling thread that keeps the cached next race up to date and, while a circuit is live,
 * refreshes the live session results and comments. Each pass fetches the next race from the
 * configured URL and stores it only when the fetch returns one. It then sets the base class's
 * pause state to live or pending, so the following pass uses the matching refresh interval.
 */
package com.gm.f1.concurrence;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.Session;
import com.gm.f1data.facade.FacadeDinamic;

public class ThreadActualizeNextRace extends FatherThread{

	private String tag = ThreadActualizeNextRace.class.getSimpleName();

	@Override
	protected void action() {
		//actualizar la carrera
		Circuit nextRace = null;

		try {
			nextRace = FacadeDinamic.getNextRace(FinderObjectFromF1Data.getFacadeStatic().getUrlNextRace());
		} catch (Exception e) {
			e.printStackTrace();
		}


		// A failed fetch keeps the race that was cached before.
		if (nextRace != null){
			FinderObjectFromF1Data.setNextRace(nextRace);
		}

		// isChangeTimeLive also sets the pause state, so it must run on every pass, live or not.
		if (this.isChangeTimeLive()){
			actionDuringLive();
		}

	}



	private boolean isChangeTimeLive(){
		//preguntar si estamos en tiempo live
		boolean changeTimeLive = false;

		if (FinderObjectFromF1Data.isCircuitLive()){
			this.setStateThreadDefaultTimeToSleep(DEFAULT_TIME_TO_SLEEP_LIVE);
			changeTimeLive = true;
		}else{
			this.setStateThreadDefaultTimeToSleep(DEFAULT_TIME_TO_SLEEP_PENDING);
		}

		return changeTimeLive;
	}


	private void actionDuringLive(){
		//si el status de la session es 0 hay que leer sus resultados
		Session session = FinderObjectFromF1Data.getSession(FinderObjectFromF1Data.getNextRace(), true);
		// The session fetched with true is checked first, and the one fetched with false only when
		// the first status is not 0. Status 0 is what triggers a results refresh.
		if (session.getStatus() == 0){
			//hay que refrescar el sessionResultLive
			try {
				FinderObjectFromF1Data.setSessionResultsLive(FacadeDinamic.getSessionWithMapResults(FinderObjectFromF1Data.getFacadeStatic().getUrlSession(), session.getSession_id()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			session = FinderObjectFromF1Data.getSession(FinderObjectFromF1Data.getNextRace(), false);
			if (session.getStatus() == 0){
				//hay que refrescar el sessionResultLive
				try {
					FinderObjectFromF1Data.setSessionResultsLive(FacadeDinamic.getSessionWithMapResults(FinderObjectFromF1Data.getFacadeStatic().getUrlSession(), session.getSession_id()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		//comments
		try {
			// Comments are fetched for the session checked last, so they use the second session
			// whenever the first status was not 0, whatever the second session's status is.
			FinderObjectFromF1Data.setCommentsSessionLive(FacadeDinamic.getMapComments(FinderObjectFromF1Data.getFacadeStatic().getUrlComments(), FinderObjectFromF1Data.getLanguaje(), session.getSession_id())); 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
