/*
 * Fans out the registration of one object. It always starts a graphics registration thread, plus a
 * physics and an interactive one when the object has those types. These threads run concurrently,
 * so the order in which they finish is not fixed.
 */
package com.gm.f1.cars.concurrence;

import com.gm.f1.cars.objects.Objeto;
import com.gm.f1.cars.objects.ObjetoInteractive;
import com.gm.f1.cars.objects.ObjetoPhysics;

public class ThreadAdderObject extends Thread{
	private Objeto object;
	
	public ThreadAdderObject(Objeto object) {
		super();
		this.object = object;
	}

	@Override
	public void run() {
		new ThreadAddConcreteTypeObject(object, 0).start();
		if(object instanceof ObjetoPhysics){
			new ThreadAddConcreteTypeObject(object, 1).start();
		}
		if(object instanceof ObjetoInteractive){
			new ThreadAddConcreteTypeObject(object, 2).start();
		}
	}
	
}
