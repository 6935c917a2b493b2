/*
 * Fills one inflated car view from a session result: position text, country flag, team car image
 * and driver short name, each found through FinderObjectFromF1Data from the result's driver id. It
 * sets views directly, so it has to run on the UI thread.
 */
package com.gm.f1.concurrence.runnable;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1data.R;
import com.gm.f1data.data.Driver;
import com.gm.f1data.data.Result;

public class RunnableCreateCarWithResults implements Runnable{

	private String tag = "RunnableCreateCarWithResults";
	Result result;
	FrameLayout car; 
	
	
	
	/**
	 * 
	 * @param result
	 * @param car
	 */
	public RunnableCreateCarWithResults(Result result, FrameLayout car) {
		super();
		this.result = result;
		this.car = car;}





	@Override
	public void run() {
				
		TextView position = (TextView)car.findViewById(R.id.TextViewPosition);
		// getPosition returns an object, so String.valueOf shows "null" if the position is
		// missing.
		position.setText(String.valueOf(result.getPosition()));

		
		//Add the flag to Car
		//Obtenemos el path completo para obtener su identificador.
		
		ImageView flag = (ImageView) car.findViewById(R.id.ImageViewFlag);
		int identifierFlag = FinderObjectFromF1Data.getIdentifierFlag(FinderObjectFromF1Data.getFlagCountry(FinderObjectFromF1Data.getDriver(result.getDriver_id())));
		flag.setImageResource(identifierFlag);
		
		
		//Add the car to Car
		ImageView carImage = (ImageView)car.findViewById(R.id.ImageViewCar);
		
		//Obtenemos el corredor
		Driver driver = FinderObjectFromF1Data.getDriver(result.getDriver_id());
		
		//Obtenemos el textView del nombre del piloto
		TextView driverName = (TextView) car.findViewById(R.id.TextViewDriverName);

		// An unknown driver id gets the "generico" car image and "-" as its name. A known driver's
		// car is looked up by the lowercased team short name, so "ABC" becomes
		// getIdentifierCar("abc").
		if(driver != null){
			// Debug logs that repeat the same lookups; they do not change the view.
			Log.d("Prueba", "Dirver: " + driver.getName() + ", Team: " + FinderObjectFromF1Data.getTeamDriver(driver).getShort_name());
			Log.d("Prueba", "Identificador: " + FinderObjectFromF1Data.getIdentifierCar(FinderObjectFromF1Data.getTeamDriver(driver).getShort_name().toLowerCase()));
			int identifierCar = FinderObjectFromF1Data.getIdentifierCar(FinderObjectFromF1Data.getTeamDriver(driver).getShort_name().toLowerCase());
			carImage.setImageResource(identifierCar);

			driverName.setText(driver.getShort_name());
		}
		else
		{
			carImage.setImageResource(FinderObjectFromF1Data.getIdentifierCar("generico"));
			driverName.setText("-");
		}






	}

}
