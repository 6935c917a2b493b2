/*
 * Reads and writes single typed values in a named SharedPreferences file, reopening the file by
 * name with mode 0 on each call. Each write opens an editor, applies one change and commits it
 * synchronously. Reads of missing keys fall back to the public static defaults below, and deletion
 * and bulk retrieval follow the same open, edit, commit pattern.
 */
package com.gi.libraryutility.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferencesGeneric {

	/**
	 * These defaults are public and mutable, so reassigning one changes what every later getter
	 * returns for an absent key in any file.
	 */
	public static boolean DEFAULT_VALUE_BOOLEAN = false;
	public static int DEFAULT_VALUE_INT = 0;
	public static long DEFAULT_VALUE_LONG = 0;
	public static String DEFAULT_VALUE_STRING = "";

	//################### BOOLEAN ###################	
	/**
	 * Obtenemos el valor asociado a una preference de tipo boolean
	 * @param context
	 * @param namePreferenceFile
	 * @param namePreference
	 * @return
	 */
	public static boolean getPreferenceBoolean(Context context, String namePreferenceFile, String namePreference){
		// Mode 0 equals Context.MODE_PRIVATE, so the file is readable only by this app.
		SharedPreferences configFile = context.getSharedPreferences(namePreferenceFile, 0);
		return configFile.getBoolean(namePreference, DEFAULT_VALUE_BOOLEAN);
	}
	
	/**
	 * Establecer el valor de una preference de tipo boolean
	 * @param context
	 * @param namePreferenceFile
	 * @param namePreference
	 * @param valuePreference
	 */
	public static void setPreferenceBoolean(Context context, String namePreferenceFile, String namePreference, boolean valuePreference){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(namePreference, valuePreference); 
		// commit blocks until the write finishes; its boolean result is dropped because the method
		// returns void.
		editor.commit();
	}
	
	//################### INTEGER ###################	
	// Obtenemos el valor asociado a una preference de tipo Int
	public static int getPreferenceInt(Context context, String namePreferenceFile, String namePreference){
		SharedPreferences configFile = context.getSharedPreferences(namePreferenceFile, 0);
		// If the key exists with a different stored type, SharedPreferences throws
		// ClassCastException rather than returning the default.
		return configFile.getInt(namePreference, DEFAULT_VALUE_INT);
	}		
	
	public static void setPreferenceInt(Context context, String namePreferenceFile, String namePreference, int valuePreference){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(namePreference, valuePreference); 
		editor.commit();
	}
	
	/**
	 * The Integer is auto-unboxed for putInt, so a null valuePreference throws
	 * NullPointerException before anything is written; int literals resolve to the primitive
	 * overload instead.
	 */
	public static void setPreferenceInt(Context context, String namePreferenceFile, String namePreference, Integer valuePreference){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(namePreference, valuePreference); 
		editor.commit();
	}
	
	//################### LONG ###################	
	// Obtenemos el valor asociado a una preference de tipo Long
	public static long getPreferenceLong(Context context, String namePreferenceFile, String namePreference){
		SharedPreferences configFile = context.getSharedPreferences(namePreferenceFile, 0);
		// Returns DEFAULT_VALUE_LONG (0 unless reassigned) when the key is absent.
		return configFile.getLong(namePreference, DEFAULT_VALUE_LONG);
	}		
	
	public static void setPreferenceLong(Context context, String namePreferenceFile, String namePreference, long valuePreference){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(namePreference, valuePreference); 
		editor.commit();
	}
	
	//################### STRING ###################
	/*
	 * Obtenemos el valor asociado a una preference de tipo String
	 */
	public static String getPreferenceString(Context context, String namePreferenceFile, String namePreference){
		SharedPreferences configFile = context.getSharedPreferences(namePreferenceFile, 0);
		return configFile.getString(namePreference, DEFAULT_VALUE_STRING);
	}		
	
	public static void setPreferenceString(Context context, String namePreferenceFile, String namePreference, String valuePreference){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Passing null here acts like remove, after which getPreferenceString returns
		// DEFAULT_VALUE_STRING.
		editor.putString(namePreference, valuePreference); 
		editor.commit();
	}
	
	public static void deletePreference(Context context, String namePreferenceFile, String namePreference){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0); 
		SharedPreferences.Editor editor = settings.edit();
		// Removing a key that is not present still commits without error.
		editor.remove(namePreference);
		editor.commit();
	}
	
	public static Map<String, Object> getAllPreferences(Context context, String namePreferenceFile){
		SharedPreferences settings = context.getSharedPreferences(namePreferenceFile, 0); 
		// The unchecked cast only changes the static type; values keep their stored types such as
		// Boolean, Integer, Long or String, and callers should not modify the returned map.
		return (Map<String, Object>) settings.getAll();
	}
}
