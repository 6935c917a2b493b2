/*
 * Offers three choices for one race weekend. The qualifying, race and circuit rows in
 * race_properties_menu each get focus, clicks and a listener carrying the ID_GENERIC id and the
 * header title.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gm.f1.listeners.CircuitClickListener;
import com.gm.f1.listeners.QualifyingClickListener;

public class SubMenuRacesRaceProperties extends MenusHeaderGeneralAHeredar {

	private String logTag = "SubMenuRacesRaceProperties";

	long genericId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout myLayout = (LinearLayout) inflateAndAddView(R.layout.race_properties_menu, rowsLayout);

		// getString yields null when HEADER_TITLE was stored as an int resource id, and that null
		// is what the listeners receive.
		String headerMenuTitle = this.getIntent().getExtras().getString("HEADER_TITLE");
		genericId = this.getIntent().getExtras().getLong("ID_GENERIC");

		LinearLayout linearLayoutQualifying = (LinearLayout) myLayout.findViewById(R.id.LinearLayoutQualifying);
		linearLayoutQualifying.setFocusable(true);
		linearLayoutQualifying.setClickable(true);
		// Qualifying and race share QualifyingClickListener and differ only in the boolean: true
		// here, false for the race row.
		linearLayoutQualifying.setOnClickListener(new QualifyingClickListener(genericId, true, headerMenuTitle));

		LinearLayout linearLayoutRace = (LinearLayout) myLayout.findViewById(R.id.LinearLayoutRace);
		linearLayoutRace.setFocusable(true);
		linearLayoutRace.setClickable(true);
		linearLayoutRace.setOnClickListener(new QualifyingClickListener(genericId, false, headerMenuTitle));

		LinearLayout linearLayoutCircuit = (LinearLayout) myLayout.findViewById(R.id.LinearLayoutCircuit);
		linearLayoutCircuit.setFocusable(true);
		linearLayoutCircuit.setClickable(true);
		linearLayoutCircuit.setOnClickListener(new CircuitClickListener(genericId, headerMenuTitle));

		endLoading();
	}
	
}
