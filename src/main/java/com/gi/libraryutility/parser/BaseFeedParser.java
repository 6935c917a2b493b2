/*
 * Streams an XML feed from a URL through an XmlPullParser and dispatches each pull event to
 * abstract hooks that subclasses implement. parse() first probes the content encoding to choose
 * between a gzip-decoding reader and a raw UTF-8 stream. It then loops over events calling
 * startDocument, inicializeTag, text and finalizeTag, and calls endDocument when the loop exits. A
 * hook can stop the loop early by setting forceEndParse. Each helper opens a fresh connection, so
 * one parse contacts the URL twice.
 */
package com.gi.libraryutility.parser;

import android.util.Log;
import android.util.Xml;

import com.gi.libraryutility.constants.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseFeedParser implements FeedParser {

	private URL feedUrl;

	private Calendar fechaUltimoParseo;
	
	private boolean forceEndParse = false;
	
	private String tag = "BaseFeedParser";

	/**
	 * An invalid URL string is only printed and leaves feedUrl null, which the connection helpers
	 * then hit inside their own catch blocks.
	 */
	protected BaseFeedParser(String feedUrl) {
		try {
			this.feedUrl = new URL(feedUrl);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	protected XmlPullParser getXmlPullParser() throws Exception {

		XmlPullParser parser = Xml.newPullParser();

		try {
			// Gzip content is fed as a character reader using the platform default charset, while
			// plain content is read as bytes declared as UTF-8.
			if (isFileCompressInGzip()) {
				parser.setInput(getBufferedReader());
			}else {
				parser.setInput(getInputStream(), "UTF-8");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing so parse() sees the failure and records no parse time.
			throw e;
		}
		return parser;
	}
	
	
	protected boolean isFileCompressInGzip () throws Exception {
		boolean isFileCompress = false;
		try {
			URLConnection urlConnection = feedUrl.openConnection();
			urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			// getContentEncoding connects and returns null when the header is absent; the
			// resulting exception is swallowed, so a missing encoding or any network failure
			// counts as not gzip.
			isFileCompress = urlConnection.getContentEncoding().contains("gzip");

		} catch (Exception e) {

		}

		return isFileCompress;
	}

	protected InputStream getInputStream() {

		InputStream inputStream = null;
				
		try {
			URLConnection urlConnection = feedUrl.openConnection();
			urlConnection.getContentEncoding();
			urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			// On failure the stack trace is printed and null is returned, and getXmlPullParser
			// hands that null to the parser.
			inputStream = urlConnection.getInputStream();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return inputStream;
	}

	protected BufferedReader getBufferedReader() {

		BufferedReader bufferedReader = null;

		try {

			URLConnection urlConnection = feedUrl.openConnection();
			urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			// Any failure while connecting or reading the gzip header is swallowed and yields
			// null.
			GZIPInputStream gzipInputStream = new GZIPInputStream(
					urlConnection.getInputStream());
			bufferedReader = new BufferedReader(
					new InputStreamReader(gzipInputStream));

		} catch (Exception e) {

		}

		return bufferedReader;
	}
	
	/**
	 * Fetches the URL and logs each body line at debug level, returning true after the whole body
	 * has been read and false on any exception.
	 */
	public static boolean calledUrl (String url) {
		try {
			URL urlBuild = new URL(url);
			URLConnection urlConnection = urlBuild.openConnection();
			urlConnection.setConnectTimeout(Constants.TIME_OUT_CONNECTION);
			urlConnection.getContentEncoding();
			InputStream stream= urlConnection.getInputStream();
	        BufferedReader in = new BufferedReader(new InputStreamReader(stream)); 
	  
	        String inputLine;
	        while ((inputLine = in.readLine()) != null) {
	            Log.d("BASE_FEED_PARSER", inputLine);
	        }
	        in.close();
	        return true;
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public Object parse() throws Exception {
	
		XmlPullParser parser = getXmlPullParser();
		try {
			int eventType = parser.getEventType();
			
			int indice = 0;
			
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:

					startDocument(parser);
					
					break;

					// Found a start tag
				case XmlPullParser.START_TAG:

					inicializeTag(parser);

					break;

					// Found a value
				case XmlPullParser.TEXT:

					text(parser);

					break;

					// Found an end tag
				case XmlPullParser.END_TAG:

					finalizeTag(parser);

					break;

				}

				// Move on to next element

				eventType = parser.next();

				indice ++;
				
				// The flag is tested after next(), so a hook that sets it lets one more event be
				// pulled but not dispatched; resetting it keeps the next parse() from stopping at
				// once.
				if (forceEndParse){
					
					forceEndParse = false;
					
					break;
				}
				else {
					continue;
				}
			}

			// Runs both when the document ends and after a forced stop.
			endDocument(parser);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Recorded only when parsing completes without an exception; the return value is always
		// null, and results live in subclass state.
		fechaUltimoParseo = Calendar.getInstance();

		return null;
	}

	public Calendar getFechaUltimoParseo() {
		return fechaUltimoParseo;
	}

	protected abstract void inicializeTag(XmlPullParser parser)
			throws XmlPullParserException, IOException;

	protected abstract void finalizeTag(XmlPullParser parser);

	protected abstract void text(XmlPullParser parser);

	protected abstract void endDocument(XmlPullParser parser);

	protected abstract void startDocument(XmlPullParser parser);

	public boolean isForceEndParse() {
		return forceEndParse;
	}

	public void setForceEndParse(boolean forceEndParse) {
		this.forceEndParse = forceEndParse;
	}

}
