/*
 * Shows the results screen. onCreate binds a fresh Handler, then a background thread inflates the
 * drivers/teams filter into driversTeamLayout, queues the two button labels, attaches a
 * ResultsTabClickListener to each button and shows driver standings first.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.f1.listeners.ResultsTabClickListener;
import com.gm.f1.threads.tasks.RunnableSetTextViewText;
import com.gm.f1.views.ResultsTabs;

import java.util.ArrayList;
import java.util.List;

public class MenuResult extends MenusHeaderGeneralAHeredar {
	private String logTag = "MenuResult";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A Handler created in onCreate binds to the main looper. It replaces the inherited
		// handler before the thread below can post to it.
		handler = new Handler();
		new Thread() {

			@Override
			public void run() {
				beginLoading();
				LinearLayout layoutWithFilters = (LinearLayout) inflateView(R.layout.drivers_for_results, driversTeamLayout);

				Button buttonDrivers = (Button) layoutWithFilters.findViewById(R.id.ButtonDrivers);
				Button buttonTeams = (Button) layoutWithFilters.findViewById(R.id.ButtonTeams);

				ResultsTabs resultsTab = new ResultsTabs(true);

				List<TextView> buttonList = new ArrayList<TextView>();
				List<String> buttonTexts = new ArrayList<String>();

				buttonList.add(buttonDrivers);
				buttonTexts.add(getResources().getString(R.string.drivers));

				buttonList.add(buttonTeams);
				buttonTexts.add(getResources().getString(R.string.teams));

				// Set all texts
				postToMainHandler(new RunnableSetTextViewText(buttonList, buttonTexts));

				// Both buttons use the same listener class and differ only in the first argument,
				// 1 or 2.
				buttonDrivers.setOnClickListener(new ResultsTabClickListener(1, -1L, false));
				buttonTeams.setOnClickListener(new ResultsTabClickListener(2, -1L, false));



				// Show the results
				ResultsTabClickListener.showDriverStandings(MenuResult.this);

				endLoading();
		}
	}.start();
}
}
