/*
 * A physics loop singleton. Each pass calls physics() on every object in its list, with no setup
 * or teardown around the pass. getInstance creates the instance lazily and resetThread drops the
 * reference. A list entry that is not an ObjetoPhysics makes the cast throw ClassCastException in
 * the loop thread.
 */
package com.gm.f1.cars.concurrence;

import com.gm.f1.cars.objects.Objeto;
import com.gm.f1.cars.objects.ObjetoPhysics;

public class ThreadPhysics extends ThreadFather {
	
	public static ThreadPhysics threadPhysics;
	
	private String tag = "ThreadPhysics";
	
	public static ThreadPhysics getInstance(){
		if(threadPhysics == null){
			threadPhysics = new ThreadPhysics();
		}
		return threadPhysics;
	}

	@Override
	protected void action(Objeto objeto) {
		((ObjetoPhysics) objeto).physics();
		
	}

	@Override
	public void actionBeforeFor() {
		
		
	}

	@Override
	protected void actionAfterFor() {
		
	}

	@Override
	public void resetThread() {
		threadPhysics = null;
	}

}
