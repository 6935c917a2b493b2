/* Stand-in for the Madvertise SDK (an ad service that no registry serves): only the members the app calls. */
package de.madvertise.android.sdk;

import android.content.Context;
import android.widget.LinearLayout;

// A plain view that loads nothing: a new listener is told that the ad loaded
public class MadvertiseView extends LinearLayout {
	public interface b {
		void onLoaded(boolean loaded, MadvertiseView view);

		void onError(Exception ex);

		void onIllegalHttpStatusCode(int code, String message);

		void onAdClicked();

		void onApplicationPause();

		void onApplicationResume();
	}

	private int refresh;

	public MadvertiseView(Context context) {
		super(context);
	}

	public void a(int refreshSeconds) {
		refresh = refreshSeconds;
	}

	public void a(b listener) {
		listener.onLoaded(true, this);
	}
}
