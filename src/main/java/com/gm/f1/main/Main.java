package com.gm.f1.main;

import android.os.Bundle;

import com.gm.f1.threads.ChargeThread;

/**
 * The launcher: loads the season (ChargeThread), which opens the main menu once it has loaded.
 */
public class Main extends InterfazGraficaAHeredar {

	// Set when the main menu has been opened from here: coming back to this screen leaves the app
	public static boolean exitRequested = false;
	public static boolean backPushed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Cleared on each create, so a new launch does not finish at once.
		exitRequested = false;
		dataLoader = new ChargeThread(this);
		dataLoader.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (exitRequested) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This is true only once ChargeThread has finished. Leaving during the load therefore does
		// not close the launcher on return.
		exitRequested = ChargeThread.done;
	}
}
