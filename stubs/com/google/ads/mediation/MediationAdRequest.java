/* Stand-in for Google AdMob mediation API (an ad service that no registry serves): only the members the app calls. */
package com.google.ads.mediation;

public class MediationAdRequest {
}
