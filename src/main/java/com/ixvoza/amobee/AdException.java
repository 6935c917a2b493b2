package com.ixvoza.amobee;

/**
 * Exception class used by the AD SDK internally
 */

public class AdException extends Exception {

	/**
	 * Both constructors only forward to Exception; the no-argument form leaves getMessage()
	 * returning null.
	 */
	public AdException() {
	}
	
	public AdException(String message) {
		super(message);
	}
}
