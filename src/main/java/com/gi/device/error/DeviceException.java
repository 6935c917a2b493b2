/*
 * A checked exception that stores its message in its own field and returns that field from
 * getMessage.
 */
package com.gi.device.error;

public class DeviceException extends Exception
{
	private String message;
	public DeviceException(String message)
	{
		super(message);
		this.message = message;
	}
	
	/**
	 * Retorna el mensaje de error.
	 */
	public String getMessage() 
	{
	   return message;
	}
}
