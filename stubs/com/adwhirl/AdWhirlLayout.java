/* Stand-in for the AdWhirl SDK (an ad service that no registry serves): only the members the app calls. */
package com.adwhirl;

import android.app.Activity;
import android.widget.LinearLayout;

// A plain view that mediates nothing
public class AdWhirlLayout extends LinearLayout {
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	private int maxWidth;
	private int maxHeight;
	private AdWhirlInterface adWhirlInterface;

	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
	}

	public void setMaxWidth(int width) {
		maxWidth = width;
	}

	public void setMaxHeight(int height) {
		maxHeight = height;
	}

	public void setAdWhirlInterface(AdWhirlInterface callback) {
		adWhirlInterface = callback;
	}
}
