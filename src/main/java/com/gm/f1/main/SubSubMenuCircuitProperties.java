/*
 * Shows one circuit's details. onCreate adds the layout to rowsLayout, finds the race for the
 * ID_GENERIC extra through SessionHelper.getEventById and writes its fields. The circuit image
 * loads on its own thread.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.a.model.Race;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.threads.DownloadImageThread;

public class SubSubMenuCircuitProperties extends MenusHeaderGeneralAHeredar {

	private String logTag = "SubSubMenuCircuitProperties";
	
	long genericId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateAndAddView(R.layout.sub_sub_menu_circuit_properties, rowsLayout);

		genericId = this.getIntent().getExtras().getLong("ID_GENERIC");
		
		// The lookup must return a race for this id; a null result makes showCircuit throw on its
		// first getter.
		Race circuit = SessionHelper.getEventById(genericId);
		showCircuit(circuit);
		endLoading();
	}
	
	private void showCircuit(Race circuit) {
		ImageView imageViewCircuitProperties = (ImageView) findViewById(R.id.ImageViewCircuitProperties);

		TextView textViewCircuitNameCity = (TextView) findViewById(R.id.TextViewCircuitNameCity);
		
		TextView textViewCircuitPropertiesLaps = (TextView) findViewById(R.id.TextViewCircuitPropertiesLaps);
		TextView textViewCircuitPropertiesCircuitLength = (TextView) findViewById(R.id.TextViewCircuitPropertiesCircuitLength);
		TextView textViewCircuitPropertiesRaceDistance = (TextView) findViewById(R.id.TextViewCircuitPropertiesRaceDistance);
		TextView textViewCircuitPropertiesLapRecordTime = (TextView) findViewById(R.id.TextViewCircuitPropertiesLapRecordTime);
		TextView textViewCircuitPropertiesRecordDriverName = (TextView) findViewById(R.id.TextViewCircuitPropertiesRecordDriverName);

		// Download images in a thread without blocking UI thread
		(new DownloadImageThread(imageViewCircuitProperties, circuit.getImageUrl())).start();


		textViewCircuitNameCity.setText(circuit.getNameCity());
		
		// Laps go through String.valueOf because setText(int) would look the number up as a
		// resource id. Length and distance become strings by concatenation with " m".
		textViewCircuitPropertiesLaps.setText(String.valueOf(circuit.getLaps()));
		textViewCircuitPropertiesCircuitLength.setText(circuit.getLength()+" m");
		textViewCircuitPropertiesRaceDistance.setText(circuit.getRaceDistance()+" m");
		textViewCircuitPropertiesLapRecordTime.setText(circuit.getLapRecord());
		// The record line joins driver and year; a year of 2004 gives the driver name followed by
		// "( 2004 )".
		textViewCircuitPropertiesRecordDriverName.setText(circuit.getRecordDriver()+" ( "+circuit.getRecordYear()+" )");
	}

}
