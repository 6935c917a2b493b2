/*
 * Builds the drivers' classification table in the activity's rows layout. It adds a white line,
 * then a five-column table holding a header row and a white line, then one row per driver sorted
 * by ComparatorClasificationDriver. The activity is kept in a static field that each construction
 * overwrites, so run uses the most recently supplied one. That activity must be a
 * MenusHeaderGeneralAHeredar, otherwise the cast in run throws ClassCastException.
 */
package com.gm.f1.concurrence.runnable;

import android.app.Activity;
import android.widget.TableLayout;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.cars.tools.ComparatorClasificationDriver;
import com.gm.f1.listeners.OnClickListenerChangeStyleDriversTeamLiveComentsResults;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1data.R;
import com.gm.f1data.data.ClasificationDriver;

import java.util.Collection;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

public class RunnableChargeFinalResultsDrivers implements Runnable {

	private String tag = "RunnableChargeFinalResultsDrivers";
	private static Activity activityChargeFinalResultsDrivers;
	
	

	public RunnableChargeFinalResultsDrivers(Activity activityChargeFinalResultsDrivers) {
		RunnableChargeFinalResultsDrivers.activityChargeFinalResultsDrivers = activityChargeFinalResultsDrivers;
	}

	@Override
	public void run() {
		//Hay que castearlo para poder utilizar el inflateView(ID, viewGroup) Para
		//que crea los nodos.
		MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredarChargeFinalResultsDrivers = (MenusHeaderGeneralAHeredar) activityChargeFinalResultsDrivers;
	
		
		//create the view White before
		menusHeaderGeneralAHeredarChargeFinalResultsDrivers.inflateAndAddView(R.layout.line_white, menusHeaderGeneralAHeredarChargeFinalResultsDrivers.rowsLayout);						

		//create the TableLayout
		TableLayout table = (TableLayout) menusHeaderGeneralAHeredarChargeFinalResultsDrivers.inflateAndAddView(R. layout.table_layout_five_colums, 
				menusHeaderGeneralAHeredarChargeFinalResultsDrivers.rowsLayout);
		
		
		//add TableRow
		menusHeaderGeneralAHeredarChargeFinalResultsDrivers.inflateAndAddView(R. layout.row_pos_drivers_nation_team_points, table);

		//create the view White after
		menusHeaderGeneralAHeredarChargeFinalResultsDrivers.inflateAndAddView(R.layout.line_white, table);



		// If the fetch fails, the map stays null and values() below throws NullPointerException
		// inside the second try, so only the header and lines are shown.
		HashMap<Long, ClasificationDriver> mapClasificationDriver = null;
		try{	
			//Obtenemos el HashMap con la clasificacion del drivers 
			mapClasificationDriver = FinderObjectFromF1Data.getFacadeStatic().getMapClasificationDriver();
		}catch(Exception e){
			e.printStackTrace();
		}

		//Lo ordenamos ya que es un MAPA, no pueden estar ordenados de primeras
		try{

			Collection<ClasificationDriver> drivers = mapClasificationDriver.values();

			// Any two drivers that the comparator ranks equal end up as a single element, because
			// TreeSet keeps only one of them.
			SortedSet<ClasificationDriver> driversSorts = new TreeSet<ClasificationDriver>(new ComparatorClasificationDriver());

			driversSorts.addAll(drivers);

			for(ClasificationDriver driver: driversSorts){
				
				// Checked before every row. Once another tab moves lastCharged away from 1, the
				// loop returns and leaves a partial table.
				if(OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged != 1) return;

				OnClickListenerChangeStyleDriversTeamLiveComentsResults.createDriver(driver, table, menusHeaderGeneralAHeredarChargeFinalResultsDrivers);
			}
		}catch(Exception e ){
			e.printStackTrace();
		}
		
	}
}
