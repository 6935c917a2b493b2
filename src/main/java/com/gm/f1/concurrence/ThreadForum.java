package com.gm.f1.concurrence;

import android.app.Activity;
import android.widget.LinearLayout;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.views.CreateForum;

import java.util.ArrayList;
import java.util.List;

public class ThreadForum extends FatherThread {	
	String tag = ThreadForum.class.getSimpleName();
	Activity activity;
	CreateForum createForum;
	List<String> listCommentsForum;
	LinearLayout linearLayoutForum;
	
	public ThreadForum(long defaultTimeToSleep, Activity activity, LinearLayout linearLayoutForum ) {
		super(defaultTimeToSleep);
		this.activity = activity;
		this.linearLayoutForum = linearLayoutForum;
	}
	
	@Override
	protected void action() {
		if (createForum == null){
			createForum = new CreateForum(linearLayoutForum, InterfazGraficaAHeredar.getInterfazGraficaAHeredarActual());
		}
		
		// obtain list of comments;
		try {
			listCommentsForum = FinderObjectFromF1Data.getFacadeForum().getListComments(); 
		} catch (Exception e) {
			e.printStackTrace();
			listCommentsForum = new ArrayList<String>();
		}
		
		
		InterfazGraficaAHeredar.postRunnable(new Runnable() {
			
			@Override
			public void run() {	
				createForum.processForum(listCommentsForum);	
			}
		});		
		
		((InterfazGraficaAHeredar)activity).chargeFinished();
	}
	
	
	@Override
	public boolean killMe() {
		return super.killMe();
	}

}
