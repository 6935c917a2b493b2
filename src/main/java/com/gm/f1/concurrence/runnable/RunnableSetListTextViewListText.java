/*
 * Runnable that sets each text view in a list to the string at the same index, built either from a
 * single pair or from two parallel lists.
 */
package com.gm.f1.concurrence.runnable;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RunnableSetListTextViewListText implements Runnable{

	private String tag = "RunnableSetTextViewText";
	List<TextView> listTextView;
	List<String> listTextToSet;
		
	/**
	 * The single pair is wrapped in new one-element lists, so run handles both constructors the
	 * same way.
	 */
	public RunnableSetListTextViewListText(TextView textView, String textToSet) {
		super();
		listTextView = new ArrayList<TextView>();
		listTextToSet = new ArrayList<String>();
		this.listTextView.add(textView);
		this.listTextToSet.add(textToSet);
	}


	/**
	 * The lists are stored as given, not copied, so caller changes made before run are seen.
	 */
	public RunnableSetListTextViewListText( List<TextView> listTextView, List<String> listTextToSet) {
		super();
		this.listTextView = listTextView;
		this.listTextToSet = listTextToSet;		
	}


	@Override
	public void run() {
		try{
			// The count comes from the view list. If the text list is shorter, get throws and the
			// exception is caught below, leaving the earlier views already set.
			for (int i = 0; i < listTextView.size(); i++) {
				TextView textView =  listTextView.get(i);
				textView.setText(listTextToSet.get(i));
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}	
}
