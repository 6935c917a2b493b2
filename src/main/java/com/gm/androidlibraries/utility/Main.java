/*
 * A scratch program of static routines that run only from main. main calls just the routine that
 * lists one fixed directory and prints a Java map-insertion line for each file. That line uses the
 * file name up to its first dot as both key and drawable name. The other private routines are not
 * called from main: renaming files with a prefix, printing a date pattern, splitting a quoted
 * argument list, and shifting a parsed time between zones.
 */
package com.gm.androidlibraries.utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Main 
{
	
	/**
	 * Used by pruebaCalendar to parse and print in the JVM default time zone, whatever zone a
	 * Calendar was built with.
	 */
	static SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", java.util.Locale.US);
	static SimpleDateFormat FORMATTER_DIA = new SimpleDateFormat("dd/MM", java.util.Locale.US);
	static SimpleDateFormat FORMATTER_HORA = new SimpleDateFormat("HH:mm'h'", java.util.Locale.US);
	
	public static void main(String[] args) 
	{
		recorreFicherosYLlenaHasMap();
	}
	
	/**
	 * Prefixes every entry in the directory with flag_ in the same parent. The boolean from
	 * renameTo is not checked, so a rename that fails leaves the file unchanged with no output.
	 */
	private static void renameFicherosYLlenaHasMap() 
	{
		File directorio = new File("/home/usuario/Escritorio/banderas/banderas");
		// listFiles returns null for a path that is not a directory, so this check guards the
		// loop.
		if (directorio.exists() && directorio.isDirectory())
		{
			File[] listFiles = directorio.listFiles();
			for (File file : listFiles)
			{
				File fileRename = new File(file.getParent() + "/"+ "flag" + "_" + file.getName());
				file.renameTo(fileRename);
			}
		}
		else
		{
			System.out.println("Error: " + "/home/usuario/Escritorio/banderas/banderas" + " no existe o no corresponde a un directorio" );
		}
	}
	
	
	private static void recorreFicherosYLlenaHasMap() 
	{
		String string_to_replace = "%@";
		String lineaHasMap = "mapResourcesStatic.put(\"%@\", R.drawable.%@);";
		
		File directorio = new File("/home/usuario/Escritorio/banderas/banderas");
		if (directorio.exists() && directorio.isDirectory())
		{
			String[] nombreFicheros = directorio.list();
	
			for (String iter : nombreFicheros)
			{
				// Cuts at the first dot, so a.b.png gives a. A name with no dot makes indexOf
				// return -1, and substring then throws.
				String nombreFichero = iter.substring(0, iter.indexOf("."));
				System.out.println(lineaHasMap.replaceFirst(string_to_replace, nombreFichero).replaceFirst(string_to_replace, nombreFichero));
			}
		}
		else
		{
			System.out.println("Error: " + "/home/usuario/Escritorio/banderas/banderas" + " no existe o no corresponde a un directorio" );
		}
	}

	private static void pruebaFecha() 
	{
		String format = "EEE, MMM d";
		DatePlus datePlus = new DatePlus();
		System.out.println(datePlus.obtenerCadena(format));
	}

	private static void pruebaSplit()
	{
		String cadena = "arrayProgramas496.push(new Programa(\"Alerta Cobra\", \"Por su propia cuenta (II) / Al final de la juventud / La mala madre\", \"1273737600\", \"1273748400\", \"1\", \"0\", \"\", \"10:00\", \"0\", \"/elmundo/television/fichas_programas/programa.html?p=58973&e=11188830-496\"))";
		// The +9 skips the text Programa( so the slice starts at the first quote. The -2 drops the
		// closing quote and both parens. Splitting on quote-comma gives ten pieces for this
		// sample, each still led by a quote, after a space for all but the first.
		String[] arrayAtributes = cadena.substring(cadena.lastIndexOf("Programa(") +9, cadena.lastIndexOf(")")-2).split("\",");
		System.out.println("Numero Atributos: "+ arrayAtributes.length);
		for (int i = 0; i<arrayAtributes.length; i++)
		{
			System.out.println(i + "). " + arrayAtributes[i]);
		}
	}

	/**
	 * ZONE_OFFSET is the raw zone offset without daylight saving. So with Madrid at +1h and New
	 * York at -5h, 16:00 becomes 15:00 and then 10:00.
	 */
	private static void pruebaCalendar()
	{
		try 
		{
			String dateString = "2010-06-11 16:00:00";
			Date date = FORMATTER.parse(dateString);
			
			TimeZone tz = TimeZone.getTimeZone("Europe/Madrid");
			Calendar calendarSpain = Calendar.getInstance(tz);
			System.out.println("GMT SPAIN: " + calendarSpain.get(Calendar.ZONE_OFFSET));
			System.out.println("Fecha Espa\u00f1a Formateada: " + FORMATTER.format(date));
	
			Calendar calendarHoraPartido = Calendar.getInstance();
			calendarHoraPartido.setTime(date);
			// Negating the offset subtracts it, turning the parsed local time into what is printed
			// as GMT.
			calendarHoraPartido.add(Calendar.MILLISECOND, (calendarSpain.get(Calendar.ZONE_OFFSET) * -1));
			System.out.println("Fecha PARTIDO GMT Formateada: " + FORMATTER.format(calendarHoraPartido.getTime()));	

			TimeZone tzNY = TimeZone.getTimeZone("America/New_York");
			Calendar calendarNY = Calendar.getInstance(tzNY);
			System.out.println("GMT NY: " + calendarNY.get(Calendar.ZONE_OFFSET));
			// calendarNY holds the current instant, not the parsed one, so this line prints now in
			// the default zone.
			System.out.println("Fecha NY Formateada: " + FORMATTER.format(calendarNY.getTime()));
			calendarHoraPartido.add(Calendar.MILLISECOND, calendarNY.get(Calendar.ZONE_OFFSET));
			System.out.println("Fecha PARTIDO NY Formateada: " + FORMATTER.format(calendarHoraPartido.getTime()));	
		}catch(Exception e)
		{
			e.printStackTrace(); 
		}

	}

}
