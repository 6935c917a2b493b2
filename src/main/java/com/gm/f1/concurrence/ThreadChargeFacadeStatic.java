/*
 * Loads the static configuration at start-up and then moves the app on to the next screen. Each
 * pass records the device country, picks "es" when the device language is Spanish and "en"
 * otherwise, and builds the static facade from those two values. The first pass that succeeds
 * while the thread is alive posts an activity change to the main thread. It then sets the static
 * flag so that later passes rebuild the facade without posting again.
 */
package com.gm.f1.concurrence;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.concurrence.runnable.RunnableChangeActivity;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.Main;
import com.gm.f1data.facade.FacadeStatic;

import java.util.Locale;

public class ThreadChargeFacadeStatic extends FatherThread {

	private String tag = ThreadChargeFacadeStatic.class.getSimpleName();
	InterfazGraficaAHeredar interfazGraficaAHeredar;
	public static boolean facadeStaticCharged = false;

	public ThreadChargeFacadeStatic(InterfazGraficaAHeredar interfazGraficaAHeredar) {
		super();
		this.interfazGraficaAHeredar = interfazGraficaAHeredar;
		// Because this static flag is reset here, each new loader posts the screen change again on
		// its first success.
		facadeStaticCharged = false;
	}



	@Override
	protected void action() {
		


		try {
			//use country
			Locale locale = Locale.getDefault();
			FinderObjectFromF1Data.setCountry(locale.getCountry());
			if (locale.getLanguage().equalsIgnoreCase("es")){
				FinderObjectFromF1Data.setLanguaje("es");
			}else{
				FinderObjectFromF1Data.setLanguaje("en");				
			}
			
			FinderObjectFromF1Data.setFacadeStatic(new FacadeStatic(FinderObjectFromF1Data.getLanguaje(), FinderObjectFromF1Data.getCountry()));
									
			// If the thread was already killed before the first success, no screen change is
			// posted and the pause goes back to 500 ms.
			if (!facadeStaticCharged && !this.isKilled()) {
				Main.backPushed = false;
				InterfazGraficaAHeredar.postToMainHandler(new RunnableChangeActivity(interfazGraficaAHeredar));				
				facadeStaticCharged = true;
			}else if (!facadeStaticCharged){
				this.defaultTimeToSleep = this.INITIAL_TIME_TO_SLEEP;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
