/*
 * Worker thread that reloads the forum comments every refresh period and renders them into a
 * LinearLayout. Each pass creates the forum renderer on first use and fetches the comment list,
 * using an empty list on any error. It then posts the rendering to the main thread and ends the
 * activity's loading state.
 */
package com.gm.f1.concurrence;

import android.app.Activity;
import android.widget.LinearLayout;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.threads.WorkerThread;
import com.gm.f1.views.CreateForum;

import java.util.ArrayList;
import java.util.List;

public class ThreadForum extends WorkerThread {	
	String tag = ThreadForum.class.getSimpleName();
	Activity activity;
	CreateForum createForum;
	List<String> listCommentsForum;
	LinearLayout linearLayoutForum;
	
	long refreshMillis;

	public ThreadForum(long refreshSeconds, Activity activity, LinearLayout linearLayoutForum ) {
		super();
		// The long multiplier keeps the conversion in long arithmetic; for example, 30 s becomes
		// 30000 ms.
		this.refreshMillis = refreshSeconds * 1000L;
		this.activity = activity;
		this.linearLayoutForum = linearLayoutForum;
	}
	
	// the forum is read again every refresh of the forum's own
	@Override
	public void updateDelay() {
		delay = refreshMillis;
	}

	@Override
	protected void doWork() {
		if (createForum == null){
			createForum = new CreateForum(linearLayoutForum, InterfazGraficaAHeredar.getCurrentInstance());
		}
		
		// obtain list of comments;
		try {
			listCommentsForum = SessionHelper.getForum().getListComments(); 
		} catch (Exception e) {
			e.printStackTrace();
			// On failure an empty list is still posted to processForum rather than skipping the
			// render.
			listCommentsForum = new ArrayList<String>();
		}
		
		
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
			
			@Override
			public void run() {	
				createForum.processForum(listCommentsForum);	
			}
		});		
		
		((InterfazGraficaAHeredar)activity).endLoading();
	}
	
	
	@Override
	public boolean stopThread() {
		return super.stopThread();
	}

}
