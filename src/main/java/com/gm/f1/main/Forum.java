/*
 * An activity screen that shows the forum layout and a banner each time it resumes. On resume it
 * starts a ThreadForum from a separate thread, passing the forum refresh interval from
 * SessionHelper's data source, the current instance and the content container. onPause stops that
 * thread and clears the reference, so each resume and pause pair starts and stops one forum
 * thread.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gi.adslibrary.AdFallbackManager;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.concurrence.ThreadForum;
import com.gm.f1.views.CreateForum;

import java.util.List;

public class Forum extends InterfazGraficaAHeredar {
private String tag = "Forum";
List<String> listComments;
ThreadForum threadForum;
CreateForum createForum;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setContentView(R.layout.menu_forum);
		initializePublicity();
		// Building and starting the ThreadForum happens off the calling thread, and any exception
		// is only printed.
		new Thread() {
			public void run() {
				super.run();
				try {
					LinearLayout linearLayoutContent =
						(LinearLayout) InterfazGraficaAHeredar.getCurrentInstance().findViewById(R.id.LinearLayoutContent);
					threadForum = new ThreadForum(
							SessionHelper.getDataSource().getForumRefreshInterval(), InterfazGraficaAHeredar.getCurrentInstance(),
							 linearLayoutContent);
					threadForum.start();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		killThreads();
	}
	
	private void initializePublicity() {
		AdFallbackManager.getInstance().loadBanner(this, findViewById(R.id.LinearLayoutBannerPublicity), true);
	}
	
	/**
	 * The null check lets onPause run safely when no forum thread was started or it was already
	 * stopped.
	 */
	private void killThreads() {
		if (threadForum != null) {
			threadForum.stopThread();
			threadForum = null;
		}
	}
}
