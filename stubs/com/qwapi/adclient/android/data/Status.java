/* Stand-in for the Quattro Wireless SDK (an ad service that no registry serves): only the members the app calls. */
package com.qwapi.adclient.android.data;

public enum Status {
	success, failure
}
