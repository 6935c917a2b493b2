/*
 * Static helpers that read a typed value from a plist-style HashMap by key, returning null or a
 * supplied default when the key is missing or maps to null. Integer and float values are parsed
 * from the value's string form, so numbers of other types or numeric strings convert. The other
 * getters cast directly and throw ClassCastException on a mismatched type.
 */
package com.gi.libraryutility.parser.plist;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlistTools {

	private static String tag = "PlistTools";
	
	public static Integer getIntegerData(HashMap<String, Object> sceneData,
			String nameTag) {
		return getIntegerData(sceneData, nameTag, null);
	}

	public static Integer getIntegerData(HashMap<String, Object> sceneData,
			String nameTag, Integer defaultValue) {
		Integer integerData = defaultValue;
		if (sceneData.get(nameTag) != null) {
			// Example: a Double 3.0, as stored for a real element, becomes "3.0" and makes
			// Integer.parseInt throw NumberFormatException, while an Integer 3 or the string "3"
			// yields 3.
			integerData = Integer.parseInt(String.valueOf(sceneData.get(nameTag)));
		}
		return integerData;
	}

	public static String getStringData(HashMap<String, Object> sceneData,
			String nameTag) {
		String stringData = null;
		if (sceneData.get(nameTag) != null) {
			stringData = (String) sceneData.get(nameTag);
		}
		return stringData;
	}

	public static Boolean getBooleanData(HashMap<String, Object> sceneData,
			String nameTag, boolean defaultValue) {
		Boolean booleanData = defaultValue;
		if (sceneData.get(nameTag) != null) {
			booleanData = (Boolean) sceneData.get(nameTag);
		}
		return booleanData;
	}

	public static List getListData(HashMap<String, Object> sceneData,
			String nameTag) {
		List listData = null;
		// Logs the key and the whole map at debug level on every call, independent of LogUtility's
		// flags.
		Log.d(tag,"getListData = " + nameTag +", " + sceneData);
		if (sceneData.get(nameTag) != null) {
			Log.d(tag,"NOT NULL");
			listData = (List) sceneData.get(nameTag);
		}
		return listData;
	}

	public static HashMap<String, Object> getHashMapData(
			HashMap<String, Object> sceneData, String nameTag) {
		HashMap<String, Object> hashMapData = null;
		if (sceneData.get(nameTag) != null) {
			hashMapData = (HashMap<String, Object>) sceneData.get(nameTag);
		}
		return hashMapData;
	}

	public static Float getFloatData(HashMap<String, Object> spriteData,
			String nameTag) {
		return getFloatData(spriteData, nameTag, null);
	}

	public static Float getFloatData(HashMap<String, Object> spriteData,
			String nameTag, Float floatData) {
		// Example: a Double 2.5 gives "2.5" and then 2.5f; a missing key returns the supplied
		// floatData unchanged.
		return (spriteData.get(nameTag) != null ? Float.valueOf(Float.parseFloat(String.valueOf(spriteData.get(nameTag)))) : floatData);
	}

	public static ArrayList getArrayList(
			HashMap<String, Object> animationsData, String parameters) {
		ArrayList arrayList = null;
		if (animationsData.get(parameters) != null) {
			arrayList = (ArrayList) animationsData.get(parameters);
		}
		return arrayList;
	}

}
