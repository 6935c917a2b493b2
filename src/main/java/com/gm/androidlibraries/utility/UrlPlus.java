/*
 * Downloads the text at a URL and parses it as JSON with Jackson, returning the resulting tree
 * node. The public readUrlInJson calls readContentUrl, which opens the stream, tries gzip decoding
 * if asked, and joins the lines into one string for the parser. existsUrl is a separate check that
 * opens a connection with a connect timeout.
 */
package com.gm.androidlibraries.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class UrlPlus {
	public static final String ENCODING_UTF8 = "UTF-8";
	private static int TIME_OUT_CONNECTION = 4500;
	
	/**
	 * Gzip decoding is on by default. Plain text is read only when the gzip header check fails.
	 */
	public static Object readUrlInJson(String adressUrl,String encoding) throws Exception {
		return readUrlInJson(adressUrl, encoding,true);
	}
	public static Object readUrlInJson(String adressUrl,String encoding,boolean isCompressGzip) throws Exception{
		String contentUrl =  UrlPlus.readContentUrl(adressUrl, encoding, isCompressGzip);
		ObjectMapper objectMapper = new ObjectMapper();
		// The result is a JsonNode tree returned as Object, so callers must cast it. Malformed
		// JSON makes readValue throw to the caller.
		return objectMapper.readValue(contentUrl, JsonNode.class);
	}
	
	private static String readContentUrl(String adresssUrl,String encoding,boolean isCompressGzip) throws Exception{
		String contentUrl = "";
		BufferedReader di;
		InputStream is;
		GZIPInputStream gs;
		try {
			URL url = new URL(adresssUrl);
	        is = url.openStream();
	        if (isCompressGzip){
	        	try{
	        		// The GZIPInputStream constructor reads the gzip header at once, so a body
	        		// that is not gzip throws here and sends control to the fallback branch.
	        		gs = new GZIPInputStream(is);
	        		di = new BufferedReader(new InputStreamReader(gs));
	        	}catch (Exception e){
	        		// Not gzip content: reopen and read it as plain text
	        		is = url.openStream();
	        		di = new BufferedReader(new InputStreamReader(is,encoding));
	        	}
	        	
	        }else{
	        	di = new BufferedReader(new InputStreamReader(is,encoding));
	        }
	        String line;
	        // readLine drops line terminators and the lines are joined with no separator. For
	        // example, the lines {"a": and 1} become {"a":1}.
	        while((line = di.readLine()) != null){
	        	contentUrl+=StringPlus.replaceString(line,"\\r","");
	        }
		} catch (MalformedURLException e) {
			// Each of the three handlers prints the exception and rethrows it, so callers still
			// see the failure. Any other exception type propagates without being printed.
			e.printStackTrace();
			throw e;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return contentUrl;
	}
	/**
	 * Returns true only if a connection opens and its input stream can be obtained; any exception
	 * gives false. The 4500 ms limit covers only connecting, not reading.
	 */
	public static boolean existsUrl(URL url){
		boolean exist = false;
		try {
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(TIME_OUT_CONNECTION);
			@SuppressWarnings("unused")
			InputStreamReader input = new InputStreamReader(conn.getInputStream());
			exist = true;
		}catch (Exception e){
		}
		return exist;
	}
	
}
