/*
 * Builds a session results table when run, qualifying or race depending on the flag. It adds a
 * white line and a table to the activity's rows layout: five columns with a lap header for
 * qualifying, six columns for a race. It then finds the circuit by requestId and picks its
 * session. If the session results to show exist and are not empty, it fills one sorted row per
 * result. Otherwise it hands off to the no-data helpers, which clear the rows and load the final
 * driver results.
 */
package com.gm.f1.concurrence.runnable;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.cars.tools.ComparatorResult;
import com.gm.f1.listeners.OnClickListenerChangeStyleDriversTeamLiveComentsResults;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1data.R;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.Driver;
import com.gm.f1data.data.Result;
import com.gm.f1data.data.Session;

import java.util.SortedSet;
import java.util.TreeSet;

/** Builds the results table of a circuit session (qualifying or race)
 */
public class RunnableCreateRowResultsCircuit implements Runnable{

	public String tag = "RunnableCreateRowResultsCircuit";
	boolean qualifying;
	Activity activity;
	long requestId;
	/**
	 * qualifying picks the table layout, the row layout and the session; requestId is the key that
	 * run uses to look up the circuit.
	 */
	public RunnableCreateRowResultsCircuit(boolean qualifying, Activity activity, long requestId) {
		super();
		this.qualifying = qualifying;
		this.activity=activity;
		this.requestId=requestId;
	}
	
	@Override
	public void run() {
		// The cast throws ClassCastException unless the activity is a MenusHeaderGeneralAHeredar.
		MenusHeaderGeneralAHeredar menusHeader = (MenusHeaderGeneralAHeredar)activity;
		menusHeader.inflateAndAddView(R.layout.line_white, menusHeader.rowsLayout);					

		TableLayout tableLapsComments ;
		if(qualifying){

			tableLapsComments = (TableLayout)menusHeader.inflateAndAddView(R.layout.table_layout_five_colums, 
					menusHeader.rowsLayout);
			// create the tittles of the table results
			menusHeader.inflateAndAddView(R.layout.row_pos_drivers_nation_team_points, tableLapsComments);
			// The lookup runs over the whole activity's view tree, and the header row inflated
			// just above is what provides this id; its column is relabelled to show laps.
			TextView textViewDriversForResultsPointsOrLap= (TextView)menusHeader.findViewById(R.id.TextViewDriversForResultsPointsOrLap);
			textViewDriversForResultsPointsOrLap.setText(R.string.lap);			
		}
		else{
			tableLapsComments = (TableLayout)menusHeader.inflateAndAddView(R.layout.table_layout_six_colums, 
					menusHeader.rowsLayout);
			// create the tittles of the table results
			menusHeader.inflateAndAddView(R.layout.row_pos_drivers_nation_team_time_pitstop, tableLapsComments);
		}
		menusHeader.inflateAndAddView(R.layout.line_white, tableLapsComments);					
		// The session is only read in the race branch, to put laps in the right text view.
		Circuit circuit = FinderObjectFromF1Data.getCircuit(requestId);
		Session session =FinderObjectFromF1Data.getSession(circuit,qualifying);
		// A null holder or an empty result map both take the no-results path.
		if(FinderObjectFromF1Data.getSessionResultsToShow() != null && FinderObjectFromF1Data.getSessionResultsToShow().getMapResult().values().size() != 0){			
			chargeViewsWithResults(activity, menusHeader, tableLapsComments, circuit, session,qualifying);
		}
		else{
			chargeViewsNoResults(activity, menusHeader, circuit,qualifying);			
		}
	}
	
