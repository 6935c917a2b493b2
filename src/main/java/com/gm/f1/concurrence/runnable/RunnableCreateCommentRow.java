/*
 * Builds the live comments panel. It adds a white line, a two-column table with a lap and comment
 * header and another white line, then either the no-data view or one row per comment. The circuit
 * comes from idPeticion and the session from QX. The comments shown are the list
 * FinderObjectFromF1Data last loaded, for example through chargeCommentsAndResultsCircuit.
 */
package com.gm.f1.concurrence.runnable;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.listeners.OnClickListenerChangeStyleDriversTeamLiveComentsResults;
import com.gm.f1.main.MenusHeaderGeneralAHeredar;
import com.gm.f1data.R;
import com.gm.f1data.data.Circuit;
import com.gm.a.model.Comment;
import com.gm.f1data.data.Session;

public class RunnableCreateCommentRow implements Runnable{

	
	private static String tag = "RunnableCreateCommentRow";
	boolean QX;
	Activity activity;
	long idPeticion;
	
	public RunnableCreateCommentRow(boolean raceOrQualify, Activity activity, long idPeticion){
		this.QX = raceOrQualify;
		this.activity = activity;
		this.idPeticion = idPeticion;
	}
	
	@Override
	public void run() {
		//Hay que castearlo para poder utilizar el inflateView(ID, viewGroup) Para
		//que crea los nodos.
		MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredar = (MenusHeaderGeneralAHeredar) activity;
		
		menusHeaderGeneralAHeredar.inflateAndAddView(R.layout.line_white, menusHeaderGeneralAHeredar.rowsLayout);						

		//create the TableLayout
		TableLayout tableLapsComments = (TableLayout) menusHeaderGeneralAHeredar.inflateAndAddView(R. layout.table_layout_two_colums, 
				menusHeaderGeneralAHeredar.rowsLayout);
		
		//inflate The Row with Laps and times
		menusHeaderGeneralAHeredar.inflateAndAddView(R. layout.row_laps_livecomments, tableLapsComments);

		//create View White After
		menusHeaderGeneralAHeredar.inflateAndAddView(R.layout.line_white, tableLapsComments);

		Circuit circuit = FinderObjectFromF1Data.getCircuit(idPeticion);

		Session session = FinderObjectFromF1Data.getSession(circuit, QX);
		
		// An empty comment list still keeps the header table added above and hands the rest to
		// chargeViewsNoData.
		if(FinderObjectFromF1Data.getCommentsSessionToShow().size() == 0){
			chargeViewsNoComments(activity, circuit, QX);
		}else{
			chargeViewsWithComments(activity, menusHeaderGeneralAHeredar, circuit, session, QX);

		}
		
	}
	
	public static void chargeViewsNoComments(Activity activity, Circuit circuit, boolean raceOrQualify){
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.chargeViewsNoData(activity, circuit, raceOrQualify);
	}
	
	/**
	 * Sets the left header text and, only when raceOrQualify is false, puts the laps in the right
	 * text view before adding the comment rows.
	 */
	public static void chargeViewsWithComments(Activity activity, MenusHeaderGeneralAHeredar menusHeaderGeneralAHeredar, Circuit circuit, Session session, boolean raceOrQualify){
		OnClickListenerChangeStyleDriversTeamLiveComentsResults.changeLeftTextViewWithResultString(activity);
		if(!raceOrQualify)OnClickListenerChangeStyleDriversTeamLiveComentsResults.putLapsInRightTextView(circuit, session, activity);
		
		for(Comment comment : FinderObjectFromF1Data.getCommentsSessionToShow() ){

			// Code 0 means comments. A tab switch that changes lastCharged stops row creation part
			// way through.
			if(OnClickListenerChangeStyleDriversTeamLiveComentsResults.lastCharged != 0) return;

			// Rows and black separators go into rowsLayout, below the table rather than inside it;
			// three comments add six views.
			LinearLayout rowLiveComment = (LinearLayout)menusHeaderGeneralAHeredar.inflateAndAddView(R.layout.row_live_coment, menusHeaderGeneralAHeredar.rowsLayout);
			TextView textViewLapsName = (TextView) rowLiveComment.findViewById(R.id.TextViewLiveCommentsLapName);
			TextView textViewComment = (TextView) rowLiveComment.findViewById(R.id.TextViewLiveCommentsComments);

			textViewLapsName.setText(comment.getLap());
			textViewComment.setText(comment.getText());
			menusHeaderGeneralAHeredar.inflateAndAddView(R.layout.line_black, menusHeaderGeneralAHeredar.rowsLayout);
		}

		
	}

}
