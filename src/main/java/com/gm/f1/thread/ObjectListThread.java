package com.gm.f1.thread;

import com.gm.f1.motion.BodyMotion;
import com.gm.f1.motion.GameObject;
import com.gm.f1.motion.StateObject;

import java.util.List;

public class ObjectListThread extends Thread
{
	/** The list of objects in the level. */
	private List<GameObject> objects;

	public ObjectListThread(List<GameObject> newObjects)
	{
		objects = newObjects;
	}

	@Override
	public void run()
	{
		List<GameObject> gameThreadObjects = null;
		try
		{
			// Without a GameThread, the whole level is dropped and no physics or loader adds
			// happen.
			gameThreadObjects = GameThread.getInstance().getObjects();
		} 
		catch (NullPointerException e)
		{
			e.printStackTrace();
			return;
		}

		// Synch the new objects with the object list on the Game Thread
		// Synch on the GameThread's list of objects for thread safety
		synchronized (gameThreadObjects)
		{
			// Add all objects in our level (from ObjectLoader) to the
			// drawable list
			gameThreadObjects.addAll(objects);
		}

		// Each add runs on its own thread, so the order objects reach the physics and loader lists
		// is not fixed. A StateObject, being a BodyMotion, goes to both.
		for (GameObject go : objects)
		{
			if (go instanceof BodyMotion)
			{
				new ActionThread(go,1).start();
			}
			if (go instanceof StateObject)
            {
                new ActionThread(go,2).start();
            }
		}
	}
}
