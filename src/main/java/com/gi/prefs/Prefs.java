/*
 * Reads and writes single boolean and string values in a named private SharedPreferences file.
 * When a key is absent, the getters return the public static defaults, false and "". These fields
 * can be changed, and any change affects later reads.
 */
package com.gi.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs
{
	public static int defaultInt = 0;
	public static long defaultLong = 0L;
	public static String defaultString = "";
	public static boolean defaultBoolean = false;
	
	public static boolean getBoolean(Context ctx, String prefsFile, String key)
	{
		return ctx.getSharedPreferences(prefsFile,Context.MODE_PRIVATE).getBoolean(key, defaultBoolean);
	}
	
	public static void setBoolean(Context ctx, String prefsFile, String key, boolean value)
	{
		SharedPreferences.Editor editor = ctx.getSharedPreferences(prefsFile,Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);	
		// commit writes the change to storage before returning, so an immediate read sees the new
		// value.
		editor.commit();
	}
	
	public static String getString(Context ctx, String prefsFile, String key)
	{
		return ctx.getSharedPreferences(prefsFile,Context.MODE_PRIVATE).getString(key, defaultString);
	}
	
	public static void setString(Context ctx,String prefsFile, String key, String value)
	{
		SharedPreferences.Editor editor = ctx.getSharedPreferences(prefsFile,Context.MODE_PRIVATE).edit();
		editor.putString(key, value);	
		editor.commit();
	} 
}
