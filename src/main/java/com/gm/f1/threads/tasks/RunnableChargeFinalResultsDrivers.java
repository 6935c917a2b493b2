/*
 * Builds the driver standings table on the activity's rows layout. It adds a header row between
 * two white lines, reads the standings map from the data source, sorts it with ValueComparator and
 * adds one row per driver through ResultsTabClickListener. It stops adding rows as soon as the
 * shared currentMode is no longer 1, so switching mode cuts the list short.
 */
package com.gm.f1.threads.tasks;

import android.app.Activity;

import com.gm.a.model.DriverStanding;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.ResultsTabClickListener;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.util.ValueComparator;

import java.util.Collection;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

public class RunnableChargeFinalResultsDrivers implements Runnable
{
	private String tag = "RunnableChargeFinalResultsDrivers";
	/**
	 * This field is static, so every instance's run uses the activity passed to the most recent
	 * constructor call.
	 */
	private static Activity	activity;
	
	public RunnableChargeFinalResultsDrivers(Activity activity){
		RunnableChargeFinalResultsDrivers.activity = activity;
	}

	@Override
	public void run()
	{
		MenusHeaderGeneralAHeredar header = ((MenusHeaderGeneralAHeredar)activity);
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		header.inflateAndAddView(R.layout.row_pos_drivers_nation_team_points, header.rowsLayout);
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		HashMap<Long,DriverStanding> pilotos = null;
		try{
			pilotos = SessionHelper.getDataSource().getDriverStandings();
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			Collection<DriverStanding> coll = pilotos.values();
			// A TreeSet keeps only one of any entries the comparator ranks equal, so the
			// comparator sets both the order and which standings get a row.
			SortedSet<DriverStanding> result = new TreeSet<DriverStanding>( new ValueComparator());
			result.addAll(coll);
			for(DriverStanding driver:result){
				if(ResultsTabClickListener.currentMode != 1){
					// Another mode was chosen while the rows were loading
					break;	
				}else{
					ResultsTabClickListener.addDriverRow(driver, header.rowsLayout,header);	
				}				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
