package com.gm.f1.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.a.model.DriverStanding;
import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.model.TeamStanding;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.threads.tasks.RunnableChargeFinalResultsDrivers;
import com.gm.f1.threads.tasks.RunnableCreateCommentRow;
import com.gm.f1.threads.tasks.RunnableCreateFinalResultsTeams;
import com.gm.f1.threads.tasks.RunnableCreateRowResultsCircuit;
import com.gm.f1.threads.tasks.RunnableRemoveAllViews;
import com.gm.f1.threads.tasks.RunnableToast;
import com.gm.f1.views.CarsLayoutLoader;

/**
 * Clase que controla el cambiar los modos en resultados
 */

public class ResultsTabClickListener implements OnClickListener {
	private static String logTag = "OnClickListenerChangeStyleDriversTeamLiveComentsResults";
	/**
	 * These hold the last activity passed to showTeamStandings and showDriverStandings. They are
	 * shared by all instances.
	 */
	private static MenusHeaderGeneralAHeredar resultsHeader;
	private static Activity currentActivity;
	
	/**
	 * The last mode shown, shared by all instances: 0 comments, 1 driver standings, 2 team
	 * standings, 3 session results. It starts at 2.
	 */
	public static int currentMode = 2;
	int mode;
	long raceId;
	
	boolean qualifying;
	
	public ResultsTabClickListener (int mode, long raceId, boolean qualifying) {
		this.mode = mode;
		this.raceId = raceId;
		this.qualifying = qualifying;
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are restyled first; then the rows are cleared and the chosen mode is loaded.
		updateButtonBackgrounds(v);
		updateHeader(v, mode);
		
		showResults((Activity)v.getContext(), mode, raceId, qualifying);
	}
	
	private void updateHeader(View v, int position) {
		MenusHeaderGeneralAHeredar activity = ((MenusHeaderGeneralAHeredar) v.getContext());
	}
	/** updateButtonBackgrounds marca como seleccionado el botón pulsado y
	 * desmarca los demás botones del mismo contenedor, usando el fondo
	 * de izquierda, medio o derecha según su posición.
	 */
	private void updateButtonBackgrounds(View v) {				
			boolean isSelected;
			ViewGroup viewCast;
			
			// The clicked view's parent must be a ViewGroup. Every Button among its children is
			// restyled.
			viewCast = (ViewGroup) v.getParent();
	
			for (int i=0;i<viewCast.getChildCount();i++){
					View controller = viewCast.getChildAt(i);
					
				if (controller instanceof Button){
			
				// Position is the child index among all children, not among Buttons. Index 0 gets
				// the left style, the last index the right one, and the rest the middle one. With
				// a single child, index 0 wins and it gets the left style.
				if (i ==0 ){
						isSelected = v.equals(controller);
					if (isSelected){
						controller.setBackgroundResource(R.drawable.boton_result_izquierda_on);
					}
					else{
						controller.setBackgroundResource(R.drawable.boton_result_izquierda_off);
					}
				}
				else if (i==viewCast.getChildCount()-1){
					isSelected = v.equals(controller);
					if (isSelected){
						controller.setBackgroundResource(R.drawable.boton_result_derecha_on);
					}
					else{
						controller.setBackgroundResource(R.drawable.boton_result_derecha_off);
					}
					
				}
				else{
					isSelected = v.equals(controller);
				if (isSelected){
					controller.setBackgroundResource(R.drawable.boton_result_medio_on);
						
					}
					else{
					controller.setBackgroundResource(R.drawable.boton_result_medio_off);
					}

				}
			}
			
		} 
	}
	
	/** showResults vacía la lista y muestra el modo indicado (0 a 3).
	 * Cualquier otro modo se registra como error.
	 */
	public static void showResults(Activity a, int mode, long raceId, boolean qualifying) {
		
		// Old rows go first, so the new mode's rows don't mix with them.
		clearRows (a);
		// Set before the switch, so an unknown mode is still stored even though nothing is loaded.
		currentMode = mode;
		
		switch (mode) {

		// Comments and session results run on the calling thread. Team and driver standings are
		// posted to the main handler and run later.
		case 0:showComments (a, raceId, qualifying);
			break;
		case 1: showDriverStandings(a);
			break;
		case 2: showTeamStandings(a);
			break;
		case 3: showSessionResults(a, raceId, qualifying);
			break;
		default: Log.e(logTag, "We couldn't charge the action "+ mode);
			break;
		} 
		
	}

