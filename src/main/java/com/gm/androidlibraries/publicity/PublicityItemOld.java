/*
 * Tracks an ad network's failures and hides the network for a cool-down period once the failures
 * reach a limit. incrementNumberFailed counts failures and, at maxNumberFailed, clears isShow and
 * starts a timer. isShow() then reports false until timeSleepIfFailed milliseconds pass, after
 * which it resets the count and shows the item again.
 */
package com.gm.androidlibraries.publicity;

public class PublicityItemOld {

	// Atributes
	private String name;
	private int timeRefresh;
	private boolean isShow;
	private int numberFailed;
	private int maxNumberFailed;
	private Long timeSleepIfFailed;
	private Long timeInitTimerSleep;

	// Constructors
	public PublicityItemOld(String name, int timeRefresh, int maxNumberFailed, int timeSleepIfFailed) {
		this.name = name;
		this.timeRefresh = timeRefresh;
		this.isShow = true;
		this.numberFailed = 0;
		this.maxNumberFailed = maxNumberFailed;
		// Seconds to milliseconds
		this.timeSleepIfFailed = timeSleepIfFailed * new Long(1000L);
	}

	// Get & Set
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTimeRefresh() {
		return timeRefresh;
	}

	public void setTimeRefresh(int timeRefresh) {
		this.timeRefresh = timeRefresh;
	}

	// Hidden items become visible again once the sleep time has passed
	protected boolean isShow() {
		boolean isShowAux;
		if (this.isShow) {
			isShowAux = true;
		} else if ((System.currentTimeMillis() - this.timeInitTimerSleep) < this.timeSleepIfFailed) {
			isShowAux = false;
		} else {
			isShowAux = true;
			// A query made after the sleep resets the failure count to zero as a side effect.
			this.resetValuesPublicity();
		}
		return isShowAux;
	}

	protected void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getNumberFailed() {
		return numberFailed;
	}

	public void setNumberFailed(int numberFailed) {
		this.numberFailed = numberFailed;
	}

	public synchronized void incrementNumberFailed() {
		this.numberFailed++;
		// Uses >=, so each further failure while hidden restarts the timer; for example, with a
		// limit of 3, the fourth failure pushes the wake time forward again.
		if (this.numberFailed >= this.maxNumberFailed) {
			this.isShow = false;
			this.timeInitTimerSleep = System.currentTimeMillis();
			System.out.println("*******************Numero de fallos alcanzado, Nombre: " + this.name);
		}
	}

	private void resetValuesPublicity() {
		this.isShow = true;
		this.numberFailed = 0;
	}

}
