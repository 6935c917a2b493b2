/*
 * Fills a layout with one inflated car column per driver, each drawn by
 * RunnableCreateCarWithResults from a SessionResult. The standings form runs on the main thread
 * and inflates directly. The session form runs on a worker thread: it parses results from the
 * network, inflates through inflateViewAsync, and posts the drawing to the main thread. Both forms
 * copy the data into a TreeMap, so cars appear in ascending key order.
 */
package com.gm.f1.views;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gm.a.model.DriverStanding;
import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.model.SessionResult;
import com.gm.a.parser.ApiParser;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.DriverInfoClickListener;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.threads.tasks.RunnableCreateCarWithResults;

import java.util.TreeMap;

/**
 * The row of cars: the drivers in standings order, or in the order of a session's results.
 */
public class CarsLayoutLoader {

	// On the main thread: the drivers' standings, each car opening its driver's page
	public static void loadCars(LinearLayout layout) {
		// The layout's context must be an InterfazGraficaAHeredar, or the cast fails.
		InterfazGraficaAHeredar screen = (InterfazGraficaAHeredar) layout.getContext();
		LinearLayout cars = (LinearLayout) screen.inflateAndAddView(R.layout.cars_horizontal_scroll_view, layout)
				.findViewById(R.id.LinearLayoutCarsInsideScrollView);
		for (DriverStanding standing : new TreeMap<Long, DriverStanding>(SessionHelper.getDataSource().getDriverStandings()).values()) {
			FrameLayout car = (FrameLayout) screen.inflateAndAddView(R.layout.colum_car_clasification, cars);
			car.setClickable(true);
			car.setOnClickListener(new DriverInfoClickListener(standing.getDriverId()));
			// A standing is reshaped into a SessionResult, carrying only the driver and position,
			// so that the same drawing runnable serves both forms.
			SessionResult result = new SessionResult();
			result.setDriverId(standing.getDriverId());
			result.setPosition(standing.getPosition());
			// Called with run() directly, since this form is already on the main thread.
			new RunnableCreateCarWithResults(result, car).run();
		}
	}

	// On a worker thread: the cars in the order of the race's session results
	public static void loadCars(LinearLayout layout, long raceId, boolean qualifying) {
		InterfazGraficaAHeredar screen = (InterfazGraficaAHeredar) layout.getContext();
		Race race = SessionHelper.getEventById(raceId);
		Session results;
		try {
			Session session = SessionHelper.findSession(race, qualifying);
			results = ApiParser.parseSession(SessionHelper.getDataSource().getResultsUrl(), session.getSessionId());
		} catch (Exception e) {
			e.printStackTrace();
			InterfazGraficaAHeredar.showConnectionError();
			return;
		}
		for (SessionResult result : new TreeMap<Long, SessionResult>(results.getResults()).values()) {
			// Blocks this worker thread until the column is added, so the columns keep their order
			// before each one is filled.
			FrameLayout car = (FrameLayout) screen.inflateViewAsync(R.layout.colum_car_clasification, layout);
			InterfazGraficaAHeredar.postToMainHandler(new RunnableCreateCarWithResults(result, car));
		}
	}
}
