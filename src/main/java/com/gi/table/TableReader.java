package com.gi.table;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Provee acceso a las filas y celdas de una tabla leida desde un lector de caracteres.
 */
public class TableReader 
{
	List<Row> rows;
	URL url = null;
	String separator;
	
	public TableReader(InputStream inputStream, String columnSeparator) throws Exception
	{		
		this.separator = columnSeparator;
		
		// Uses the platform default charset. The stream is closed when reading ends, even though
		// the caller opened it.
		readRows(new BufferedReader(new InputStreamReader(inputStream)));
	}
 		
	/**
	 * Recupera las lineas no vacias del lector de caracteres, respetando el orden en el que aparecen.
	 */
	 private void readRows(BufferedReader bufferedReader) 
	 {
		 rows = new ArrayList<Row>();
		
		try 
		{
			// Rows keep file order. Blank or whitespace-only lines are skipped and each line is
			// trimmed before splitting.
			for(String line = bufferedReader.readLine();line!=null;line = bufferedReader.readLine())
			{
				line = line.trim();
				if(line.length()>0) rows.add(new Row(line, separator));
			}
		} 
		catch (IOException e) 
		{
			// A read error keeps the rows read so far, and the constructor does not throw.
			e.printStackTrace();
		}
		finally
		{
			try 
			{
				bufferedReader.close();
			} 
			catch (IOException e) {}
		}
	}

	public List<Row> getRows() 
	{
		return rows;
	}
}
