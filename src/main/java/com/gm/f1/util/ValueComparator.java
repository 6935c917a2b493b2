/*
 * Orders DriverStanding objects by ascending position through a raw Comparator, so other element
 * types fail the cast.
 */
package com.gm.f1.util;

import com.gm.a.model.DriverStanding;

import java.util.Comparator;

public class ValueComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return compareDriverStandings((DriverStanding) o1, (DriverStanding) o2);
	}

	public int compareDriverStandings(DriverStanding i1, DriverStanding i2) {
		// Example: positions 4 and 2 give 2, so the second standing sorts first.
		return (int) (i1.getPosition() - i2.getPosition());
	}
}
