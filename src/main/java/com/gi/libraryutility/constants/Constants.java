/*
 * Shared connect timeout, in milliseconds, that the feed parser sets on its URL connections.
 */
package com.gi.libraryutility.constants;

public class Constants {

	public static int TIME_OUT_CONNECTION = 4500;
	
}
