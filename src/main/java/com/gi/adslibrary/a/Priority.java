/*
 * Pairs a network index with a weight and orders entries by weight descending, so sorting a list
 * of Priority puts the heaviest weight first.
 */
package com.gi.adslibrary.a;

// Clase para ordenar los ad networks
public class Priority implements Comparable{
	
	private int index;
	private int weight;	
	@Override//desc
	public int compareTo(Object another) {
		return compareWeight((Priority) another);
	}
	public Priority(){
		this(-1, 0);
	}
	
	public Priority(int index, int weight){
		this.index = index;
		this.weight = weight;
	}
	
	public int compareWeight(Priority other){
		// Comparing the other weight against this one reverses the natural order: with this weight
		// 5 and other weight 2 it returns -1, so the 5 sorts first.
		return ((Integer) other.getWeight()).compareTo(weight);
	}
	
	public int getIndex(){
		return index;
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	public int getWeight(){
		return weight;
	}
	
	public void setWeight(int weight){
		this.weight = weight;
	}
}
