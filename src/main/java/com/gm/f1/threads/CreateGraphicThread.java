/*
 * A one-shot thread that waits one second, then on the main handler builds a 300 by 300
 * GraficResultsDrivers chart for the given driver and adds it to the container.
 */
package com.gm.f1.threads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gm.a.model.TimingData;
import com.gm.a.parser.RaceFacade;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.views.GraficResultsDrivers;

public class CreateGraphicThread extends Thread {
	
	private String tag="ThreadCreateGrafic";
	FrameLayout container;
	TimingData driver;
	
    public CreateGraphicThread(FrameLayout container, TimingData driver) {
        super();
        this.container = container;
        this.driver=driver;
    }

    public void run() {
		try {
			// An interruption is only logged; the view is still posted.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// View creation and addView run on the main thread, and the data source is read there when
		// the task runs.
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
			
			@Override
			public void run() {
				RaceFacade data=SessionHelper.getDataSource();
	    		GraficResultsDrivers draw= new GraficResultsDrivers(container.getContext(),null);
	    		draw.setData(data,driver, 300, 300);
	    		container.addView(draw,new ViewGroup.LayoutParams(300,300));
			}
		});
    	
    	
    }
}
