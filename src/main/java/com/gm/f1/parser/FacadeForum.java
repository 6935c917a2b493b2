/*
 * Parses a forum feed into a list of comment strings. The constructor fills the first two "%@"
 * placeholders of the URL template with the lowercased language and then the forum id. During
 * parsing, a key element whose text is "text" turns on a flag, and each string element seen while
 * the flag is on becomes a comment. parse() returns null, so callers read the results with
 * getListComments. The list keeps growing across repeated parse calls on one instance.
 */
package com.gm.f1.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FacadeForum extends BaseFeedParser  {

	private boolean tagKeyTextFound = false;
	private List<String> listComments = new ArrayList<String>();
	private static final String TAG_KEY = "key";
	private static final String TAG_KEY_TYPE_TEXT = "text";
	private static final String TAG_STRING = "string";
	
	/**
	 * Example: template "a/%@/b/%@" with language "EN" and id "42" becomes "a/en/b/42".
	 */
	public FacadeForum(String forumUrl, String idForum, String language) {
		super(forumUrl.replaceFirst("%@", language.toLowerCase()).replaceFirst("%@", idForum));
	}

	public Object parse() throws Exception {
		XmlPullParser parser = this.getXmlPullParser();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType) {
					case XmlPullParser.START_TAG:
						inicializeTag(parser);
						break;
					case XmlPullParser.END_TAG:
						finalizeTag(parser);
						break;
						
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// A failure after at least one comment was collected is only printed, and the partial
			// list is kept; with no comments it is rethrown.
			if (listComments != null && listComments.size() > 0)
				e.printStackTrace();
			else
				throw e;
		}
		return null;
	}
	
	private void inicializeTag(XmlPullParser parser) throws XmlPullParserException, IOException{
		String name = parser.getName();
		// nextText reads the key's text, and the flag stays on across later string elements until
		// a key with different text appears.
		if (name.equalsIgnoreCase(TAG_KEY)){
			String typeKey = parser.nextText().trim();
			
			if(typeKey.equalsIgnoreCase(TAG_KEY_TYPE_TEXT))
				tagKeyTextFound = true;
			else
			if(tagKeyTextFound)
				tagKeyTextFound = false;
		}else
			if (name.equalsIgnoreCase(TAG_STRING) && tagKeyTextFound){
				listComments.add(parser.nextText());
			}
	}
	
	private void finalizeTag(XmlPullParser parser){
	}

	public List<String> getListComments() {
		return listComments;
	}

	public void setListComments(List<String> listComments) {
		this.listComments = listComments;
	}
}
