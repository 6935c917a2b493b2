/*
 * Base game-loop thread for the graphics and physics loops. Each pass of run throttles to the
 * target frame rate with fpsController, then calls actionBeforeFor, then action on each live
 * object, then actionAfterFor. The object list is shared with other threads, and access to it
 * locks on the list itself. Null or dead objects are removed during the pass. killMe kills every
 * object and ends the loop after the current pass.
 */
package com.gm.f1.cars.concurrence;

import android.util.Log;

import com.gm.f1.cars.objects.Objeto;

import java.util.LinkedList;
import java.util.List;

public abstract class ThreadFather extends Thread {

	protected int fps = 30;
	
	protected int realFps;
	
	boolean running = false;
	
	protected long realDiferenceMillis;
	
	

	List<Objeto> objects = new LinkedList<Objeto>();

	boolean dispelEffect = true;
	boolean anyEffect = true;

	
	int velocityDispel = 25;

	
	
	private long sleep = 10;
	
	
	protected long maxSleep = 2000;
	
	protected long minSleep = 10;

	private String tag = "ThreadFather";

	long lastTimeMillis = 0;

	boolean tooLate = false;
	
	
	
	public ThreadFather() {
		super();
		objects = new LinkedList<Objeto>();
		setFps(fps);
	}
	
	@Override
	public void run() {
		Objeto objeto;
		Log.d(tag, "Starting running");
		running = true;
		while (running) {
			
			fpsController();
			actionBeforeFor();
			// Iterating from the end lets remove(i) happen without shifting indices not yet
			// visited. Locking per element lets other threads add objects between steps; those
			// objects are picked up on the next pass.
			for (int i = objects.size() - 1; i >= 0; i--) {
				synchronized (objects) {
					objeto = objects.get(i);
				}
				if (objeto != null && objeto.isAlive()) {
					action(objeto);
				} else {
					synchronized (objects) {
						objects.remove(i);
					}
				}
			}
			actionAfterFor();
			
		}
	}

	public boolean killMe() {
		synchronized (objects) {
			for (Objeto objeto : objects) {
				objeto.killMe();
			}
		}
		// Returns whether the loop was running before this call.
		boolean tmp = running;
		running = false;
		return tmp;
	}
	
	abstract protected void action(Objeto obj);
	public abstract void actionBeforeFor();
	protected abstract void actionAfterFor();
	
	public void removeAllObjects(List<Objeto> objects){
		synchronized (this.objects) {
			this.objects.removeAll(objects);
		}
	}

	

	

	protected void setSleep(long sleep) {
		this.sleep = sleep;
	}

	private long getMaxSleep() {
		return maxSleep;
	}

	public void makeSleepThread() {
		setSleep(this.getMaxSleep());
	}


	protected void fpsController() {

		long currentTimeMillis = System.currentTimeMillis();
		long actualDifference = currentTimeMillis - lastTimeMillis;
		// Example at 30 fps: the target is 33 ms. If 20 ms have passed, the thread sleeps 13 ms
		// and then measures the real interval. Otherwise tooLate is set and there is no sleep.
		if (actualDifference < realDiferenceMillis) {
			try {
				tooLate = false;
				Thread.sleep(realDiferenceMillis - actualDifference);
			} catch (InterruptedException e) {
				Log.e(tag, "fpsController sleeping error");
				e.printStackTrace();
			}
			currentTimeMillis = System.currentTimeMillis();

			setRealFps((int) (currentTimeMillis - lastTimeMillis));
			lastTimeMillis = currentTimeMillis;
		} else {
			tooLate = true;
			setRealFps((int) (currentTimeMillis - lastTimeMillis));
			lastTimeMillis = currentTimeMillis;
		}

	}

	public void setFps(int fps) {
		this.fps = fps;
		// Integer division: 30 fps gives 33 ms and 60 fps gives 16 ms. An fps of 0 throws
		// ArithmeticException, and any value above 1000 gives 0, so the loop never sleeps.
		realDiferenceMillis = 1000 / getFps();
		
	}
	
	public int getFps() {
		return fps;
	}
	
	public void setRealFps(int realDifmillis) {
		try {
			// Converts an interval in ms to frames per second, for example 40 ms gives 25. A 0 ms
			// interval throws, the exception is caught, and the previous realFps stays.
			realFps = 1000 / realDifmillis;
		}
		catch (ArithmeticException e) {
			e.printStackTrace();
		}
	}
	public int getRealFps() {
		return realFps;
	}

	public List<Objeto> getObjects() {
		return objects;
	}
	public void setObjects(List<Objeto> objects) {
		synchronized (objects) {
			this.objects = objects;
		}
	}
	public void addObject(Objeto objeto) {
		synchronized (objects) {
			this.objects.add(objeto);
		}
	}

	public abstract void resetThread();

	
}
