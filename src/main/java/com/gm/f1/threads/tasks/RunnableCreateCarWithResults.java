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
		iv.setImageResource(SessionHelper.getFlagResource(SessionHelper.getFlagCountry(SessionHelper.getDriverById(result.getDriverId()))));
		ImageView cartIv = (ImageView) container.findViewById(R.id.ImageViewCar);
		TimingData  tDt = SessionHelper.getDriverById(result.getDriverId());
		TextView driverTv = (TextView) container.findViewById(R.id.TextViewDriverName);
		
		if(tDt != null){
			Log.d( "Prueba","Dirver: " + tDt.getName() + ", Team: "+ SessionHelper.findTeamForDriver(tDt).getName());
			Log.d("Prueba","Identificador: " + SessionHelper.getCarResource(SessionHelper.findTeamForDriver(tDt).getShortName().toLowerCase()));
			cartIv.setImageResource(SessionHelper.getCarResource(SessionHelper.findTeamForDriver(tDt).getShortName().toLowerCase()));
			driverTv.setText(tDt.getShortName());
		}else{
			cartIv.setImageResource(SessionHelper.getCarResource("generico"));
			driverTv.setText("-");
		}
	}

}
