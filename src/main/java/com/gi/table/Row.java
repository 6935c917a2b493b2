package com.gi.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Representa una fila de una tabla, sin cabecera.
 * Utilizada para recuperar los datos de una tabla leida a traves de un lector de caracteres.
 */
public class Row 
{		
	List<Cell> cells;
	
	/**
	 * A null or empty line gives no cells.
	 */
	public Row(String line, String columnSeparator)
	{
		splitCells(line, columnSeparator);
	}

	private void splitCells(String line, String columnSeparator)
	{
		this.cells = new ArrayList<Cell>();
		if(line!=null && line.length()>0)
		{
			// Trimming strips whitespace from the first and last cells only.
			line = line.trim();
			//necesitamos limit=-1 para que respete las columnas vacias al final de la linea, si las hubiera
			String[] data = line.split(columnSeparator, -1);
			// The separator is a regex, so "|" or "." must be escaped. With ";", "a;;b;" gives
			// four cells: "a", "", "b", "".
			for(int cell=0;cell<data.length;cell++)
			{
				String value = data[cell];
				this.cells.add(new Cell(cell,value));
			}
		}
	}

	public List<Cell> getCells()
	{
		return cells;
	}
}
