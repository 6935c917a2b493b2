/*
 * When run, sets each TextView's text to the string at the same index in the text list.
 */
package com.gm.f1.threads.tasks;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RunnableSetTextViewText implements Runnable
{
	private String tag = "RunnableSetTextViewText";

	List<TextView> views;
	List<String> texts;
	
	public RunnableSetTextViewText(List<TextView> views, List<String> textsToSet){
		this.views = views;
		this.texts = textsToSet;
	}
	
	public RunnableSetTextViewText(TextView view, String textToSet){
		views = new ArrayList<TextView>();
		texts = new ArrayList<String>();
		views.add(view);
		texts.add(textToSet);
	}


	@Override
	public void run()
	{
		try{
			// The loop follows the length of the view list. If the text list is shorter, get
			// throws; the exception is caught and printed, and the views before it keep their new
			// text.
			for(int i=0;i<views.size();i++){
				views.get(i).setText(texts.get(i));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
