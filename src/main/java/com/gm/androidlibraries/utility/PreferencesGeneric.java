/*
 * Static wrappers around Android SharedPreferences. Each call opens the named file and either
 * reads one typed value, falling back to a shared default, or writes or removes one key and
 * commits. No state is kept between calls apart from the public default fields.
 */
package com.gm.androidlibraries.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferencesGeneric 
{
	
	/**
	 * Returned for absent keys. These are public and non-final, so assigning one changes the
	 * result of every later getter call for a missing key.
	 */
	public static boolean DEFAULT_VALUE_BOOLEAN		= false;	
	public static int 	DEFAULT_VALUE_INT 			= 0;	
	public static long 	DEFAULT_VALUE_LONG 			= 0;
	public static String	DEFAULT_VALUE_STRING 	= "";
	
	
	public static boolean getPreferenceBoolean (Context context, String nameFilePreference, String namePreference)
	{
		// Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference,0);

		return settings.getBoolean(namePreference, 
													DEFAULT_VALUE_BOOLEAN);
	}
	
	public static void setPreferenceBoolean (Context context, String nameFilePreference, String namePreference, boolean valuePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference,0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(namePreference, valuePreference);
		// commit writes synchronously before returning. Its boolean success result is not used
		// here.
		editor.commit();
	}
	
	public static int getPreferenceInt(Context context, String nameFilePreference, String namePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference, 0);
		// A key stored with another type makes SharedPreferences throw ClassCastException instead
		// of returning the default.
		return settings.getInt(namePreference, DEFAULT_VALUE_INT);
	}

	public static void setPreferenceInt(Context context, String nameFilePreference, String namePreference, int valuePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(namePreference, valuePreference);
		
		editor.commit();
	}

	public static void deletePreference(Context context, String nameFilePreference, String namePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Removing a key that is absent leaves the file unchanged.
		editor.remove(namePreference);

		editor.commit();
	}

	public static String getPreferenceString(Context context, String nameFilePreference, String namePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference, 0);
		return settings.getString(namePreference, DEFAULT_VALUE_STRING);
	}

	public static void setPreferenceString(Context context, String nameFilePreference, String namePreference, String valuePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(namePreference, valuePreference);
		
		editor.commit();
	}
	
	public static long getPreferenceLong(Context context, String nameFilePreference, String namePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference,0);
		return settings.getLong(namePreference, DEFAULT_VALUE_LONG);
	}
	
	public static void setPreferenceLong(Context context, String nameFilePreference, String namePreference, long valuePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference,0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(namePreference, valuePreference);
		
		editor.commit();
	}

	public static Map<String, Object> getAllPreferences(Context context, String nameFilePreference)
	{
		SharedPreferences settings = context.getSharedPreferences(nameFilePreference,0);
		// The cast is unchecked. By the SharedPreferences contract, callers must not modify the
		// returned map.
		return (Map<String, Object>) settings.getAll();
	}
}
