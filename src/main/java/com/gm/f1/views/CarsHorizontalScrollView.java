/*
 * Fills horizontal rows of car columns from the static F1 data. The first method inflates a
 * horizontal scroll view into the given layout. It then adds one clickable column per driver
 * standing, ordered by ComparatorClasificationDriver and showing position, flag, team car and
 * short name. The second method loads a circuit session's results through FacadeDinamic and orders
 * them by ComparatorResult. It inflates a column per result and posts a
 * RunnableCreateCarWithResults to the main handler to fill it. Both methods store the hosting
 * activity in a static field, cast from the layout's context.
 */
package com.gm.f1.views;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.cars.tools.ComparatorClasificationDriver;
import com.gm.f1.cars.tools.ComparatorResult;
import com.gm.f1.concurrence.runnable.RunnableCreateCarWithResults;
import com.gm.f1.listeners.OnClickListenerCarToDriver;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1data.R;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.ClasificationDriver;
import com.gm.f1data.data.Result;
import com.gm.f1data.data.Session;
import com.gm.f1data.facade.FacadeDinamic;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

public class CarsHorizontalScrollView {
private static InterfazGraficaAHeredar interfazGraficaAheredar;
private static Collection<ClasificationDriver> collection;
private static LinearLayout linearLayoutForCars;
private static String tag = "CarsHorizontalScrollView";
	
	/**
	 * The layout's context must be an InterfazGraficaAHeredar, or the cast throws
	 * ClassCastException before anything is added.
	 */
	public static void createCarsClasificationDriversHorizontalScrollView(LinearLayout linear){
		interfazGraficaAheredar =
			(InterfazGraficaAHeredar) linear.getContext();
		HorizontalScrollView horizontalScrollView = 
			(HorizontalScrollView) interfazGraficaAheredar.inflateAndAddView(R.layout.cars_horizontal_scroll_view, linear);
		linearLayoutForCars =
			(LinearLayout) horizontalScrollView.findViewById(R.id.LinearLayoutCarsInsideScrollView);
	
		collection =
			FinderObjectFromF1Data.getFacadeStatic().getMapClasificationDriver().values();
		// A TreeSet drops entries that its comparator reports as equal, so standings that compare
		// equal show only one column.
		SortedSet<ClasificationDriver> driversSorts =
			new TreeSet<ClasificationDriver>(new ComparatorClasificationDriver());
		driversSorts.addAll(collection);
		for (ClasificationDriver clasificationDriver : driversSorts) {
			// A failure while filling one column is printed and the loop continues; the column
			// inflated before the failure stays in the row.
			try {
				FrameLayout frameLayout =
					(FrameLayout) interfazGraficaAheredar.inflateAndAddView(R.layout.colum_car_clasification, linearLayoutForCars);
				frameLayout.setClickable(true);
				frameLayout.setOnClickListener(new OnClickListenerCarToDriver(clasificationDriver.getDriver_id()));
				TextView textViewPosition = (TextView) frameLayout.findViewById(R.id.TextViewPosition);
				textViewPosition.setText(String.valueOf(clasificationDriver.getPosition()));
				ImageView imageViewFlag = (ImageView) frameLayout.findViewById(R.id.ImageViewFlag);
				int idFlag = FinderObjectFromF1Data.getIdentifierFlag(
						FinderObjectFromF1Data.getFlagCountry(FinderObjectFromF1Data.getDriver(clasificationDriver)));
				imageViewFlag.setImageResource(idFlag);
				ImageView imageViewCar = (ImageView) frameLayout.findViewById(R.id.ImageViewCar);
				// idFlag is reused for the car drawable, looked up by the team's short name in
				// lowercase.
				idFlag =
					FinderObjectFromF1Data.getIdentifierCar(FinderObjectFromF1Data.getTeamDriver(FinderObjectFromF1Data.getDriver(clasificationDriver)).getShort_name().toLowerCase());
				imageViewCar.setImageResource(idFlag);
				TextView textViewDriverName = (TextView) frameLayout.findViewById(R.id.TextViewDriverName);
				textViewDriverName.setText(FinderObjectFromF1Data.getDriver(clasificationDriver).getShort_name());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void createCarsClasificationForCircuitDriversHorizontalScrollView(LinearLayout linearLayoutForCars, long idCircuit, boolean QX){
		// If the cast fails, the static field keeps whatever activity an earlier call stored.
		try {
			interfazGraficaAheredar = 
				(InterfazGraficaAHeredar) linearLayoutForCars.getContext();
		} catch (Exception e) {
		}
		Session session = null;
		Circuit circuit = FinderObjectFromF1Data.getCircuit(idCircuit);

		// If the session cannot be found or its results cannot be loaded, the method returns
		// without adding any column.
		try {
			session = FinderObjectFromF1Data.getSession(circuit, QX);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Session sessionWithMapResults = null;
		try {
			sessionWithMapResults = FacadeDinamic.getSessionWithMapResults(FinderObjectFromF1Data.getFacadeStatic().getUrlSession(), session.getSession_id());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		Collection<Result> collection =
			sessionWithMapResults.getMapResult().values();
		// Results that ComparatorResult reports as equal collapse into one column.
		SortedSet<Result> resultSorts =
			new TreeSet<Result>(new ComparatorResult());
		resultSorts.addAll(collection);
		
		for (Result result : resultSorts) {
			// The column is inflated through inflateViewAsync, and its contents are set later by a
			// runnable on the main handler.
			FrameLayout frameLayout =
				(FrameLayout) interfazGraficaAheredar.inflateViewAsync(R.layout.colum_car_clasification, linearLayoutForCars);
			
			InterfazGraficaAHeredar.postToMainHandler(new RunnableCreateCarWithResults(result, frameLayout));
		}
	}
}
