package com.gi.libraryutility.concurrence;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * Hilo base que ejecuta action() en bucle hasta que se mata<br>
 * Todas las instancias se registran en threadsAllFatherThread<br>
 */
public abstract class FatherThread extends Thread {
	private static String tag = "FatherThread";
	public final static  int DEFAULT_TIME_TO_SLEEP_PENDING = 0;
	public final static  int DEFAULT_TIME_TO_SLEEP_LIVE = 1;
	public final static  int DEFAULT_TIME_TO_SLEEP_STATIC = 2;

	/**
	 * Shared by every instance. All changes synchronize on the list itself.
	 */
	public static List<FatherThread> threadsAllFatherThread = new LinkedList<FatherThread>();
	protected final long INITIAL_TIME_TO_SLEEP = 200;
	protected long  defaultTimeToSleep = INITIAL_TIME_TO_SLEEP;
	
	/**variable que indica si hemos de continuar*/
	private volatile boolean killed = false;
	private int stateThreadDefaultTimeToSleep = 0;
	
	int MAX_TIME_TO_RECONECT = 10;
	int tryToReconect = 0;

	public FatherThread()
	{
		synchronized (threadsAllFatherThread) 
		{
			try 
			{
				// Each thread registers at construction, before it is started.
				threadsAllFatherThread.add(this);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/** Mata todos los hilos*/
	public static void killAllThreads()
	{
		try 
		{
			// The loop runs backwards because killMe removes the thread from this list, so the
			// lower indices stay valid.
			for (int i = (threadsAllFatherThread.size()-1); i >=0; i--) 
			{
				FatherThread thread;
				synchronized (threadsAllFatherThread) 
				{
					thread = threadsAllFatherThread.get(i);
				}
				thread.killMe();
			}
		} 
		catch (Exception e) {
			Log.e(tag,"\ufffd\ufffd\ufffdKill all thread concurrence exception!!!");
			e.printStackTrace();
		}
	}
	
	/**Procedimiento a realizar en cada pasada del hilo*/
	protected abstract void action();
	
	@Override
	public void run() 
	{
		// killed is volatile, so a killMe from another thread is seen here. The loop exits only
		// after the current action and sleep finish.
		while (!killed) 
		{
			this.action();
			// A value of 0 or less runs action() back to back with no pause.
			if (this.defaultTimeToSleep > 0)
			{
				try 
				{
					sleep(this.defaultTimeToSleep);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Si apagamos el hilo. Devuelve el estado antes del cambio*/
	public boolean killMe() {
		boolean temp = killed;
		killed = true;
		synchronized (threadsAllFatherThread) {
			threadsAllFatherThread.remove(this);
		}
		return temp;
	}
	
	/**Indica si un hilo esta o no muerto*/
	public boolean isKilled()
	{
		return killed;
	}
	public int getStateThreadDefaultTimeToSleep() {
		return stateThreadDefaultTimeToSleep;
	}
	public void setStateThreadDefaultTimeToSleep(
			int stateThreadDefaultTimeToSleep) {
		this.stateThreadDefaultTimeToSleep = stateThreadDefaultTimeToSleep;
	}
	
}
