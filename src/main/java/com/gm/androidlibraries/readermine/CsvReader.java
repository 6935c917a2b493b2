/*
 * Reads delimited text eagerly in the constructor, from either a URL or a caller-supplied stream,
 * into a list of CsvRow objects with one row per non-blank line. The URL constructor opens a
 * connection with a connect timeout and adds a gzip decoder when the reported content encoding
 * mentions gzip. Both constructors then run the same line loop, which closes the reader when it
 * finishes. The resulting list is exposed through a getter and can be swapped through a setter.
 */
package com.gm.androidlibraries.readermine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class CsvReader {
	/**
	 * Connect timeout in milliseconds, applied only to URL sources.
	 */
	public static final int TIME_OUT_CONNECTION=4500;
	URL url;
	String delimiter;
	List<CsvRow> listCsvRows;
	
	public CsvReader(URL url, String delimiter) throws Exception {
		this.url = url;
		this.delimiter = delimiter;
		readInputStream(getBufferedReader());	
	}
	public CsvReader(InputStream is, String delimiter) throws Exception {
		url = null;
		this.delimiter = delimiter;
		readInputStream(new BufferedReader(new InputStreamReader(is)));	
	}
	private BufferedReader getBufferedReader() throws IOException {
		BufferedReader bufferedReader = null;
		try {
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(TIME_OUT_CONNECTION);
			// A missing Content-Encoding header yields null, so it is checked before calling
			// contains.
			if (urlConnection.getContentEncoding()!=null&&urlConnection.getContentEncoding().contains("gzip")){
				GZIPInputStream gzipInputStream = new GZIPInputStream(urlConnection.getInputStream());
				bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream)); 
			}else{
				bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));				
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return bufferedReader;
	}
	/**
	 * Each call starts a fresh list. Lines are trimmed before the length check, so whitespace-only
	 * lines are dropped too. The reader is closed in finally even when reading fails, and any
	 * failure while closing is ignored.
	 */
	private void readInputStream(BufferedReader reader) throws IOException {
		this.listCsvRows = new ArrayList<CsvRow>();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) { // Control de líneas en blanco
					listCsvRows.add(new CsvRow(line, delimiter));
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	public List<CsvRow> getListCsvRows() {
		return listCsvRows;
	}

	public void setListCsvRows(List<CsvRow> listCsvRows) {
		this.listCsvRows = listCsvRows;
	}

}
