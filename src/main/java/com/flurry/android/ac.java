/*
 * Runnable whose run() makes one call to a() on the g it was given.
 */
package com.flurry.android;

final class ac implements Runnable {
	private g a;

	ac(g listener) {
		this.a = listener;
	}

	public final void run() {
		this.a.a();
	}
}
