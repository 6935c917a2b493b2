/*
 * The base class for polling threads. Each instance adds itself to a static registry when
 * constructed. run loops through updateDelay, doWork and a sleep until stopThread sets the flag
 * and removes the thread from the registry. The sleep length comes from the mode and the data
 * source's refresh intervals, given in seconds.
 */
package com.gm.f1.threads;

import com.gm.f1.data.SessionHelper;
import com.gm.f1.main.InterfazGraficaAHeredar;

import java.util.LinkedList;
import java.util.List;

public abstract class WorkerThread extends Thread {

    /**
     * Guarded by synchronizing on the list itself.
     */
    public static List <WorkerThread> allThreads=new LinkedList<WorkerThread>();

	private static String tag="FatherThread";

	protected final long idleDelay = 500;

    protected final long retryDelay= 1000;

	/**
	 * Recomputed at the start of every pass, so a value set in doWork lasts only for that pass's
	 * sleep.
	 */
	protected long delay = idleDelay;

	/**
	 * Volatile so that a stop requested from another thread is seen by the loop.
	 */
	private volatile boolean stopped = false;

	private int mode=0;//0=race waiting, 1=race started, 2= cars positions

	/**
	 * The number of consecutive updateDelay failures before the connection error is shown and the
	 * thread stops.
	 */
	int maxFailures=15;
	int failureCount=0;
	public WorkerThread() {
		super();
        synchronized(allThreads) {
                                 try {
                                    allThreads.add(this);
                                 } catch (Exception e) {
                                    e.printStackTrace();
                                 }
        }
    }

    /**
     * Walks backward because each stopThread removes its entry from the list.
     */
    public static void stopAll() {
        try {
          for (int i=allThreads.size()-1;i>=0;i--) {
              WorkerThread thread;
              synchronized(allThreads) {
                thread=allThreads.get(i);
              }
              thread.stopThread();
          }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stop takes effect only after the current doWork and sleep finish; an interrupt is logged
     * and does not end the loop.
     */
    public void run() {
		while (!stopped) {
			updateDelay();
			doWork();
			if (delay > 0)
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Returns the previous flag, so callers can tell whether the thread was already stopped.
	 */
	public boolean stopThread() {
		boolean result=stopped;
        stopped = true;
        synchronized(allThreads) {
        allThreads.remove(this);
        }
		return result;
	}

	public boolean isStopped() {
		return stopped;
	}
	
    /**
     * Converts seconds to milliseconds; for example, an interval of 10 gives 10000. If the data
     * source throws, the method waits retryDelay and counts the failure, and any success resets
     * the count. On failure delay keeps its old value.
     */
    public void updateDelay() {
		try {
			switch (mode) {
			case 0:// race waiting
				delay=SessionHelper.getDataSource().getWaitingRefreshInterval()*1000L;
				break;
			case 1:// race started
				delay=SessionHelper.getDataSource().getLiveRefreshInterval()*1000L;
				break;
			case 2:// cars positions
				delay=SessionHelper.getDataSource().getStaticRefreshInterval()*1000L;
				break;
			default:
				// An unknown mode waits 1000000 ms, about 16.7 minutes.
				delay=1000000;
				break;
			}
			failureCount=0;
		} catch (Exception e) {
			try {
				Thread.sleep(retryDelay);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			failureCount++;
			if(failureCount>=maxFailures) {
                            InterfazGraficaAHeredar.showConnectionError();
				stopThread();
			}
		}
	}

    protected abstract void doWork();

	public void setMode(int i) {
		mode=i;
		
	}

}
