/*
 * Shared setup for header screens: it sets the header layout and loads the banner. It exposes
 * rowsLayout and driversTeamLayout for subclasses to fill after super.onCreate, and sets the title
 * from the HEADER_TITLE extra.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gi.adslibrary.AdFallbackManager;

public class MenusHeaderGeneralAHeredar extends InterfazGraficaAHeredar {
	public LinearLayout rowsLayout;
	public LinearLayout driversTeamLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.header_general);

		if (isNoMenuSelected()) {
			clearMenuContainer(this);
		}

		AdFallbackManager.getInstance().loadBanner(this, findViewById(R.id.adsLayoutContainer), true);
		
		rowsLayout = (LinearLayout) findViewById(R.id.LinearLayoutRowsOfList);
		driversTeamLayout = (LinearLayout) findViewById(R.id.LinearLayoutDriversAndTeam);

		// set text title menu
		int headerMenuTitle = this.getIntent().getExtras().getInt("HEADER_TITLE");
		TextView textViewTitleMenu = (TextView) findViewById(R.id.TextViewTitleMenu);
		
		
		try{
			textViewTitleMenu.setText(headerMenuTitle);
		}catch(Exception e){
			textViewTitleMenu.setText(this.getIntent().getExtras().getString("HEADER_TITLE"));
		}		
		
		try {
			if (!isNoMenuSelected()) {
				// Select menu that is running
				highlightSelectedMenu();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
