/*
 * Builds the classification table for one race or qualifying session on the activity's rows
 * layout. run adds a header whose columns depend on the session type and finds the race and its
 * session. If no session results are loaded, it shows the race panel and the driver standings.
 * Otherwise it sorts the results with DistanceComparator and adds one row per result. Each row
 * shows position, driver short name, team and flag, plus the gap for qualifying or the time and
 * pit stops for a race. Result rows are added only while the shared currentMode stays 3.
 */
package com.gm.f1.threads.tasks;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.a.model.SessionResult;
import com.gm.a.model.TimingData;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.ResultsTabClickListener;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.util.DistanceComparator;

import java.util.SortedSet;
import java.util.TreeSet;

public class RunnableCreateRowResultsCircuit implements Runnable
{

	public String tag = "RunnableCreateRowResultsCircuit";
	boolean	qualifying;
	Activity activity;
	long raceId;

	public RunnableCreateRowResultsCircuit(boolean qualifying, Activity activity, long raceId)
	{
		this.qualifying = qualifying;
		this.activity = activity;
		this.raceId = raceId;
	}

	@Override
	public void run()
	{
		MenusHeaderGeneralAHeredar header = ((MenusHeaderGeneralAHeredar) activity);
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		if (qualifying)
		{

			TextView textPoints = null;
			header.inflateAndAddView(R.layout.row_pos_drivers_nation_team_points, header.rowsLayout);
			// The lookup searches the whole activity for the points column id, and the view it
			// finds is relabelled with the lap string for qualifying.
			textPoints = (TextView) header.findViewById(R.id.TextViewDriversForResultsPointsOrLap);
			textPoints.setText(R.string.lap);

		}
		else
		{
			header.inflateAndAddView(R.layout.row_pos_drivers_nation_team_time_pitstop, header.rowsLayout);
		}

		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		Race race = SessionHelper.getEventById(raceId);
		Session session = SessionHelper.findSession(race, qualifying);
		if (SessionHelper.getSessionResults() == null || SessionHelper.getSessionResults().getResults().values().size() == 0)
		{
			chargeNoResults(activity, header, race, qualifying);
		}
		else
		{
			chargeResults(activity, header, header.rowsLayout, race, session, qualifying);
		}
	}

	/**
	 * After the race panel is shown, the rows are cleared and the driver standings are shown in
	 * their place.
	 */
	public static void chargeNoResults(Activity activity, MenusHeaderGeneralAHeredar header,Race race, boolean qualifying)
	{
		Log.d("Cars", "ChargeViewsNoResults: Entraaaa");
		ResultsTabClickListener.showRacePanel(activity, race, qualifying);
		ResultsTabClickListener.clearRows(header);
		ResultsTabClickListener.showDriverStandings(header);
	}

	public static void chargeResults(Activity activity, MenusHeaderGeneralAHeredar header,LinearLayout rowsLayout, Race race, Session session, boolean qualifying)
	{
		ResultsTabClickListener.showResultsTitle(activity);
		if (!qualifying)
		{
			ResultsTabClickListener.setLapCounter(race, session, activity);
		}
		LinearLayout ll = null;
		// A TreeSet keeps only one of any results the comparator ranks equal, so tied results
		// produce a single row.
		SortedSet<SessionResult> results = new TreeSet<SessionResult>(new DistanceComparator());
		results.addAll(SessionHelper.getSessionResults().getResults().values());

		for (SessionResult result : results)
		{
			if (ResultsTabClickListener.currentMode != 3)
			{
				// Another mode was chosen while the rows were loading
				break;
			}
			else
			{
				// Each row has its own try, so an exception on one result is printed and the loop
				// moves on to the next result.
				try{
					if (qualifying)
					{
						ll = (LinearLayout) header.inflateAndAddView(R.layout.row_classification_driver, rowsLayout);
						TextView textGap = (TextView) ll.findViewById(R.id.TextViewPointsFlag);
						textGap.setText(result.getGap());
					}
					else
					{
						ll = (LinearLayout) header.inflateAndAddView(R.layout.row_classification_result_race, rowsLayout);
						TextView textTime = (TextView) ll.findViewById(R.id.TextViewTime);
						TextView textStops = (TextView) ll.findViewById(R.id.TextViewPitstops);
						textTime.setText(result.getGap());
						textStops.setText(String.valueOf(result.getPitstops()));
					}
					// Only a row whose out value equals 1 gets the enumeradoresultadoseliminado
					// background; a null or any other value keeps the layout's own background.
					if (result.getOut() != null)
						if (result.getOut().equals(new Long(1)))
						{
							ll.setBackgroundResource(R.drawable.enumeradoresultadoseliminado);
						}
					TextView textPos = (TextView) ll.findViewById(R.id.TextViewPos);
					textPos.setText(String.valueOf(result.getPosition()));
					TimingData driverInfo = SessionHelper.getDriverById(result.getDriverId());
					TextView driver = (TextView) ll.findViewById(R.id.TextViewDriver);
					TextView team = (TextView) ll.findViewById(R.id.TextViewTeam);
					// With no timing data for the driver id, the driver and team show a dash and
					// the flag image is left as inflated.
					if (driverInfo != null)
					{
						driver.setText(driverInfo.getShortName());
						team.setText(SessionHelper.findTeamForDriver(driverInfo).getName());
						ImageView iv = (ImageView) ll.findViewById(R.id.ImageViewFlag);
						iv.setImageResource(SessionHelper.getFlagResource(SessionHelper.getFlagCountry(driverInfo)));
					}
					else
					{
						driver.setText("-");
						team.setText("-");
					}
				}catch(Exception e ){
					e.printStackTrace();
				}				
			}
		}
	}
}
