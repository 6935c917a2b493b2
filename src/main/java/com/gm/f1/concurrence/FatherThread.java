/*
 * Base class for polling threads that repeat a subclass's action with a pause between passes until
 * they are killed. Each instance adds itself to a shared static list when it is constructed, so
 * killAllThreads can stop every live instance. killMe sets a volatile flag and removes the thread
 * from that list. Before each action, the loop reloads the pause from the refresh setting selected
 * by the state field (pending, live or static), in seconds converted to milliseconds. Repeated
 * failures to read those settings show a connection error and kill the thread.
 */
package com.gm.f1.concurrence;

import com.gm.f1.cacheo.FinderObjectFromF1Data;
import com.gm.f1.main.InterfazGraficaAHeredar;

import java.util.LinkedList;
import java.util.List;

public abstract class FatherThread extends Thread {
	protected final long INITIAL_TIME_TO_SLEEP = 500;

	protected final long TIME_TO_SLEEP_PROBLEMS_CONECTION = 1 *  1000;


	/**
	 * changeDefaultTimeToSleep overwrites this before every action, so a value passed to the
	 * constructor lasts only while reading the settings keeps failing.
	 */
	protected long defaultTimeToSleep = INITIAL_TIME_TO_SLEEP; 

	private static String tag = FatherThread.class.getSimpleName();

	public static final int DEFAULT_TIME_TO_SLEEP_PENDING 	= 0; 
	public static final int DEFAULT_TIME_TO_SLEEP_LIVE 		= 1; 
	public static final int DEFAULT_TIME_TO_SLEEP_STATIC 	= 2; 
	/**
	 * This is volatile so that the run loop sees a killMe from another thread. It is checked only
	 * between passes, so the current action and sleep still finish first.
	 */
	private volatile boolean killed = false;
	private int stateThreadDefaultTimeToSleep = DEFAULT_TIME_TO_SLEEP_PENDING;

	public static List<FatherThread> threadsAllFatherThread = new LinkedList<FatherThread>();


	int MAX_TIME_TO_RECONECT = 15;
	int tryToReconect = 0;
	
	public FatherThread(long defaultTimeToSleep) {
		// this() runs first, so the thread is already registered before its own pause is stored.
		this();
		this.defaultTimeToSleep = defaultTimeToSleep;
	}

	public FatherThread() {
		super();
		synchronized (threadsAllFatherThread) {
			try {
				threadsAllFatherThread.add(this);			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public static void killAllThreads(){
		try {
			// The loop walks backwards because each killMe removes its own thread from the list,
			// which leaves the lower indexes valid.
			for (int i = threadsAllFatherThread.size() - 1; i >= 0; i--) {
				FatherThread fatherThread;
				synchronized (threadsAllFatherThread) {
					fatherThread = threadsAllFatherThread.get(i);
				}
				fatherThread.killMe();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void run() {	
		while (!killed) {
			changeDefaultTimeToSleep();
			action();
			// A pause of zero or less starts the next pass at once.
			if (defaultTimeToSleep > 0){
				try {
					sleep(defaultTimeToSleep);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}				
			}
		}
	}


	protected abstract void action();

	public boolean killMe() {
		boolean temp = killed;
		killed = true;

		synchronized (threadsAllFatherThread) {
			threadsAllFatherThread.remove(this);
		}

		return temp;
	}


	public boolean isKilled() {
		return killed;
	}


	public void changeDefaultTimeToSleep(){
		try {


			// Example: in the live state with an in-live refresh of 5, the pause becomes 5 * 1000L
			// = 5000 ms. The L suffix keeps the product in long.
			switch (this.stateThreadDefaultTimeToSleep) {
			case DEFAULT_TIME_TO_SLEEP_PENDING:
				this.defaultTimeToSleep 	= FinderObjectFromF1Data.getFacadeStatic().getRefreshPending() * 1000L;
				break;
			case DEFAULT_TIME_TO_SLEEP_LIVE:
				this.defaultTimeToSleep = FinderObjectFromF1Data.getFacadeStatic().getRefreshInLive() * 1000L;
				break;
			case DEFAULT_TIME_TO_SLEEP_STATIC:
				this.defaultTimeToSleep 	= FinderObjectFromF1Data.getFacadeStatic().getRefreshStatic() * 1000L;
				break;

			default:
				this.defaultTimeToSleep 	= 1000000;
				break;
			}

			// A successful read resets the counter, so only consecutive failures count toward the
			// limit of 15.
			tryToReconect = 0;

		} catch (Exception e) {
			try {
				sleep(TIME_TO_SLEEP_PROBLEMS_CONECTION);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			tryToReconect ++;
			// Each failure first sleeps 1 s, so this limit is reached after about 15 s of
			// failures. After killMe the current pass still runs action() before the loop sees the
			// flag.
			if (tryToReconect >= MAX_TIME_TO_RECONECT){
				InterfazGraficaAHeredar.showConnectionError();
				killMe();
			}
		
		}
		


	}




	/**
	 * @return the stateThreadDefaultTimeToSleep
	 */
	public int getStateThreadDefaultTimeToSleep() {
		return stateThreadDefaultTimeToSleep;
	}


	/**
	 * @param stateThreadDefaultTimeToSleep the stateThreadDefaultTimeToSleep to set
	 */
	public void setStateThreadDefaultTimeToSleep(
			int stateThreadDefaultTimeToSleep) {
		this.stateThreadDefaultTimeToSleep = stateThreadDefaultTimeToSleep;
	}






}
