/*
 * Sorts results in ascending order of position, using the position difference cast to int.
 */
package com.gm.f1.cars.tools;

import com.gm.f1data.data.Result;

import java.util.Comparator;

public class ComparatorResult implements Comparator<Result>{

	@Override
	public int compare(Result object1, Result object2) {
		return (int)(object1.getPosition()-object2.getPosition());
	}

}
