/*
 * One-shot thread that waits about a second and then, on the main thread, adds a 300 by 300
 * results chart for one driver to the given FrameLayout.
 */
package com.gm.f1.concurrence;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.views.GraficResultsDrivers;
import com.gm.f1data.data.Driver;

public class ThreadCreateGrafic extends Thread {
	FrameLayout frameLayout;
	Driver driver;
	
	private String tag = ThreadCreateGrafic.class.getSimpleName();
	private static final  int WIDTH_VIEW = 300;
	private static final  int HEIGHT_VIEW = 300;
	
	public ThreadCreateGrafic(FrameLayout frameLayout, Driver driver) {
		this.frameLayout = frameLayout;
		this.driver = driver;
	}
	
	@Override
	public void run() {
		try {
			// This pause only delays the work. The view is still created and attached inside the
			// posted Runnable, because Android views must be changed on the UI thread.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
			
			@Override
			public void run() {
				
				GraficResultsDrivers  graficResultsDrivers = new GraficResultsDrivers(frameLayout.getContext(), null);
				// The driver is looked up again by id through SessionHelper, so the chart gets
				// whatever that helper returns for the id, next to the shared data source.
				graficResultsDrivers.setData(SessionHelper.getDataSource(), SessionHelper.getDriverById(driver.getDriver_id()), WIDTH_VIEW , HEIGHT_VIEW);
				frameLayout.addView(graficResultsDrivers, new ViewGroup.LayoutParams(WIDTH_VIEW, HEIGHT_VIEW));
							
			}
		});
		
		
	}

}
