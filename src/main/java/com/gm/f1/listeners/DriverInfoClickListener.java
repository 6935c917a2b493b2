/*
 * Looks up the driver's timing data once, when built, and on click opens the driver-information
 * screen with that driver's name and id.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.gm.a.model.TimingData;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubMenuInformationDrivers;

public class DriverInfoClickListener implements OnClickListener{
	TimingData driverInfo;
	
	public DriverInfoClickListener (Long driverId) {
		// The lookup happens at construction, so a click uses the data as it was then; a null
		// result makes onClick throw NullPointerException.
		this.driverInfo = SessionHelper.getDriverById(driverId);
	}
	
	@Override
	public void onClick(View v) {
		InterfazGraficaAHeredar f1 =(InterfazGraficaAHeredar) v.getContext();
		final Class<? extends InterfazGraficaAHeredar> cls = SubMenuInformationDrivers.class;
		f1.startScreenWithId(f1, cls, driverInfo.getName(), driverInfo.getDriverId());
	}

}