	/**Charge Views when not exists results of the live in the race as the qualifying
	 * @param activity
	 * @param menusHeader
	 * @param circuit
	 */
	public static void chargeViewsNoResults(Activity activity, MenusHeaderGeneralAHeredar menusHeader, Circuit circuit, boolean qualifying){		
		Log.d("Cars","ChargeViewsNoResults: Entraaaa");
		// The order is: show the no-data views, then erase the row list (including the table run
		// just built), then load the final driver results.
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.chargeViewsNoData( activity, circuit, qualifying);
		// delete the table of results
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.eraseLinearLayoutRowOfList(menusHeader);
		//charge in new layout the Logo Redbull,Williams,etc.
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.chargeFinalResultsDrivers(menusHeader);					
	}
	/** This method only can use with views of qualifying o r the race with results
	 * @param activity
	 * @param menusHeader
	 * @param tableLapsComments
	 * @param circuit
	 */
	public static void chargeViewsWithResults(Activity activity, MenusHeaderGeneralAHeredar menusHeader, 
			TableLayout tableLapsComments, Circuit circuit, Session session, boolean qualifying){		
		// The left text view gets the result string in both modes, while laps are added only for a
		// race.
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.changeLeftTextViewWithResultString(activity);
		if(!qualifying){			
			OnClickListenerChangeStyleDriversTeamLiveComentsResults.putLapsInRightTextView(circuit, session, activity);								
		}
		TableRow rowLiveResult;
		// A TreeSet drops any result that ComparatorResult compares equal to one already added, so
		// such ties show only once.
		SortedSet<Result> setResultsSort = new TreeSet<Result>(new ComparatorResult());
		setResultsSort.addAll(FinderObjectFromF1Data.getSessionResultsToShow().getMapResult().values());

		for (Result result : setResultsSort) {		
			// The static listener field is read before each row, and filling stops as soon as it
			// is no longer 3.
			if(OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged != 3) break;
			// Each row has its own try, so an exception in one result is printed and the loop
			// moves on to the next.
			try {
				if(qualifying){
					rowLiveResult = (TableRow)menusHeader.inflateAndAddView(R.layout.row_classification_driver, tableLapsComments);
					TextView textViewLaps = (TextView)rowLiveResult.findViewById(R.id.TextViewPointsFlag);
					textViewLaps.setText(result.getGap());
				}
				else{
					rowLiveResult = (TableRow)menusHeader.inflateAndAddView(R.layout.row_classification_result_race, tableLapsComments);
					TextView textViewTime = (TextView)rowLiveResult.findViewById(R.id.TextViewTime);
					textViewTime.setText(result.getGap());
					TextView textViewPitstop = (TextView)rowLiveResult.findViewById(R.id.TextViewPitstops);
					textViewPitstop.setText(String.valueOf(result.getPitstops()));									
				}
				// Change backgroudn color when Driver is eliminated of the session
				if(result.getOut() != null ){
					// Only an out value of exactly 1 marks the row as eliminated; null or any
					// other value keeps the layout's default background.
					if (result.getOut().equals(new Long(1))){
						rowLiveResult.setBackgroundResource(R.drawable.enumeradoresultadoseliminado);
					}
				}
				TextView textViewPos= (TextView)rowLiveResult.findViewById(R.id.TextViewPos);
				textViewPos.setText(String.valueOf(result.getPosition()));										

				Driver driver =FinderObjectFromF1Data.getDriver(result.getDriver_id());									
				TextView textViewDriver= (TextView)rowLiveResult.findViewById(R.id.TextViewDriver);
				TextView textViewTeam= (TextView)rowLiveResult.findViewById(R.id.TextViewTeam);									

				// With no matching driver, the driver and team cells show "-" and the flag image
				// is left unset.
				if(driver!=null){
					textViewDriver.setText ( driver.getShort_name() );
					textViewTeam.setText ( FinderObjectFromF1Data.getTeamDriver(driver).getShort_name() );

					ImageView imageViewFlag= (ImageView)rowLiveResult.findViewById(R.id.ImageViewFlag);

					String countryFlag =FinderObjectFromF1Data.getFlagCountry(driver);
					// The driver's country flag code is mapped to a drawable resource id for the
					// image.
					int identifierFlag = FinderObjectFromF1Data.getIdentifierFlag(countryFlag);
					imageViewFlag.setImageResource(identifierFlag);
				}
				else{
					textViewDriver.setText("-");
					textViewTeam.setText("-");
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}											
		}		
	}	

}
