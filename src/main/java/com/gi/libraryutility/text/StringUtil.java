package com.gi.libraryutility.text;

public class StringUtil {
	
	/* 
	 * Reemplaza from por to en s
	 * 
	 */ 
	
	public static String replaceAll(final String s, final String from, final String to){
		String result;
		result = s.replace(from, to);
		return result;
	}
}
