/*
 * A startup loader. It sets country and language from the default locale (Spanish when the
 * language is es, English otherwise) and builds the RaceFacade data source. On its first pass that
 * is not stopped, it posts the main-menu opening and starts ActualizeRaceThread.
 */
package com.gm.f1.threads;

import com.gm.a.parser.RaceFacade;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.Main;
import com.gm.f1.threads.tasks.RunnableOpenMainMenu;

import java.util.Locale;

public class ChargeThread extends WorkerThread {

	/**
	 * Static, so it is shared by all instances; each constructor resets it so a new loader runs
	 * the startup step again.
	 */
	public static boolean done=false;
	private String tag="ThreadChargeFacadeStatic";

	InterfazGraficaAHeredar parentUi;

	public ChargeThread(InterfazGraficaAHeredar parent) {
		super();
		parentUi=parent;
		done=false;
	}


	@Override
	protected void doWork() {
		
		try {

			Locale locale=Locale.getDefault();
			SessionHelper.setCountry(locale.getCountry());
			if (locale.getLanguage().equalsIgnoreCase("es")) {
				SessionHelper.setLanguage("es");
			} else {
				SessionHelper.setLanguage("en");
			}

            	SessionHelper.setDataSource(new RaceFacade(SessionHelper.getLanguage(),SessionHelper.getCountry(),true));
            
            // The done flag limits the menu opening and the extra thread start to one pass.
            if (!done&&!isStopped()) {
            	 Main.exitRequested=false;
                 InterfazGraficaAHeredar.postToMainHandler(new RunnableOpenMainMenu(parentUi));
                 new ActualizeRaceThread().start();
            	done=true;
			} else if (!done) {
				delay=500;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
