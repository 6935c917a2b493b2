/*
 * Switches the results area of a race screen between live comments, driver standings, team
 * standings, circuit results and a forum row. A click restyles the button strip, swaps the forum
 * and info rows, then calls the static actionTodo. actionTodo empties the list container and
 * dispatches by action code. Standings are built by runnables posted to the main handler, while
 * comments and circuit results run directly on the calling thread. The public static helpers build
 * single standings rows, the lap counter and the no-data state, and lastCharged records the last
 * action across all instances.
 */
package com.gm.f1.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.concurrence.runnable.RunnableChargeFinalResultsDrivers;
import com.gm.f1.concurrence.runnable.RunnableCreateCommentRow;
import com.gm.f1.concurrence.runnable.RunnableCreateFinalResultsTeams;
import com.gm.f1.concurrence.runnable.RunnableCreateRowResultsCircuit;
import com.gm.f1.concurrence.runnable.RunnableEraseLinearLayoutRowOfList;
import com.gm.f1.concurrence.runnable.RunnableToast;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1.views.CarsHorizontalScrollView;
import com.gm.f1data.R;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.ClasificationDriver;
import com.gm.f1data.data.ClasificationTeam;
import com.gm.f1data.data.Session;

public class OnClickListenerChangeStyleDriversTeamLiveComentsResults implements
		View.OnClickListener {

	/*
	 * if we are here it's because we're changing the station of the viewed
	 * results, live comments, or qualify and final results of the qualify or
	 * results
	 */
	int actionTodo;
	/**
	 * Id passed through only to the comments and circuit-results loaders; the standings and forum
	 * actions ignore it, as they ignore raceOrQualify.
	 */
	long idPeticion;
	boolean raceOrQualify;

	/**
	 * Action codes understood by actionTodo; any other value still clears the list, then only logs
	 * an error.
	 */
	public static final int LIVE_COMENTS_CIRCUIT = 0;
	public static final int FINAL_RESULTS_DRIVERS = 1;
	public static final int FINAL_RESULTS_TEAMS = 2;
	public static final int RESULTS_OF_CIRCUIT = 3;
	public static final int FORUM = 4;

	/**
	 * Static, so it is shared by every instance and overwritten by each dispatch, including
	 * unknown codes given to actionTodo; it starts as the team standings code.
	 */
	public static int lastCharged = 2; // FINAL_RESULTS_TEAMS = 2

	/**
	 * Each holds the activity from the latest call to its standings loader until the next call
	 * replaces it.
	 */
	private static MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredarChargeFinalResultsTeam;
	private static Activity activityChargeFinalResultsDrivers;

	private static String tag = "OnClickListenerChangeStyleDriversTeamLiveComentsResults";

	public OnClickListenerChangeStyleDriversTeamLiveComentsResults(
			int actionTodo, long idPeticion, boolean raceOrQualify) {
		super();
		this.actionTodo = actionTodo;
		this.idPeticion = idPeticion;
		this.raceOrQualify = raceOrQualify;
	}

	@Override
	public void onClick(View v) {
		// The casts here and in changeVisibilityViews require the view's context to be a
		// MenusHeaderGeneralAHeredar activity, otherwise a ClassCastException is thrown before
		// anything loads.
		changeDrawables(v);
		changeVisibilityViews(v, actionTodo);
		actionTodo((Activity) v.getContext(), actionTodo, idPeticion, raceOrQualify);
	}
	
	
	/**
	 * We are going to change the visibility of the views. 
	 * If actionTodo==FORUM --> TableRowForum is visible and TableRowInfo is gone
	 * else --> TableRowInfo is visible and TableRowForum is gone
	 * @param v
	 * @param actionTodo
	 */
	private void changeVisibilityViews(View v, int actionTodo) {
		MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredar = (MenusHeaderGeneralAHeredar)v.getContext();
		TableRow tableRowForum = (TableRow)menusHeaderGeneralAHeredar.findViewById(R.id.TableRowForum);
		TableRow tableRowinfo = (TableRow) menusHeaderGeneralAHeredar.findViewById(R.id.TableRowInfo);
		if (actionTodo==OnClickListenerChangeStyleDriversTeamLiveComentsResults.FORUM){
			tableRowForum.setVisibility(View.VISIBLE);
			tableRowinfo.setVisibility(View.GONE);
		}else{
			tableRowinfo.setVisibility(View.VISIBLE);
			tableRowForum.setVisibility(View.GONE);
		}
	}

	/**
	 * Restyles every Button among the clicked view's siblings by its child index: the first gets
	 * the left drawable, the last the right one, the rest the middle one, and only the clicked one
	 * gets the "on" variant. With three buttons and the middle one clicked, this gives left off,
	 * middle on, right off. With a single child, the index-0 branch wins and it gets the left
	 * drawable.
	 */
	private void changeDrawables(View v) {
		ViewGroup viewParent = (ViewGroup) v.getParent();

		for (int i = 0; i < viewParent.getChildCount(); i++) {
			View view = viewParent.getChildAt(i);
			if (view instanceof Button) {

				if (i == 0) {
					if (v.equals(view)) {
						view.setBackgroundResource(R.drawable.boton_result_izquierda_on);
					} else
						view.setBackgroundResource(R.drawable.boton_result_izquierda_off);
				} else if (i == viewParent.getChildCount() - 1) {
					if (v.equals(view)) {
						view.setBackgroundResource(R.drawable.boton_result_derecha_on);
					} else
						view.setBackgroundResource(R.drawable.boton_result_derecha_off);
				} else {
					if (v.equals(view)) {
						view.setBackgroundResource(R.drawable.boton_result_medio_on);
					} else
						view.setBackgroundResource(R.drawable.boton_result_medio_off);
				}
			}
		}
	}

	/**
	 * Clears the list synchronously before dispatching, so every action starts from an empty
	 * container. lastCharged is set before the switch, so even an unknown code is recorded.
	 */
	public static void actionTodo(Activity activity, int actionTodo,long idPeticion, boolean raceOrQualify) {
		
		eraseLinearLayoutRowOfList(activity);
		
		lastCharged = actionTodo;
		switch (actionTodo) {
		case LIVE_COMENTS_CIRCUIT:
			chargeLiveComentsCircuit(activity, idPeticion, raceOrQualify);
			break;
		case FINAL_RESULTS_DRIVERS:
			chargeFinalResultsDrivers(activity);
			break;
		case FINAL_RESULTS_TEAMS:
			chargeFinalResultsTeam(activity);
			break;
		case FORUM:
			chargeForum(activity);
			break;
		case RESULTS_OF_CIRCUIT:
			chargeResultsCircuit(activity, idPeticion, raceOrQualify);
			break;
		default:
			Log.e(tag,"We couldn't charge the action "+actionTodo);
		}
	}

	public static void chargeFinalResultsTeam(Activity activity) {

		// Repeats the value actionTodo already set, so a direct call that bypasses actionTodo
		// still records itself.
		lastCharged = 2;

		// Throws ClassCastException if the activity is not a MenusHeaderGeneralAHeredar.
		menusHeaderGeneralAHeredarChargeFinalResultsTeam = (MenusHeaderGeneralAHeredar)activity;

		InterfazGraficaAHeredar.postToMainHandler(new RunnableCreateFinalResultsTeams(
				menusHeaderGeneralAHeredarChargeFinalResultsTeam));

	}

	public static void chargeFinalResultsDrivers(Activity activity) {
		lastCharged = 1;

		activityChargeFinalResultsDrivers = activity;
		InterfazGraficaAHeredar.postToMainHandler(new RunnableChargeFinalResultsDrivers(activityChargeFinalResultsDrivers));
	}

	public static void chargeLiveComentsCircuit(Activity activity,
			long idPeticion, boolean raceOrQualify) {
		lastCharged = 0;
		// Built and run right here on the calling thread instead of being posted, unlike the
		// standings loaders.
		new RunnableCreateCommentRow(raceOrQualify,activity, idPeticion).run();
	}

	public static void chargeForum(Activity activity) {
		// TODO we must charge the forum here
		lastCharged = 4;
	}

	public static void chargeResultsCircuit(Activity activity, long idPeticion,
			boolean raceOrQualify) {
		lastCharged = 3;
		new RunnableCreateRowResultsCircuit(raceOrQualify,activity, idPeticion).run();
	}

	/**
	 * Writes "a/b" into the right text view, where b is the circuit's lap count and a is b minus
	 * the number before the first slash of the session's actual lap. With 58 laps and "12/58",
	 * this gives 58 - 12 = 46 and shows "46/58". A null lap string, or text that does not parse,
	 * leaves the view empty.
	 */
	public static void putLapsInRightTextView(Circuit circuit, Session session,
			Activity activity) {

		TextView textViewRight = (TextView) activity
				.findViewById(R.id.TextViewRight);
		String textViewRightString = "";
		/* if circuit is the next race in the calendar, then it's live */
		if (circuit.getCircuit_id() == FinderObjectFromF1Data.getNextRace().getCircuit_id()){
			try {

				String actualLap = session.getActual_lap();
				Long primero = circuit.getLaps() - Integer.parseInt(actualLap.split("/")[0]);
				String lapsDoneString = primero.toString();
				String lapsTotalString = circuit.getLaps() + "";
				textViewRightString = lapsDoneString + "/" + lapsTotalString;

			} catch (Exception e) {
			}
		} else {
			try {
				String actualLap = session.getActual_lap();
				Long primero = circuit.getLaps() - Integer.parseInt(actualLap.split("/")[0]);
				String lapsDoneString = primero.toString();
				String lapsTotalString = circuit.getLaps() + "";
				textViewRightString = lapsDoneString + "/" + lapsTotalString;

			} catch (Exception e) {
				textViewRightString = "";
				Log.d("OnClickListenerChangeStyleDriversTeamLiveComentsResults", "vueltas");
			}
		}

		textViewRight.setText(textViewRightString);

	}

	public static void changeLeftTextViewWithResultString(Activity activity) {

		TextView textViewLeft = (TextView) activity.findViewById(R.id.TextViewLeft);
		textViewLeft.setText(R.string.results);
	}

	/**
	 * Empties the rows container on the calling thread and returns it so callers can refill it.
	 */
	public static LinearLayout eraseLinearLayoutRowOfList(Activity activity){

		LinearLayout linearRowsOfList = (LinearLayout) activity.findViewById(R.id.LinearLayoutRowsOfList);
		
		new RunnableEraseLinearLayoutRowOfList(linearRowsOfList).run();
		return linearRowsOfList;
	}
	

	
	/*
	 * this method creates a rowDriver for the classification's Drivers
	 */
	public static void createDriver(ClasificationDriver clasificationDriver, TableLayout table,
			MenusHeaderGeneralAHeredar menusHeader) {
		// Called for every row, so the loading state ends as soon as the first driver row is
		// built.
		menusHeader.endLoading();

		TableRow tableRow = (TableRow) menusHeader.inflateAndAddView(R.layout.row_classification_driver, table);

		TextView textViewPos = (TextView) tableRow.findViewById(R.id.TextViewPos);

		textViewPos.setText(String.valueOf(clasificationDriver.getPosition()));

		TextView textViewDriver = (TextView) tableRow.findViewById(R.id.TextViewDriver);
		textViewDriver.setText(String.valueOf((FinderObjectFromF1Data.getDriver(clasificationDriver).getName())));

		ImageView flag = (ImageView) tableRow.findViewById(R.id.ImageViewFlag);
		// Maps the driver's country to a flag drawable id; the driver is looked up again from the
		// classification entry for the name, flag and team.
		int identifierFlag = FinderObjectFromF1Data.getIdentifierFlag(FinderObjectFromF1Data.getFlagCountry(FinderObjectFromF1Data.getDriver(clasificationDriver)));

		flag.setImageResource(identifierFlag);
		
		TextView textViewTeam = (TextView) tableRow.findViewById(R.id.TextViewTeam);
		textViewTeam.setText(FinderObjectFromF1Data.getTeamDriver(FinderObjectFromF1Data.getDriver(clasificationDriver)).getShort_name());
		
		
		TextView textViewPoints = (TextView) tableRow.findViewById(R.id.TextViewPointsFlag);
		textViewPoints.setText(String.valueOf(clasificationDriver.getPoints()));
	}

	
	/**
	 * It creates a team classification
	 * @param clasificationTeam
	 * @param table
	 * @param menusHeader
	 */
	public static void createTeamClassification(ClasificationTeam clasificationTeam, TableLayout table, MenusHeaderGeneralAHeredar menusHeader) {

		
	// Unlike createDriver, this does not call endLoading.
	TableRow tableRow = (TableRow) menusHeader.inflateAndAddView(R.layout.row_classification_team, table);

	TextView textViewPos = (TextView) tableRow.findViewById(R.id.TextViewPos);
		textViewPos.setText(String.valueOf(clasificationTeam.getPosition()));
	
	TextView textViewTeam = (TextView) tableRow.findViewById(R.id.TextViewTeam);
	textViewTeam.setText(FinderObjectFromF1Data.getTeam(clasificationTeam.getTeam_id()).getName());
	
	TextView textViewPoints = (TextView) tableRow.findViewById(R.id.TextViewPointsFlag);
	textViewPoints.setText(String.valueOf(clasificationTeam.getPoints()));
	}

		public static void chargeViewsNoData(Activity activity, Circuit circuit, boolean raceORqualify){
		
		// The toast is queued on the main handler against whichever instance is current when it is
		// built, not necessarily the given activity.
		InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(),R.string.toast_not_result,Toast.LENGTH_LONG, tag+"thereIsResultsOrCommentsToast"));
		
		TextView textViewLeft = (TextView)activity.findViewById(R.id.TextViewLeft);
		textViewLeft.setText(R.string.drivers_classification);
		
		
		TextView textViewRight = (TextView)activity.findViewById(R.id.TextViewRight);
		textViewRight.setText("");
		
		LinearLayout linearLayoutCars = (LinearLayout)activity.findViewById(R.id.LinearLayoutCars);
		
		// The car strip is only added when the circuit is not the live next race.
		if (!(FinderObjectFromF1Data.getNextRace().getCircuit_id()==circuit.getCircuit_id() && FinderObjectFromF1Data.isCircuitLive())){
			// The child-count guard keeps repeated calls from adding a second car strip.
			if (linearLayoutCars.getChildCount()<=0) {
				CarsHorizontalScrollView.createCarsClasificationDriversHorizontalScrollView(linearLayoutCars);
			}
		}		
	}

}
