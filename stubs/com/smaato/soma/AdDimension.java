/* Stand-in for the Smaato SOMA SDK (an ad service that no registry serves): only the members the app calls. */
package com.smaato.soma;

public enum AdDimension {
	DEFAULT, LEADERBOARD
}
