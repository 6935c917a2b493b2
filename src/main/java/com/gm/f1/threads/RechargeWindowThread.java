/*
 * A live-mode worker that refreshes the qualifying or race window of one circuit. The first pass
 * rebuilds the tab area and wires the comments and results buttons. Every pass loads comments and
 * results, shows the right tab and updates the flag image. View changes are posted to the main
 * handler. The thread stops itself unless the circuit is the current event and its session is
 * live.
 */
package com.gm.f1.threads;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.listeners.ResultsTabClickListener;
import com.gm.f1.listeners.TextSetTask;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.main.SubSubMenuQualifyingRace;
import com.gm.f1.threads.tasks.RunnableSetImageResource;
import com.gm.f1.views.CarsLayoutLoader;

public class RechargeWindowThread extends WorkerThread {
	
	long raceId;
	boolean qualifying;
	
	private static String tag="ThreadRechargeWindow";
	

	SubSubMenuQualifyingRace window;
	boolean firstRun=true;
	

	/**
	 * Mode 1 selects the live refresh interval. Resetting currentMode to 0 makes showCurrentView
	 * start on the comments tab. raceId is unboxed, so a null value throws here.
	 */
	public RechargeWindowThread(SubSubMenuQualifyingRace window, Long raceId, boolean qualifying) {
		super();
		this.window = window;
		this.qualifying=qualifying;
		this.raceId=raceId;
		super.setMode(1);
		ResultsTabClickListener.currentMode=0;
	}

	@Override
	protected void doWork() {
        // Paired with endLoading further down in the same pass.
        InterfazGraficaAHeredar.getCurrentInstance().beginLoading();
		// Configuramos los botones si es la primera vuelta
		if (firstRun) {
	     
            // The removal is queued on the main thread before the new layout is inflated.
            if (window.driversTeamLayout!=null) {
            	InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
                    public void run() {
                        window.driversTeamLayout.removeAllViews();
                    }
                });
            	
            }
            
    		window.inflateViewAsync(R.layout.comments_result_forum,window.driversTeamLayout);
    		
    		final Button liveComments=(Button) window.findViewById(R.id.ButtonComment);
    		final Button results=(Button) window.findViewById(R.id.ButtonResult);
    	  		
    		InterfazGraficaAHeredar.postToMainHandler(new TextSetTask(liveComments, R.string.live_comments));
    		InterfazGraficaAHeredar.postToMainHandler(new TextSetTask(results,R.string.results));

    		try {
                // Tab index 0 is comments and 3 is results, matching showCurrentView. A failure to
                // attach a listener is only logged.
                liveComments.setOnClickListener(new ResultsTabClickListener(0,raceId,qualifying));
    		} catch (Exception e) {
    			e.printStackTrace();
    			Log.e("tag", "liveComments "+liveComments);
    		}
    		try {
    			results.setOnClickListener(new ResultsTabClickListener(3,raceId,qualifying));
    		
    		} catch (Exception e) {
    			e.printStackTrace();
    			Log.e("tag", "results "+results);
    		}
            
            
		}
		SessionHelper.loadCommentsAndResults(raceId,qualifying);
	
		// Live on the current event means the tab the user last picked is refreshed; otherwise the
		// first pass forces the comments tab.
		if ((SessionHelper.getCurrentEvent().getCircuitId().longValue()==raceId)&&
				(SessionHelper.isLive(qualifying))
		        ) {
			//mostramos el comentario activo
			showCurrentView();
		} else {
			//forzamos el cambio al menu de comentarios
			if (firstRun)
				showLiveComments();
			else
				CarsLayoutLoader.loadCars((LinearLayout)window.findViewById(R.id.LinearLayoutCars),raceId,qualifying);	
		}
		updateFlag();
	
		
		InterfazGraficaAHeredar.getCurrentInstance().endLoading();
		// This is the exact negation of the earlier condition, so a window that is not live gets
		// exactly one pass before the loop ends.
		if (SessionHelper.getCurrentEvent().getCircuitId().longValue()!=raceId||
		    SessionHelper.getCurrentEvent().getCircuitId().longValue()==raceId&&
		    !SessionHelper.isLive(qualifying)
		    ) {
			//matamos hilo
			Log.d(tag,"HILO RECHARGE WINDOW - MATAMOS HILO");
			stopThread();
		}
		firstRun=false;
	}

	/**
	 * A null or "-" flag hides the panel. Otherwise dashes are stripped and "flagrace_" is
	 * prepended, so "a-b" becomes the key flagrace_ab, whose resource id is posted to the panel
	 * before it is made visible.
	 */
	private void updateFlag() {
		String urlPath;
		//Activamos las banderas
		
		try {
			final String flag=SessionHelper.getSessionResults().getFlag();
			
			final ImageView flagPanel=(ImageView)window.findViewById(R.id.ImageViewFlagStateRace);
			if (flag==null||flag.equalsIgnoreCase("-")) {
				InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
					public void run() {
						flagPanel.setVisibility(View.INVISIBLE);
					}
				});
			} else {
				urlPath="flagrace_"+flag.replace("-", "");
				// If the lookup yields null, unboxing into int throws and is caught below, leaving
				// the panel unchanged.
				final int i=SessionHelper.getFlagMap().get(urlPath);
				InterfazGraficaAHeredar.postToMainHandler(new RunnableSetImageResource(flagPanel, i));
				InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
					public void run() {
						flagPanel.setVisibility(View.VISIBLE);
					}
				});
			

			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}

	private void showLiveComments() {
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
			
			@Override
			public void run() {

		
            ResultsTabClickListener.showResults(window, 0,raceId,qualifying);
			}
		});
		
	}
	private void showResults() {
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
			
			@Override
			public void run() {

		
            ResultsTabClickListener.showResults(window, 3,raceId,qualifying);
			}
		});
	}
	
	/**
	 * Any currentMode other than 0 or 3 leaves the view as it is.
	 */
	public void showCurrentView() {
		if (ResultsTabClickListener.currentMode==0)
			showLiveComments();
		else
			if (ResultsTabClickListener.currentMode==3)
				showResults();		
	}

}
