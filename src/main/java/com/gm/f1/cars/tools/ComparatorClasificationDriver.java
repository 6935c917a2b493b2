/*
 * Sorts drivers in ascending order of position, returning the two positions' difference cast to
 * int.
 */
package com.gm.f1.cars.tools;

import com.gm.f1data.data.ClasificationDriver;

import java.util.Comparator;

public class ComparatorClasificationDriver implements Comparator<ClasificationDriver>{

	@Override
	public int compare(ClasificationDriver object1, ClasificationDriver object2) {
		return (int)(object1.getPosition()-object2.getPosition());
	}

}
