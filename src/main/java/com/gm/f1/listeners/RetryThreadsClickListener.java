/*
 * Restarts data loading: stops each ChargeThread found in the shared WorkerThread.allThreads list,
 * installs a new ChargeThread as InterfazGraficaAHeredar.dataLoader, starts it, then dismisses the
 * current dialog. Worker threads of other types are left running.
 */
package com.gm.f1.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.threads.ChargeThread;
import com.gm.f1.threads.WorkerThread;

import java.util.LinkedList;
import java.util.List;

public class RetryThreadsClickListener implements OnClickListener {
	private String tag = "OnClickListererRetryAllThreads";
	
	@Override
	public void onClick(View currentView) {
		
		List<WorkerThread> newThreads = new LinkedList<WorkerThread>();
		
		Context currentContext = currentView.getContext();
		InterfazGraficaAHeredar f1 = (InterfazGraficaAHeredar) currentContext;
		
		// The allThreads lock is held for the whole scan; the inner synchronized block on the same
		// object is re-entrant, so it does not block. Walking from the end keeps the remaining
		// indexes valid if stopThread removes the thread from the list.
		synchronized (WorkerThread.allThreads) {
			for (int i = WorkerThread.allThreads.size() - 1; i >= 0; i--) {
				synchronized (WorkerThread.allThreads) {
					WorkerThread thread = WorkerThread.allThreads.get(i);
					// only the loader is made again, below: the other threads go on running
					if (thread instanceof ChargeThread) {
						thread.stopThread();
					}
				}
			}
		}
		// The shared static reference is replaced before start, so code reading dataLoader sees
		// the new thread.
		InterfazGraficaAHeredar.dataLoader = new ChargeThread(f1);
		newThreads.add(InterfazGraficaAHeredar.dataLoader);
		
		for (WorkerThread thread : newThreads) {
			try {
				// A failed start is only printed; the dialog is still dismissed afterwards.
				thread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// getCurrentDialog() must return a dialog here, or this throws NullPointerException.
		InterfazGraficaAHeredar.getCurrentDialog().dismiss();
	}
	
	/**
	 * Returns a fresh ChargeThread for a ChargeThread parent; for any other type it logs an error
	 * and returns null.
	 */
	private WorkerThread createThread(WorkerThread fatherThread, InterfazGraficaAHeredar ctx) {
		if (fatherThread instanceof ChargeThread) {
			return new ChargeThread (ctx);
		}
		else {
			Log.e(tag, "fatherThread father doesn't exit in our createThread metoth = " + fatherThread.toString());
			return null;
		}
	}
}
