package com.gm.f1.views;

/**
 * The tabs of the standings screen (drivers and teams); true when the drivers' tab shows first.
 */
public class ResultsTabs {

	private final boolean driversFirst;

	/**
	 * Set once. The field is final and nothing here changes it.
	 */
	public ResultsTabs(boolean driversFirst) {
		this.driversFirst = driversFirst;
	}
}
