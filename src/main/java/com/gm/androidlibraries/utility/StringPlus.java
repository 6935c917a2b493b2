/*
 * String constants plus a helper whose regex argument String.replace matches literally. BAR_R
 * holds a backslash and r, not a carriage return.
 */
package com.gm.androidlibraries.utility;

public class StringPlus 
{	

	public static final String NOTHIN = "";
	public static final String BAR_N = "\n";
	public static final String BAR_R = "\\r";
	public static final String BAR_T = "\t";

	public static String replaceString(String stringToReplace, String regex, String replacement)
	{
		return stringToReplace.replace(regex, replacement);
	}

}
