package com.gm.f1.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.cacheo.ViewPublisher;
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
		new Thread() {
			public void run() {
				super.run();
				try {
					LinearLayout linearLayoutContent =
						(LinearLayout) InterfazGraficaAHeredar.getInterfazGraficaAHeredarActual().findViewById(R.id.LinearLayoutContent);
					threadForum = new ThreadForum(
							FinderObjectFromF1Data.getFacadeStatic().getRefreshForum(), InterfazGraficaAHeredar.getInterfazGraficaAHeredarActual(),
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
		LinearLayout linearLayoutBannerPublicity =
			(LinearLayout) findViewById(R.id.LinearLayoutBannerPublicity);
		ViewPublisher viewPublisher = new ViewPublisher(this);
		try {
				linearLayoutBannerPublicity.addView(viewPublisher.getViewPublicity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void killThreads() {
		if (threadForum != null) {
			threadForum.killMe();
			threadForum = null;
		}
	}
}
