/*
 * Opens a connection to one feed URL and hands its content to an Android XmlPullParser. It picks a
 * gzip-decoding reader when the response's content encoding contains "gzip", and otherwise a raw
 * stream read as UTF-8. Each helper opens a new connection, so the compression check and the body
 * read are separate requests. Subclasses implement parse() and read through getXmlPullParser().
 * calledUrl is a standalone check that a URL can be fetched and read to the end.
 */
package com.gm.f1.parser;

import android.util.Xml;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseFeedParser implements FeedParser{
	
	private String tag = "BaseFeedParser";
	private URL feedUrl;
	
	/**
	 * A malformed URL is only printed and leaves feedUrl null, so every later openConnection call
	 * on it fails.
	 */
	protected BaseFeedParser(String feedUrl){
		try {
			this.feedUrl = new URL(feedUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected XmlPullParser getXmlPullParser() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		try {
			if(isFileCompressInGzip())
				parser.setInput(getBufferedReader());
			else
				parser.setInput(getInputStream(), "UTF-8");
			return parser;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * URLConnection.getContentEncoding returns null when the header is absent; the resulting
	 * exception is swallowed and the result is false, so uncompressed reading is chosen.
	 */
	protected boolean isFileCompressInGzip() throws Exception {
		boolean isFileCompress = false;
		try {
			URLConnection urlConnection = feedUrl.openConnection();
			isFileCompress = urlConnection.getContentEncoding().contains("gzip");
		} catch (Exception e) {}
		return isFileCompress;
	}
	protected InputStream getInputStream() {
		InputStream inputStream = null;
		try {
			URLConnection urlConnection = feedUrl.openConnection();
			urlConnection.getContentEncoding();
			inputStream = urlConnection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	/**
	 * Returns null on any failure; the reader uses the platform default charset because no charset
	 * is given to InputStreamReader.
	 */
	protected BufferedReader getBufferedReader() {
		BufferedReader bufferedReader = null;
		GZIPInputStream gzipInputStream = null;
		try {
			URLConnection urlConnection = feedUrl.openConnection();
			gzipInputStream =
				new GZIPInputStream(urlConnection.getInputStream());
			bufferedReader =
				new BufferedReader(new InputStreamReader(gzipInputStream));
		} catch (Exception e) {
		}
		return bufferedReader;
	}
	/**
	 * Reads and discards every line so the whole response is consumed; any exception makes the
	 * result false.
	 */
	public static boolean calledUrl(String url) {
		boolean called = true;
		try {
			URL urlBuild = new URL(url);
			URLConnection urlConnection = urlBuild.openConnection();
			urlConnection.getContentEncoding();
			InputStream inputStream = urlConnection.getInputStream();
			BufferedReader in = 
				new BufferedReader(new InputStreamReader(inputStream));
			String inputLine;
			do {
				inputLine = in.readLine();
			} while(inputLine != null);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			called = false;
		}
		return called;
	}
}
