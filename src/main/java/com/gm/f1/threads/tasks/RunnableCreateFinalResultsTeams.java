/*
 * Builds the team standings table: a header row between white lines, then one row per team from
 * the data source's standings map. Rows are added through ResultsTabClickListener while the shared
 * currentMode stays 2.
 */
package com.gm.f1.threads.tasks;

import com.gm.a.model.TeamStanding;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.ResultsTabClickListener;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1.main.R;

import java.util.HashMap;

public class RunnableCreateFinalResultsTeams implements Runnable
{
	private String tag  = "RunnableCreateFinalResultsTeams";
	MenusHeaderGeneralAHeredar header;
	
	public RunnableCreateFinalResultsTeams(MenusHeaderGeneralAHeredar header) {
		super();
		this.header = header;
	}


	@Override
	public void run()
	{
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		header.inflateAndAddView(R.layout.row_pos_team_points, header.rowsLayout);
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		// This read sits outside the try below, so an exception thrown by the data source is not
		// caught in this method.
		HashMap<Long,TeamStanding> equipos = SessionHelper.getDataSource().getTeamStandings();
		try{
			// Rows come in the HashMap's iteration order; no sorting is applied here.
			for(TeamStanding team:equipos.values()){
				if(ResultsTabClickListener.currentMode != 2){
					// Another mode was chosen while the rows were loading
					break;	
				}else{
					ResultsTabClickListener.addTeamRow(team, header.rowsLayout,header);	
				}				
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}

}
