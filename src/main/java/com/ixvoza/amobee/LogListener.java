package com.ixvoza.amobee;

/**
 * This listener class is exposed in order to retrieve information from the ad system in regards to the HTTP requests made.
 *
 */
public interface LogListener {
	/**
	 * Receives separator lines and HTTP request or response text, sent from the ads' UI-thread
	 * post-load callbacks.
	 */
	void log(String txt);
}
