/*
 * Runnable that calls a() on each e of its list, in list order.
 */
package com.flurry.android;

import java.util.List;

final class aa implements Runnable {
	private List a;

	aa(List list) {
		this.a = list;
	}

	public final void run() {
		for (e item : (List<e>) this.a) {
			item.a();
		}
	}
}
