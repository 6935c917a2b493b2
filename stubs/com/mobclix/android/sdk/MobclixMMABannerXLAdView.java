/* Stand-in for the Mobclix SDK (an ad service that no registry serves): only the members the app calls. */
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixMMABannerXLAdView extends MobclixAdView {

	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity);
	}
}
