package com.gi.androidutilities.utils.device;

import java.util.Locale;

public class Utilities {

	// ISO 3166 code of the device's country, as its locale gives it
	public static String getCountryISO() {
		String iso = Locale.getDefault().getCountry();
		// An empty country, as a language-only locale gives, becomes null.
		return (iso == null || iso.length() == 0) ? null : iso;
	}
}
