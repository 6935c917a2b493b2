package com.gm.f1.motion;

import android.content.Context;
import android.util.Log;

import com.gm.f1.main.R;
import com.gm.f1.thread.GameThread;
import com.gm.f1.thread.ObjectListThread;

import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class ObjectLoader
{
	private static ObjectLoader instance;
	/** Logging identifier */
	private static String tag = "ObjectLoader";
	
	private static Context context;

	/**
	 * Only the first call's context is used. Later calls, often made with null, just return the
	 * existing instance.
	 */
	public static ObjectLoader getInstance(Context newContext)
	{
		if (instance == null)
		{
			instance = new ObjectLoader(newContext);
		}
		return instance; 
	}

	public ObjectLoader(Context newContext)
	{
		// The context is static, so getContext still works after the instance is replaced through
		// this public constructor.
		ObjectLoader.context = newContext;
		objects = new LinkedList<GameObject>();
		float w = GameThread.getScreenWidth();
		float h = GameThread.getScreenHeight();
		// With the fixed 320x480 screen, the shared pivot is (160, 720), below the visible area.
		GameObject.setPivotCenterX(w / 2f);
		GameObject.setPivotCenterY(1.5f * h);
	}
	
	
	/**
	 * Carga los objetos del nivel indicado.
	 */
	public void loadLevel(int level)
	{
		// matamos los objetos actuales
		ObjectLoader.killObjects();
		// Old objects are hidden before the new list is built, so GameThread skips and removes
		// them on its next pass.
		List<GameObject> newLevel = new LinkedList<GameObject>();

		switch (level)
		{
			case 0:
			{	
				chargeObjects(newLevel);
				break;
			}
			default:
			{
				Log.e(tag, "Level doesn't exist");
			}
		}
		// An unknown level still starts the loader thread, with an empty list.
		startLoaderThread(newLevel);
	}
	
	
	List<GameObject> objects;
	public static int objectCount = 0;
	/**
	 * A TreeSet using CarObject.compareTo, so iteration runs in ascending rank.
	 */
	public static SortedSet<CarObject> cars = new TreeSet<CarObject>();
	public static int currentLevel = 0;
	public static Context getContext()
	{
		return context;
	}
	
	
	private void chargeObjects(List<GameObject> newLevel)
	{
		Log.d(tag, "chargeCarsObjects");
		
		for (CarObject newCar: cars)
		{
			newLevel.add(newCar);
			// Starts at rank * spacing while tick aims at (rank - 1) * spacing, so each car begins
			// one spacing to the right and moves left.
			newCar.setX(newCar.getRank() * CarObject.getSpacing());
		}

		// Create the object and then add it to our list
		GameObject object = new GameObject(R.drawable.fondo, 0, 0, 3000, 60);
		// Added last, so the backward loop in LoopThread draws it first, underneath the cars.
		newLevel.add(object);
	}
	
	private void startLoaderThread(List<GameObject> newLevel)
	{
		new ObjectListThread(newLevel).start();
	}
	
	public void addObject(GameObject object)
	{
		// Synch on the thread's list of object for thread safety
		synchronized (objects)
		{
			objects.add(object);
		}
	}
	
	public List<GameObject> getObjects()
    {
    	return objects;
    }
	
	/**
     * Ponemos a todos los GameObject como no visibles, para que el GameThread
     * se los salte durante el frame y posteriormente sean removidos
     */
	public static void killObjects()
	{
		// Synch on the GameThread's list of objects for thread safety
		List<GameObject> objects;
		try
		{
			// getInstance is null before GameThread.create, which ends in the NullPointerException
			// caught below. In that case there is nothing to hide.
			objects = GameThread.getInstance().getObjects();
			Log.d(tag,"All object have been killed");
		}
		catch (NullPointerException e)
		{
			Log.d(tag,"Exception but all is ok");
			e.printStackTrace();
			return;
		}
		
		synchronized (objects)
		{
			for (GameObject go : objects)
			{
				go.hide();
			}
		}		
	}

}
