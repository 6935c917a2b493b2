package com.gi.table;

/**
 * Representa una celda de una tabla.
 */
public class Cell 
{
	/**
	 * Zero-based column position; nothing reads it.
	 */
	private int index;
	private String value;
	
	public Cell(int column,String value)
	{
		this.index = column;
		this.value = value;
	}
	
	public String getValue() 
	{
		return value;
	}
}
