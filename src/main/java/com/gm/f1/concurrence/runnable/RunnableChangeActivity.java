/*
 * Runnable that calls createIntent on the given screen to open MenuMain, so the switch to the main
 * menu can be posted to a handler and run there.
 */
package com.gm.f1.concurrence.runnable;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.MenuMain;

public class RunnableChangeActivity implements Runnable{

	InterfazGraficaAHeredar interfazGraficaAHeredar;
	
	public RunnableChangeActivity(
			InterfazGraficaAHeredar interfazGraficaAHeredar) {
		super();
		this.interfazGraficaAHeredar = interfazGraficaAHeredar;
	}

	@Override
	public void run() {
		interfazGraficaAHeredar.createIntent(interfazGraficaAHeredar, MenuMain.class);
	}

}
