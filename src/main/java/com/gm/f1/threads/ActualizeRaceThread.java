/*
 * A polling worker that keeps the next race current and, while an event is live, loads the live
 * session and its comments into SessionHelper. Each pass fetches and stores the next race. It then
 * switches the inherited polling mode according to the live state, and loads live data only when
 * live.
 */
package com.gm.f1.threads;

import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.parser.ApiParser;
import com.gm.f1.data.SessionHelper;

public class ActualizeRaceThread extends WorkerThread {
	
	private String tag="ThreadActualizeNextRace";
	
	@Override
	protected void doWork() {
		Race nextRace=null;
		try {
			
			nextRace=ApiParser.parseNextRace(SessionHelper.getDataSource().getNextRaceUrl());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		// A failed fetch leaves nextRace null, so the previously stored event stays in place.
		if (nextRace!=null)
			SessionHelper.updateEvent(nextRace);
			
		if (refreshMode())
			loadLiveSession();
	}

	/**
	 * Mode 1 makes the next updateDelay use the live refresh interval, and mode 0 the waiting
	 * interval.
	 */
	private boolean refreshMode() {
		boolean result=false;
		if (SessionHelper.isEventLive()) {
			setMode(1);
			result=true;
		} else {
			setMode(0);
		}
		return result;
	}

	/**
	 * Tries the session found with true first. If its status is not 0, it falls back to the one
	 * found with false. Results are loaded only for a session with status 0, while comments are
	 * requested for whichever session was looked up last.
	 */
	private void loadLiveSession() {
		Session session=SessionHelper.findSession(SessionHelper.getCurrentEvent(), true);
		if (session.getStatus()==0) {
			try {
				SessionHelper.setLiveSession(ApiParser.parseSession(SessionHelper.getDataSource().getResultsUrl(), session.getSessionId()));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			session=SessionHelper.findSession(SessionHelper.getCurrentEvent(), false);
			if (session.getStatus()==0) {
				try {
					SessionHelper.setLiveSession(ApiParser.parseSession(SessionHelper.getDataSource().getResultsUrl(), session.getSessionId()));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		try {
			SessionHelper.setLiveComments(ApiParser.parseComments(SessionHelper.getDataSource().getCommentsUrl(),SessionHelper.getLanguage(),session.getSessionId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
