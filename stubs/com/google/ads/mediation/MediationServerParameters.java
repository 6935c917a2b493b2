/* Stand-in for Google AdMob mediation API (an ad service that no registry serves): only the members the app calls. */
package com.google.ads.mediation;

import java.util.Map;

public abstract class MediationServerParameters {
	public abstract void load(Map<String, String> map);
}
