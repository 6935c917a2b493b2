/*
 * Orders SessionResult objects by ascending position through a raw Comparator, so other element
 * types fail the cast.
 */
package com.gm.f1.util;

import com.gm.a.model.SessionResult;

import java.util.Comparator;

public class DistanceComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return compareSessionResults((SessionResult) o1, (SessionResult) o2);
	}

	public int compareSessionResults(SessionResult i1, SessionResult i2) {
		// Example: positions 3 and 5 give -2, so 3 sorts first.
		return (int) (i1.getPosition() - i2.getPosition());
	}
}