	public static void showTeamStandings(Activity a) {
		currentMode = 2;
		// The activity must be a MenusHeaderGeneralAHeredar.
		resultsHeader = (MenusHeaderGeneralAHeredar) a;
		InterfazGraficaAHeredar.postToMainHandler(new RunnableCreateFinalResultsTeams(resultsHeader));
	}

	public static void showDriverStandings(Activity a) {
		currentMode = 1;
		currentActivity = a;
		InterfazGraficaAHeredar.postToMainHandler(new RunnableChargeFinalResultsDrivers(currentActivity));
	}

	public static void showComments(Activity a, long raceId, boolean qualifying) {
		currentMode = 0;
		RunnableCreateCommentRow comentaryTask = new RunnableCreateCommentRow(qualifying, a, raceId);
		comentaryTask.run();
	}
	
	public static void showSessionResults(Activity a, long raceId, boolean qualifying){
		currentMode = 3;
		RunnableCreateRowResultsCircuit resultsTask = new RunnableCreateRowResultsCircuit(qualifying, a, raceId);
		resultsTask.run();
	}
	/**
	 * setLapCounter pinta el contador de vueltas como "restantes/total"
	 * @param race
	 * @param session
	 * @param a Activity para el findViewById
	 */
	public static void setLapCounter(Race race, Session session, Activity a) {
		
		// Shows remaining/total laps. Only the part of actualLap before "/" is read. Example:
		// "12/58" with 58 race laps gives 58 − 12 = 46, shown as "46/58".
		TextView tv = ((TextView) a.findViewById (R.id.TextViewRight));
		String text = "";
		
		// Either branch gives the same text. Away from the current event, a failure is also
		// logged.
		if (race.getCircuitId() == SessionHelper.getCurrentEvent().getCircuitId()) {
			try {
				String currentLap = session.getActualLap();
				Long totalRaceLaps = race.getLaps();
				String actualLapString = currentLap.split("/")[0];
				Long laptimeNow = totalRaceLaps - Integer.parseInt(actualLapString);
				String speedTextNow = laptimeNow.toString();
				String laptimeNowStr = totalRaceLaps.toString();
				text = speedTextNow+"/"+laptimeNowStr;
			}
			catch (Exception e){
				text = "";
			}
		}
		else {
			try {
				String currentLap = session.getActualLap();
				Long totalRaceLaps = race.getLaps();
				String actualLapString = currentLap.split("/")[0];
				Long laptimeNow = totalRaceLaps - Integer.parseInt(actualLapString);
				String speedTextNow = laptimeNow.toString();
				String laptimeNowStr = totalRaceLaps.toString();
				text = speedTextNow+"/"+laptimeNowStr;
			}
			catch (Exception e){
				text = "";
				Log.d(logTag, "vueltas");
			}
		}
		
		try {
			tv.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showResultsTitle(Activity a) {
		TextView tvLeft = (TextView)a.findViewById(R.id.TextViewLeft);
		try {
			tvLeft.setText(R.string.results);
		} catch (Exception e) {
			Log.e("tag", "textView");
			e.printStackTrace();
		}
	}
	/**
	 * Borra todos los datos del layout rowsOfList
	 * @param a Activity que contiene el layout
	 * @return LinearLayout de las filas
	 */
	public static LinearLayout clearRows (Activity a){
		LinearLayout rowsCaster;
		// Removal runs on the calling thread, so call this where views may be changed. The same
		// layout is returned for refilling.
		rowsCaster =  ((LinearLayout) a.findViewById(R.id.LinearLayoutRowsOfList));
		
		RunnableRemoveAllViews removeTask = new RunnableRemoveAllViews(rowsCaster);
				removeTask.run();
		
		return rowsCaster; 
	}
	/**
	 * addDriverRow añade una fila a la tabla de clasificación de pilotos.
	 * @param standingDriver datos de la fila
	 * @param rowsLinearLayout contenedor de las filas
	 * @param f1
	 */
	
	public static void addDriverRow (DriverStanding standingDriver,
									 LinearLayout rowsLinearLayout, 
									 MenusHeaderGeneralAHeredar f1) {	
				// endLoading runs for every row, so loading ends as soon as the first row is
				// added.
				f1.endLoading();
	//Inflar un layout y castear un layout, en un linearlayout, ya listo para el manejo y aplicar algunas modificaciones
					LinearLayout row = (LinearLayout) f1.inflateAndAddView(R.layout.row_classification_driver, rowsLinearLayout);
				//Refirse a las columnas que se modificarán
					TextView tvPos = (TextView)row.findViewById(R.id.TextViewPos);
					TextView tvDriver = (TextView)row.findViewById(R.id.TextViewDriver);
					ImageView image = (ImageView) row.findViewById(R.id.ImageViewFlag);
					TextView tvTeam = (TextView)row.findViewById(R.id.TextViewTeam);
					TextView tvPoints = (TextView)row.findViewById(R.id.TextViewPointsFlag);
					
	////////////// modificacion de los textviiew		
			tvPos.setText(String.valueOf(standingDriver.getPosition()));
			// The driver is found from the standing three times, once for each column that needs
			// it.
			tvDriver.setText(String.valueOf(SessionHelper.getDriverByStanding(standingDriver).getName()));
			final int flagRes = SessionHelper.getFlagResource(SessionHelper.getFlagCountry(SessionHelper.getDriverByStanding(standingDriver)));			
			image.setImageResource(flagRes);
			tvTeam.setText(SessionHelper.findTeamForDriver(SessionHelper.getDriverByStanding(standingDriver)).getShortName());
			tvPoints.setText(String.valueOf(standingDriver.getPoints()));
	}
	
	/**
	 * Unlike addDriverRow, this does not call endLoading.
	 */
	public static void addTeamRow(TeamStanding teamResults,
								  LinearLayout rowsLinearLayout,
								  MenusHeaderGeneralAHeredar f1){
					//Inflar un layout y castear un layout, en un linearlayout, ya listo para el manejo y aplicar algunas modificaciones
					LinearLayout row = (LinearLayout) f1.inflateAndAddView(R.layout.row_classification_team, rowsLinearLayout);
					//Refirse a las columnas que se modificarán
						TextView tvPos = (TextView)row.findViewById(R.id.TextViewPos);
						TextView tvTeam = (TextView)row.findViewById(R.id.TextViewTeam);
						TextView tvPoints = (TextView)row.findViewById(R.id.TextViewPointsFlag);
						
		////////////// modificacion de los textviiew		
				tvPos.setText(String.valueOf(teamResults.getPosition()));
				tvTeam.setText(SessionHelper.getTeamById(teamResults.getTeamId()).getName());
				tvPoints.setText(String.valueOf(teamResults.getPoints()));
	}
	
	/** showRacePanel avisa de que no hay resultados, pone el título de
	 * clasificación de pilotos y, si hace falta, carga los coches.
	 */
	public static void showRacePanel(Activity a, Race race, boolean qualifying) {
		// The no-results toast is always shown before the header is filled.
		InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(), R.string.toast_not_result, Toast.LENGTH_LONG, logTag+"thereIsResultsOrCommentsToast"));
		
		TextView tvLeft = (TextView)a.findViewById(R.id.TextViewLeft);
		try {
			tvLeft.setText(R.string.drivers_classification);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		TextView tvRight = (TextView)a.findViewById(R.id.TextViewRight);
		try {
			// Clearing the right header text also removes any lap counter shown there.
			tvRight.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		LinearLayout carsLayout = (LinearLayout) a.findViewById(R.id.LinearLayoutCars);

	// Cars load only when the race is not at the current event's circuit or no event is live. They
	// load only into an empty layout, so repeated calls add them once.
	if ((!SessionHelper.getCurrentEvent().getCircuitId().equals(race.getCircuitId())) || (!SessionHelper.isEventLive())){
		try {
			if(carsLayout.getChildCount() <= 0){								
					CarsLayoutLoader.loadCars(carsLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	}
}
