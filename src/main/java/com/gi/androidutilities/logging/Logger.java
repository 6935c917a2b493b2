/*
 * Static logging entry points whose bodies are empty, so every tag, message and details argument
 * is discarded.
 */
package com.gi.androidutilities.logging;

public class Logger
{
	public static void log(String tag, String message)
	{
	}
	
	public static void logDetailed(String tag, String message, String details)
	{
	}
	
	public static void logWarning(String tag, String message)
	{
	}
	
	public static void logInfo(String tag, String message)
	{
	}
}
