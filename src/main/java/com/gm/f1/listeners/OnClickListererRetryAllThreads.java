/*
 * Restarts the data loader after a failure. Under the lock on the shared thread list, it calls
 * killMe on every ThreadChargeFacadeStatic, leaving other thread types running. It then starts one
 * fresh loader bound to the clicked screen and dismisses the current dialog.
 */
package com.gm.f1.listeners;

import android.util.Log;
import android.view.View;

import com.gm.f1.concurrence.FatherThread;
import com.gm.f1.concurrence.ThreadChargeFacadeStatic;
import com.gm.f1.main.InterfazGraficaAHeredar;

import java.util.LinkedList;
import java.util.List;

public class OnClickListererRetryAllThreads implements View.OnClickListener {

	private String tag = "OnClickListererRetryAllThreads";
	
	@Override
	public void onClick(View v) {

		List<FatherThread> fatherThreads=new LinkedList<FatherThread>();
		InterfazGraficaAHeredar interfazGraficaAHeredar;
		
		interfazGraficaAHeredar =(InterfazGraficaAHeredar) v.getContext();
		
		synchronized (FatherThread.threadsAllFatherThread) {
			// Walks the list from the end to the start while holding its lock; the inner block
			// re-enters the same monitor.
			for (int i = FatherThread.threadsAllFatherThread.size()-1; i>=0;i--){
				synchronized (FatherThread.threadsAllFatherThread) {
					FatherThread father = FatherThread.threadsAllFatherThread.get(i);
					// only the loader is made again, below: the other threads go on running
					if (father instanceof ThreadChargeFacadeStatic){
						father.killMe();
					}
				}
			}
		}
		ThreadChargeFacadeStatic threadChargeFacadeStatic=new ThreadChargeFacadeStatic(interfazGraficaAHeredar);
		fatherThreads.add(threadChargeFacadeStatic);
		
		
		for (FatherThread fatherThread:fatherThreads){

			/*let's start the loader again*/
			try{
				// A failure to start is printed and skipped, so the dialog is still dismissed
				// below.
				fatherThread.start();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		InterfazGraficaAHeredar.getCurrentDialog().dismiss();
	}
	
	/**
	 * Returns a new loader only for a ThreadChargeFacadeStatic; any other type is logged and
	 * yields null.
	 */
	private FatherThread createThread(FatherThread fatherThread, InterfazGraficaAHeredar interfazGraficaAHeredar){
		FatherThread tcfs = null;
		if (fatherThread instanceof ThreadChargeFacadeStatic){
			tcfs = new ThreadChargeFacadeStatic(interfazGraficaAHeredar);;
		}else{
			Log.e(tag,"fatherThread father doesn't exit in our createThread metoth = "+fatherThread.toString());
		}
		return tcfs;
	}

}
