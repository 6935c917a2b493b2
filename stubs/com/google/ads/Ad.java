/* Stand-in for Google AdMob SDK 6.x (an ad service that no registry serves): only the members the app calls. */
package com.google.ads;

public interface Ad {
}
