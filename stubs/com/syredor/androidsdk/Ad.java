/* Stand-in for the SyreDor SDK (an ad service that no registry serves): only the members the app calls. */
package com.syredor.androidsdk;

import android.app.Dialog;
import android.view.View;

// Fetches nothing: a fetch is delivered at once and shows as a plain dialog
public class Ad {
	private AdDelegate delegate;
	private String host;
	private boolean supressesBackDuringLoad;
	private int sitePlacementId;

	public void setDelegate(AdDelegate delegate) {
		this.delegate = delegate;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setSupressesBackDuringLoad(boolean value) {
		supressesBackDuringLoad = value;
	}

	public void setSitePlacementId(int id) {
		sitePlacementId = id;
	}

	public void fetch() {
		delegate.adFetched(this);
	}

	public void show() {
		Dialog dialog = new Dialog(delegate.getAdActivity());
		dialog.setTitle(String.valueOf(sitePlacementId));
		dialog.setContentView(new View(delegate.getAdActivity()));
		dialog.show();
	}
}
