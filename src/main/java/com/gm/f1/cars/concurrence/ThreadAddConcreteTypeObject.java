/*
 * A one-shot thread that registers one Objeto with a single target chosen by objectType: the
 * graphics loop, the physics loop, or ObjectLoader's interactive set. Any other type value does
 * nothing. Each registration catches NullPointerException and only prints it; for example,
 * ThreadGraphics.getInstance() returns null before the graphics singleton is created.
 */
package com.gm.f1.cars.concurrence;

import com.gm.f1.cars.objects.ObjectLoader;
import com.gm.f1.cars.objects.Objeto;

public class ThreadAddConcreteTypeObject extends Thread{
	private Objeto object;
	private int objectType;
	
	
	
	public ThreadAddConcreteTypeObject(Objeto object, int objectType) {
		super();
		this.object = object;
		this.objectType = objectType;
	}

	@Override
	public void run() {
		// 0 = graphics, 1 = physics, 2 = interactive
		switch (objectType) {
		case 0:
			addGraphics(object);
			break;

		case 1:
			addPhysics(object);
			break;
		case 2:
			addInteractive(object);
			break;
		default:
			break;
		}
	}
	private void addGraphics(Objeto object) {
		try{
			ThreadGraphics.getInstance().addObject(object);
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private void addPhysics(Objeto object) {
		try {
			// ThreadPhysics.getInstance creates its singleton on demand, unlike the graphics case.
			ThreadPhysics.getInstance().addObject(object);
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	private void addInteractive(Objeto object) {
		try {
			ObjectLoader.getInstance(null).addObjectInteractive(object);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
