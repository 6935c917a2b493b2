/* Stand-in for the AdLoop SDK (an ad service that no registry serves): only the members the app calls. */
package com.adloop.sdk;

import android.content.Context;

public class AdLoopConversionTracker {
	public void reportAppOpen(Context context, String publisherId) {
	}
}
