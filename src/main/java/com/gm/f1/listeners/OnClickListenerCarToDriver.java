/*
 * Handles a tap on a car by opening the driver information screen. The driver is looked up once,
 * when the listener is built; every click then passes that driver's name and id to the new screen.
 */
package com.gm.f1.listeners;

import android.view.View;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubMenuInformationDrivers;
import com.gm.f1data.data.Driver;

public class OnClickListenerCarToDriver implements View.OnClickListener {

	Driver driver;
	public OnClickListenerCarToDriver(Long idDriver){
		driver=FinderObjectFromF1Data.getDriver(idDriver);
	}
	
	@Override
	public void onClick(View viewCarToDriver) {
		InterfazGraficaAHeredar interfazGraficaAHeredar = (InterfazGraficaAHeredar)viewCarToDriver.getContext();
		interfazGraficaAHeredar.startScreenWithId(interfazGraficaAHeredar, SubMenuInformationDrivers.class,driver.getName(), driver.getDriver_id());		
	}

}
