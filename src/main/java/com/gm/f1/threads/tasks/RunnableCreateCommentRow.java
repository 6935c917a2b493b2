/*
 * Builds the live comments list for one race session on the activity's rows layout. run adds a
 * header between white lines, then finds the race by id and its qualifying or race session. If
 * SessionHelper holds no comments, it shows the race panel. Otherwise it adds one row per comment
 * with its lap and text, each followed by a black line. Comment rows are added only while the
 * shared currentMode stays 0.
 */
package com.gm.f1.threads.tasks;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gm.a.model.Comment;
import com.gm.a.model.Race;
import com.gm.a.model.Session;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.ResultsTabClickListener;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1.main.R;

public class RunnableCreateCommentRow implements Runnable
{
	private static String tag = "RunnableCreateCommentRow";
	boolean qualifying;
	Activity activity;
	long raceId;
	
	public RunnableCreateCommentRow(boolean qualifying, Activity activity, long raceId) {
		super();
		this.qualifying = qualifying;
		this.activity = activity;
		this.raceId = raceId;
	}
	
	@Override
	public void run() {
		MenusHeaderGeneralAHeredar header = ((MenusHeaderGeneralAHeredar)activity);
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		header.inflateAndAddView(R.layout.row_laps_livecomments, header.rowsLayout);
		header.inflateAndAddView(R.layout.line_white, header.rowsLayout);
		Race race = SessionHelper.getEventById(raceId);
		Session session = SessionHelper.findSession(race,qualifying);
		if(SessionHelper.getComments() == null || SessionHelper.getComments().size() == 0){
			chargeWithoutComments(activity, race, qualifying);
		}else{
			chargeComments(activity, header, race, session, qualifying);	
		}
		
	}
	
	/**
	 * Runs when the comment list is null or empty: only the race panel is shown and no comment
	 * rows are added.
	 */
	public static void chargeWithoutComments(Activity activity, Race race, boolean qualifying){
		ResultsTabClickListener.showRacePanel(activity, race, qualifying);
	}
	
	/**
	 * The lap counter is set only for races, never for qualifying. The comments are read from
	 * SessionHelper again here rather than passed in as a parameter.
	 */
	public static void chargeComments(Activity activity, MenusHeaderGeneralAHeredar header,Race race, Session session, boolean qualifying){
		ResultsTabClickListener.showResultsTitle(activity);
		if(!qualifying){
			ResultsTabClickListener.setLapCounter(race, session, activity);
		}
		LinearLayout ll = null;
		for(Comment comment:SessionHelper.getComments()){
			if(ResultsTabClickListener.currentMode != 0){
				// Another mode was chosen while the rows were loading
				break;
			}else{
				ll = (LinearLayout) header.inflateAndAddView(R.layout.row_live_coment, header.rowsLayout);
				TextView lap = (TextView) ll.findViewById(R.id.TextViewLiveCommentsLapName);
				TextView coment = (TextView) ll.findViewById(R.id.TextViewLiveCommentsComments);
				lap.setText(comment.getLap());
				coment.setText(comment.getText());		
				header.inflateAndAddView(R.layout.line_black, header.rowsLayout);
			}
		}
	}

}
