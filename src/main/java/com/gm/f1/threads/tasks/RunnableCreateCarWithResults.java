/*
 * Fills an already inflated car view with one session result: position text, flag image, car image
 * and driver short name, each found by id inside the given container. The driver is looked up by
 * the result's driver id. If no driver is found, the car image uses the resource for "generico"
 * and the name shows a dash.
 */
package com.gm.f1.threads.tasks;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.a.model.SessionResult;
import com.gm.a.model.TimingData;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.R;

public class RunnableCreateCarWithResults implements Runnable{
	private String tag  = "RunnableCreateCarWithResults";
	SessionResult result;
	FrameLayout	container;
	
	public RunnableCreateCarWithResults(SessionResult result, FrameLayout container){
		this.result = result;
		this.container = container;
	}

	@Override
	public void run() {
		TextView tv = (TextView) container.findViewById(R.id.TextViewPosition);
		tv.setText(String.valueOf(result.getPosition()));
		ImageView iv = (ImageView) container.findViewById(R.id.ImageViewFlag);
		// The flag resource comes from a chain of lookups: the driver by id, then that driver's
		// flag country, then the flag resource for that country.
		iv.setImageResource(SessionHelper.getFlagResource(SessionHelper.getFlagCountry(SessionHelper.getDriverById(result.getDriverId()))));
		ImageView carIv = (ImageView) container.findViewById(R.id.ImageViewCar);
		TimingData  driver = SessionHelper.getDriverById(result.getDriverId());
		TextView driverTv = (TextView) container.findViewById(R.id.TextViewDriverName);
		
		if(driver != null){
			Log.d( "Prueba","Dirver: " + driver.getName() + ", Team: "+ SessionHelper.findTeamForDriver(driver).getName());
			Log.d("Prueba","Identificador: " + SessionHelper.getCarResource(SessionHelper.findTeamForDriver(driver).getShortName().toLowerCase()));
			// The car image is chosen by the lowercased short name of the driver's team, the same
			// key that is logged just above.
			carIv.setImageResource(SessionHelper.getCarResource(SessionHelper.findTeamForDriver(driver).getShortName().toLowerCase()));
			driverTv.setText(driver.getShortName());
		}else{
			carIv.setImageResource(SessionHelper.getCarResource("generico"));
			driverTv.setText("-");
		}
	}

}
