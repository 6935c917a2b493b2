/*
 * Holds one CSV cell as a column number paired with its text value, both readable and replaceable
 * through plain getters and setters.
 */
package com.gm.androidlibraries.readermine;

public class CsvColumn {
	private int numberColumn;
	private String value;
	public CsvColumn(int numberColumn, String value) {
		super();
		this.numberColumn = numberColumn;
		this.value = value;
	}
	public int getNumberColumn() {
		return numberColumn;
	}
	public void setNumberColumn(int numberColumn) {
		this.numberColumn = numberColumn;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
