package com.gm.f1.thread;

import com.gm.f1.motion.BodyMotion;
import com.gm.f1.motion.GameObject;

/**
 * Manager of the physics motion for a list of BodyMotion
 */
public class PhysicsThread extends LoopThread
{
	public static PhysicsThread getInstance()
	{
		// Created on first use. Later calls return the same instance.
		if (instance == null)
		{
			instance = new PhysicsThread();
		}
		return instance;
	}

	/**
	 * Logging identifier.
	 */
	private String tag = "ThreadPhysics";

	public static PhysicsThread instance;

	@Override
	public void beginFrame()
	{}

	@Override
	protected void processObject(GameObject object)
	{
		// only BodyMotion objects are added to this thread
		BodyMotion temp = (BodyMotion) object;
		temp.tick();
	}

	@Override
	protected void endFrame()
	{}
	
	
	
}
