package com.ixvoza.amobee;

/**
 * This exception is thrown when an error is encountered while reading 
 * configuration XML file. It should cause the interruption of the standard
 * SDK flow since it is the one that sets the basic SDK configuration & 
 * theme information.
 */

public class ConfigException extends AdException{
	
	/**
	 * Extends AdException, so callers catching AdException also receive configuration errors.
	 */
	public ConfigException() {
	}
	
	public ConfigException(String message) {
		super(message);
	}
}
