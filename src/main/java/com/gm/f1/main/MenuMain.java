/*
 * Builds the main menu, wiring each button to a MenuClickListener with its MENU constant and the
 * exit button to ExitClickListener. The forum button shows only when the data source enables the
 * forum. Every resume hands the countdown text view to RaceCountdownTimer.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.ExitClickListener;
import com.gm.f1.listeners.MenuClickListener;
import com.gm.f1.threads.RaceCountdownTimer;

/**
 * The main menu: an entry for each top-level screen, exit, and the countdown to the next race.
 */
public class MenuMain extends InterfazGraficaAHeredar {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_main);
		findViewById(R.id.ButtonRaces).setOnClickListener(new MenuClickListener(MENU_RACES, this));
		findViewById(R.id.ButtonNews).setOnClickListener(new MenuClickListener(MENU_NEWS, this));
		findViewById(R.id.ButtonResults).setOnClickListener(new MenuClickListener(MENU_RESULTS, this));
		findViewById(R.id.ButtonForum).setOnClickListener(new MenuClickListener(MENU_FORUM, this));
		// The forum listener is set either way; when the data source disables the forum, the
		// button is removed from the layout with GONE.
		findViewById(R.id.ButtonForum).setVisibility(SessionHelper.getDataSource().isForumEnabled() ? View.VISIBLE : View.GONE);
		findViewById(R.id.ButtonExit).setOnClickListener(new ExitClickListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Done in onResume rather than onCreate, so the countdown is attached again each time this
		// screen returns to the front.
		RaceCountdownTimer.attach((TextView) findViewById(R.id.TextViewCountdown));
	}
}
