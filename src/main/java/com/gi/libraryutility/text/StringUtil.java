package com.gi.libraryutility.text;

public class StringUtil {
	
	/* 
	 * Reemplaza from por to en s
	 * 
	 */ 
	
	public static String replaceAll(final String s, final String from, final String to){
		// Literal replacement of every occurrence, not a regex.
		return s.replace(from, to);
	}
}
