/*
 * Loads every record of a CSV resource at a URL into memory, optionally taking the first record as
 * a header whose names map to column indexes. Cells are then read by row index plus a column index
 * or header name.
 */
package com.gm.androidlibraries;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class CsvData {

	private String[] head  = null;
	private HashMap<String, Integer> headMap;
	private ArrayList<String[]> data;

	public CsvData(URL url, boolean readHead) throws Exception{
		this(url, readHead, null);
	}

	public CsvData(URL url, boolean readHead, Character delimiter) throws Exception{

		CsvReader csvReader;
		if(delimiter == null){
			csvReader = new CsvReader(url);
		}else{
			csvReader = new CsvReader(url, delimiter.charValue());
		}

		// A successful readHeaders consumes the header record, so data row 0 is the first record
		// after it.
		if(readHead && csvReader.readHeaders()){
			head = csvReader.getHeaders();
			loadHeadMap();
		}
		data = new ArrayList<String[]>();

		while (csvReader.readRecord()){  
			String[] values = csvReader.getValues();
			data.add(values);
		} 

		csvReader.close();

	}

	public String[] getHead(){
		return head;
	}

	public String[] getRow(int indexRow){
		return data.get(indexRow);
	}

	public String getValue(int indexRow, String nameColumn){

		return getRow(indexRow)[getIndexColumn(nameColumn)];

	}

	public String getValue(int indexRow, int indexColumn){

		return getRow(indexRow)[indexColumn];

	}

	public int getNumRows(){
		int numRows = -1;
		if(data != null){
			numRows = data.size();
		}
		return numRows;
	}

	public int getNumColumns(){

		int numColumns = -1;
		if(data != null && data.size() > 0){
			// Taken from the first row only; with no rows it stays -1.
			numColumns = data.get(0).length;
		}
		return numColumns;

	}

	/**
	 * Devuelve el indice de una columna partiendo del nombre de la columna.
	 * @param nameColumn:  El nombre de la columna cuyo indice se quiere obtener.
	 * @return Devuelve el indice de la columna (de 0 a N).
	 *++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	 */

	public int getIndexColumn(String nameColumn){

		// Needs a header to have been read; an unknown name yields null, and unboxing it throws
		// NullPointerException.
		return (int) headMap.get(nameColumn);

	}

	private void loadHeadMap(){

		headMap = new HashMap<String, Integer>();
		// Duplicate names keep the later index, e.g. head {"id","x","x"} maps "x" to 2.
		for(int i = 0 ; i < head.length; i++){
			headMap.put(head[i], new Integer(i));
		}
	}
}
