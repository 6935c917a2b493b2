package com.gm.f1.constant;

public class ConstantGeneric {

	public static final String LANGUAGE_SPANISH = "ES";
	public static final String LANGUAGE_ENGLISH = "EN";
	public static final String NAME_FILE_PREFERENCE="user";
	public static final String PREFERENCE_NAME_USER = "name";
	
	//Time to remove be too old a file in the disk in ms, 259200000 is 3 days
	public static long tooOld = Math.round(2.592E08F);
	
	//String to replace
	public static final String STRING_TO_REPLACE = "%@";
	
	public static String localPathForF1Racing = ".f1_racing/tmp/";
	
}
