/*
 * A background thread that adds a batch of objects to the graphics loop's list in a single locked
 * addAll. It then starts one ThreadAddConcreteTypeObject per physics or interactive object. If the
 * graphics singleton does not exist yet, the early return skips the whole batch, so nothing is
 * registered anywhere.
 */
package com.gm.f1.cars.concurrence;

import com.gm.f1.cars.objects.Objeto;
import com.gm.f1.cars.objects.ObjetoInteractive;
import com.gm.f1.cars.objects.ObjetoPhysics;

import java.util.List;

public class ThreadAdderAllObject extends Thread{
	private List<Objeto> objects;
	
	public ThreadAdderAllObject(List<Objeto> object) {
		super();
		this.objects = object;
	}

	@Override
	public void run() {
		List<Objeto> objetosGraphics;
		try{
			objetosGraphics = ThreadGraphics.getInstance().getObjects();
		}catch (NullPointerException e) {
			e.printStackTrace();
			return;
		}
		// Locks on the same list object that ThreadFather locks while iterating and removing.
		synchronized (objetosGraphics) {
			objetosGraphics.addAll(objects);
		}
		for (Objeto objeto : objects) {
			if(objeto instanceof ObjetoPhysics){
				new ThreadAddConcreteTypeObject(objeto, 1).start();
			}
			if(objeto instanceof ObjetoInteractive){
				new ThreadAddConcreteTypeObject(objeto, 2).start();
			}
		}
	}
	
}
