/*
 * init asks Engine to load the "connect" and "native" libraries, in that order, before the
 * constructor calls Engine.initialize with the context and both project ids. The new instance is
 * kept in a static field, and a second call to init repeats all three steps and replaces it.
 */
package com.gi.init;

import android.content.Context;

public final class Bootstrap
{
	private static Bootstrap instance = null;

	public static void init(Context ctx, String webProjectId, String mobileProjectId)
	{
		Engine.requireLibrary("connect");
		
		Engine.loadLibrary("native");
		
		instance = new Bootstrap(ctx, webProjectId, mobileProjectId);
	}
	
	private Bootstrap(Context ctx, String webProjectId, String mobileProjectId)
	{
		Engine.initialize(ctx, webProjectId, mobileProjectId);
	}
}
