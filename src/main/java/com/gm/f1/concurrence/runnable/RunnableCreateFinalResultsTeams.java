/*
 * Builds the teams' classification table. It adds a white line, then a three-column table holding
 * a header row and a white line, then one row per team from getMapClasificationTeam. Rows follow
 * the HashMap's iteration order, because no sorting is applied here.
 */
package com.gm.f1.concurrence.runnable;

import android.widget.TableLayout;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.listeners.OnClickListenerChangeStyleDriversTeamLiveComentsResults;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1data.R;
import com.gm.f1data.data.ClasificationTeam;

import java.util.HashMap;

public class RunnableCreateFinalResultsTeams implements Runnable{

	private String tag = "RunnableCreateFinalResultsTeams";
	MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredarChargeFinalResultsTeam;
	
	

	public RunnableCreateFinalResultsTeams(
			MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredarChargeFinalResultsTeam) {
		this.menusHeaderGeneralAHeredarChargeFinalResultsTeam= menusHeaderGeneralAHeredarChargeFinalResultsTeam;
	}



	@Override
	public void run() {
		
	
//create the view White before
menusHeaderGeneralAHeredarChargeFinalResultsTeam.inflateAndAddView(R.layout.line_white, menusHeaderGeneralAHeredarChargeFinalResultsTeam.rowsLayout);						

//create the TableLayout
TableLayout table = (TableLayout) menusHeaderGeneralAHeredarChargeFinalResultsTeam.inflateAndAddView(R. layout.table_layout_three_colums, 
		menusHeaderGeneralAHeredarChargeFinalResultsTeam.rowsLayout);

//add TableRow
menusHeaderGeneralAHeredarChargeFinalResultsTeam.inflateAndAddView(R.layout.row_pos_team_points, table);
//create the view White after
menusHeaderGeneralAHeredarChargeFinalResultsTeam.inflateAndAddView(R.layout.line_white, table);

// This fetch is outside the try, so an exception here leaves run uncaught after the header has
// been added.
HashMap<Long, ClasificationTeam> mapClasificationTeam = FinderObjectFromF1Data.getFacadeStatic().getMapClasificationTeam();
try
{				
	for(ClasificationTeam clasificationTeam : mapClasificationTeam.values()){

		// Code 2 means teams; once lastCharged changes, the loop returns and leaves a partial
		// table.
		if(OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged != 2) return;

		OnClickListenerChangeStyleDriversTeamLiveComentsResults.createTeamClassification(clasificationTeam, table, menusHeaderGeneralAHeredarChargeFinalResultsTeam);
	}	
}catch(Exception e ){
	// A failing row is printed and the remaining teams are skipped.
	e.printStackTrace();
}
	}

}
