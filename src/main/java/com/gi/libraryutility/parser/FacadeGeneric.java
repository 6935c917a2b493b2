/*
 * Turns each element named tagPadre into a map from child element names to their text and collects
 * the maps in document order. A tagPadre start tag begins a new map, the text of each other start
 * tag is read into it, and the tagPadre end tag appends the map.
 */
package com.gi.libraryutility.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Clase generica de parseo
 * 
 *
 */
public class FacadeGeneric extends BaseFeedParser {

	private Map<String, String> mapActual;

	private List listGeneric = new ArrayList();

	private String tagPadre;

	public FacadeGeneric(String URL, String tagPadre) {
		super(URL);
		this.tagPadre = tagPadre;
	}

	@Override
	protected void startDocument(XmlPullParser parser) {
	}

	@Override
	protected void inicializeTag(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		String name = parser.getName();

		if (name.equals(tagPadre)) {

			mapActual = new HashMap<String, String>();

		} else {

			try {
				String value = parser.nextText();

				// A repeated child name overwrites the earlier value; a child met before any
				// tagPadre element has no map, so its exception is printed and the value is
				// dropped.
				mapActual.put(name, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void finalizeTag(XmlPullParser parser) {
		String name = parser.getName();
		if (name.equals(tagPadre)) {
			listGeneric.add(mapActual);
		}
	}

	@Override
	protected void text(XmlPullParser parser) {
	}

	@Override
	protected void endDocument(XmlPullParser parser) {
	}

	public List<Map<String, String>> getDAOList() {
		try {
			parse();
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Returned even when parsing failed; the list is never cleared, so a second call appends
		// the maps again.
		return listGeneric;
	}

}
