/*
 * Shared constants for the data layer: a configuration URL, date patterns for English and Spanish
 * formats, query suffixes added to request URLs, a placeholder marker, a connection timeout,
 * news-image size suffixes and language codes.
 */
package com.gm.f1data.constant;

public class GenericConstant {
	
	public static final String URL_INIT = "http://static.example/F1/config_publicity.json";
	
	public static final String FORMAT_DATE_EN = "yyyy/MM/dd";
	
	public static final String FORMAT_DATE_WITH_HOUR_EN = "yyyy-MM-dd HH:mm:ss";
	
	public static final String FORMAT_DATE_ES = "dd/MM/yyyy";
	
	public static final String STRING_ENCODE = "?encode=json";
	
	/**
	 * The 10 in this query repeats NUMBER_NEWS; changing one does not change the other.
	 */
	public static final String STRING_ENCODE_WHIT_NEWS = "?max_news=10&encode=json";
	
	/**
	 * Marker that callers replace inside template strings.
	 */
	public static final String STRING_TO_REPLACE = "%@";

	public static final int TIME_OUT_CONNECTION = 4500;

	public static final int NUMBER_NEWS = 10;
	
	public static final String NAME_ZONE_GMT = "GMT";
	
	public static final String LANGUAGE_SPANISH = "es";
	
	public static final String LANGUAGE_ENGLISH = "en";

	public static final String EXTENSION_ICO_IMAGE_NEWS = ".44x44";
	
	public static final String EXTENSION_WEB_IMAGE_NEWS = ".480x320";
}
