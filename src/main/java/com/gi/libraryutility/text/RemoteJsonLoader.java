/*
 * Fetches a URL's body as one string and parses it either with org.json into a JSONObject or with
 * Jackson into a JsonNode. readResponse opens the connection with a read timeout, optionally tries
 * gzip decoding, and joins the lines. URL, encoding and I/O failures are printed and rethrown.
 */
package com.gi.libraryutility.text;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import com.gi.libraryutility.constants.Constants;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
 * Descarga de ficheros JSON
 * 
 */
public class RemoteJsonLoader {

	private static int timeoutMillis = Constants.TIME_OUT_CONNECTION; // Timeout de descarga (ms)
	
    public static Object loadJsonObject(String url, String encoding, boolean gzip) throws Exception {
		// The body must be a JSON object at top level, since the result of nextValue is cast to
		// JSONObject.
		String json = readResponse(url, encoding, gzip);
        // Desde JSONTokener
        return (JSONObject) new JSONTokener(json).nextValue();
	}
    
    public static Object loadJsonNode(String url, String encoding, boolean gzip) throws Exception {
		String json = readResponse(url, encoding, gzip);
        // Desde JsonNode
        return new ObjectMapper().readValue(json, JsonNode.class);
    }
    
    private static String readResponse(String url, String encoding, boolean gzip) throws Exception {
		try {
			String result = "";
			URL urlObj = new URL(url);
			URLConnection connection = urlObj.openConnection();
			connection.setReadTimeout(timeoutMillis); 
			InputStream is = new BufferedInputStream(connection.getInputStream()); 
			// Marks the start with an unlimited read limit so that, if gzip header parsing fails,
			// reset can rewind and reread the bytes as plain text.
			is.mark(Integer.MAX_VALUE);
			BufferedReader in; 
			if (gzip) {
			    // amago habia gzip???
			    if (is instanceof GZIPInputStream ) {
			        // si ya lo sabia....
			        in = new BufferedReader(new InputStreamReader(is));
			    } else {
			        // si no se acuerda hay que probar, si da error seguir
			        try {
			            // The GZIPInputStream constructor reads the header, so a non-gzip body
			            // throws here and falls back to the plain-text reader.
			            GZIPInputStream gzis = new GZIPInputStream(is);
			            in = new BufferedReader(new InputStreamReader(gzis));
			        } catch (Exception e) {
			            // nop, error gzip
	                    is.reset();
			            in = new BufferedReader(new InputStreamReader(is, encoding));
			        }
			    }
			} else {
			    // si forzado el charset... 
			    in = new BufferedReader(new InputStreamReader(is, encoding));
			}
			String inputLine;
			// readLine drops line terminators and lines are joined with no separator, so lines
			// {"a": and 1} become {"a":1}.
			while ((inputLine = in.readLine()) != null) {
				// The pattern is the two characters backslash and r, not a carriage return.
				inputLine = StringUtil.replaceAll(inputLine, "\\r", ""); 
				result = result + inputLine; // quito los \r literales
			}
			return (result);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
