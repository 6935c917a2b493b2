/*
 * Parses an XML property list into nested HashMaps and ArrayLists held in mPlistHashMap, then
 * serves values by plain key or dotted path. parse walks the pull events and keeps two parallel
 * stacks of open containers and their types. Each value goes into the innermost dict under the
 * last key read, or is appended to the innermost array. Leaf elements become Integer, String,
 * Boolean, Double or base64-decoded byte arrays. A parse error is printed and leaves whatever was
 * built so far.
 */
package com.gi.libraryutility.parser.plist;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

public class XMLPropertyListConfiguration {

	/**
	 * Standard base64 alphabet; the index of a character here is its 6-bit value.
	 */
	private static final String BASE64_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * Markers pushed on the type stack to tell whether the innermost open container is a dict or
	 * an array.
	 */
	private static final int TYPE_DICT = 0;
	private static final int TYPE_ARRAY = 1;

	static String tag = "XMLPropertyListConfiguration";

	/**
	 * Estructural de datos con el contenctido. Tipo y Propiedad.
	 */
	protected HashMap<String, Object> mPlistHashMap = new HashMap<String, Object>();;

	/**
	 * Closes the stream it opened once parsing ends; a missing or unreadable file gives a null
	 * stream, which is still passed to parse.
	 */
	public XMLPropertyListConfiguration(String path)
			throws FileNotFoundException {
		InputStream inputStream = getInputStream(path);
		parse(inputStream);
		try {
			if (inputStream != null)
				inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The caller keeps ownership of the stream; it is not closed here.
	 */
	public XMLPropertyListConfiguration(InputStream inputStream) {
		parse(inputStream);
	}

	/**
	 * Abre la ruta del fichero y devuelve un inputStream.
	 * 
	 * @param path
	 * @return
	 * @throws FileNotFoundException
	 */
	private static InputStream getInputStream(String path)
			throws FileNotFoundException {
		InputStream inputStream = null;
		File file = new File(path);
		if (file.exists() && file.canRead()) {
			FileInputStream fileInputStream = new FileInputStream(file);
			inputStream = fileInputStream;
		} else {
			Log.d(tag, "El fichero con ruta " + path
					+ " no existe o no puede ser leido");
		}
		return inputStream;
	}

	/**
	 * Recupera el contenido de la propiedad
	 * 
	 * @param keyName
	 * @return
	 */
	public String getConfiguration(String keyName) {
		// Throws ClassCastException when the stored value is not a String, for example an Integer
		// from an integer element.
		return (String) getConfigurationObject(keyName);
	}

	/**
	 * 
	 * Recupera el contenido de la propiedad. Si es nulo devuelve el por defecto
	 * 
	 * @param keyName
	 * @param defaultValue
	 * @return
	 */
	public String getConfigurationWithDefault(String keyName,
			String defaultValue) {
		String value = getConfiguration(keyName);
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	/**
	 * Recuperar Integer de la propiedad
	 * 
	 * @param keyName
	 * @return
	 */
	public Integer getConfigurationInteger(String keyName) {
		// Real elements are stored as Double, so this cast succeeds only for values from integer
		// elements.
		return (Integer) getConfigurationObject(keyName);
	}

	/**
	 * 
	 * Recuperar con un valor por defecto un integer.
	 * 
	 * @param keyName
	 * @param defaultValue
	 * @return
	 */
	public Integer getConfigurationIntegerWithDefault(String keyName,
			Integer defaultValue) {
		Integer value = getConfigurationInteger(keyName);
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	/**
	 * 
	 * Parseo del Inputstream para rellenar el Hash type y contenido
	 * 
	 * @param inputStream
	 */
	public void parse(InputStream inputStream) {

		XmlPullParser parser = Xml.newPullParser();

		try {

			// A null encoding lets the pull parser detect the encoding from the stream itself.
			parser.setInput(inputStream, null);

			int eventType = parser.getEventType();
			String key = null;
			String name = null;
			boolean done = false;
			Stack<Object> stackObject = new Stack<Object>();
			Stack<Integer> stackTypeObject = new Stack<Integer>();
			HashMap<String, Object> actualDict = null;
			ArrayList<Object> actualArray = null;

			while (eventType != XmlPullParser.END_DOCUMENT && !done) {

				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:

					name = parser.getName();

					if (name.equalsIgnoreCase("dict")) {

						// key is null only until the first key element, so the first dict seen
						// becomes the root; clearing and reusing mPlistHashMap wipes the results
						// of any earlier parse.
						if (key == null) {

							mPlistHashMap.clear();
							actualDict = mPlistHashMap;
						} else {
							if (!stackTypeObject.isEmpty()) {
								HashMap<String, Object> childDict = new HashMap<String, Object>();

								// The child goes under the current key when the enclosing
								// container is a dict, or is appended when it is an array, and
								// then receives the values that follow.
								if (stackTypeObject.peek() == TYPE_DICT) {
									actualDict.put(key, childDict);
								} else {
									actualArray.add(childDict);
								}

								actualDict = childDict;
							}

						}

						stackObject.push(actualDict);
						stackTypeObject.push(TYPE_DICT);

					}

					else if (name.equalsIgnoreCase("array")) {

						// actualArray is null only until the first array opens and is never reset,
						// so only that first array is put straight into actualDict under the
						// current key.
						if (actualArray == null) {
							actualArray = new ArrayList<Object>();
							actualDict.put(key, actualArray);
						} else {

							ArrayList<Object> arrayChild = new ArrayList<Object>();

							if (stackTypeObject.peek() == TYPE_DICT) {
								actualDict.put(key, arrayChild);
							} else {
								actualArray.add(arrayChild);
							}

							actualArray = arrayChild;

						}

						stackObject.push(actualArray);
						stackTypeObject.push(TYPE_ARRAY);

					}

					else if (name.equalsIgnoreCase("key")) {
						// nextText consumes the text and the end tag, so this key stays current
						// until the next key element replaces it.
						key = parser.nextText();
					}

					else if (name.equalsIgnoreCase("integer")) {

						if (stackTypeObject.peek() == TYPE_DICT) {
							// Example: a key "count" followed by an integer element with text 7
							// inside a dict stores count mapped to Integer 7; non-numeric text
							// throws NumberFormatException and ends the whole parse.
							actualDict.put(key, new Integer(parser.nextText()));
						} else {
							actualArray.add(new Integer(parser.nextText()));
						}

					}

					else if (name.equalsIgnoreCase("string")) {

						if (stackTypeObject.peek() == TYPE_DICT) {
							actualDict.put(key, parser.nextText());
						} else {
							actualArray.add((parser.nextText()));
						}

					}

					else if (name.equalsIgnoreCase("true")) {

						if (stackTypeObject.peek() == TYPE_DICT) {
							// The true and false elements carry no text, so only the element name
							// decides the value.
							actualDict.put(key, new Boolean(true));
						} else {
							actualArray.add(new Boolean(true));
						}

					}

					else if (name.equalsIgnoreCase("false")) {

						if (stackTypeObject.peek() == TYPE_DICT) {
							actualDict.put(key, new Boolean(false));
						} else {
							actualArray.add(new Boolean(false));
						}

					}

					else if (name.equalsIgnoreCase("real")) {

						if (stackTypeObject.peek() == TYPE_DICT) {
							// Real values are stored as Double, never as Float.
							actualDict.put(key, new Double((parser.nextText())));
						} else {
							actualArray.add(new Double((parser.nextText())));
						}

					}

					else if (name.equalsIgnoreCase("data")) {

						if (stackTypeObject.peek() == TYPE_DICT) {
							actualDict
									.put(key, base64decode(parser.nextText()));
						} else {
							actualArray.add((base64decode(parser.nextText())));
						}

					}

					break;

				case XmlPullParser.END_TAG:

					name = parser.getName();

					// Closing a container pops both stacks and makes the container now on top the
					// current dict or array; the other current reference keeps its old value.
					if (name.equalsIgnoreCase("dict")
							|| name.equalsIgnoreCase("array")) {
						if (!stackTypeObject.empty()) {
							stackTypeObject.pop();
							stackObject.pop();
							if (!stackTypeObject.empty()) {
								if (stackTypeObject.peek() == TYPE_DICT) {
									actualDict = (HashMap<String, Object>) stackObject
											.peek();
								} else {
									actualArray = (ArrayList<Object>) stackObject
											.peek();
								}
							}
						}
					}

					else if (name.equalsIgnoreCase("plist")) {
						// The closing plist tag ends the loop even if events remain.
						done = true;
					}

					break;

				default:

					break;

				}

				eventType = parser.next();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Decodifica el string codificado en base64.
	 * 
	 * @param string
	 * @return
	 */
	static byte[] base64decode(String string) {

		int outCount;
		int firstByte;
		int secondByte;
		int sextet1;
		int sextet2;
		int sextet3;
		int sextet4;

		// Whitespace, including line breaks inside a data element, is stripped before the length
		// arithmetic.
		String s = string.replaceAll("\\s", "");
		// Any trailing '=' padding signs mean that the last block has less data
		// to encode.
		if (s.endsWith("==")) {
			outCount = 2;
		} else if (s.endsWith("=")) {
			outCount = 1;
		} else {
			outCount = 0;
		}
		// Each block of 4 chars encodes 3 data bytes
		int outLength = (s.length() / 4) * 3 - outCount;
		// replace padding with zeros
		s = s.replace('=', 'A');

		// out array for data bytes.
		byte[] out = new byte[outLength];
		// Example: 8 characters ending in "==" give outLength 8 / 4 * 3 - 2 = 4, so the second
		// block writes only its first byte before the loop breaks.
		for (int idx = 0, iout = 0; idx < s.length(); idx += 4) {

			// After whitespace is stripped, the input length must be a multiple of 4, or charAt
			// runs past the end.
			sextet1 = BASE64_STRING.indexOf(s.charAt(idx));
			sextet2 = BASE64_STRING.indexOf(s.charAt(idx + 1));
			sextet3 = BASE64_STRING.indexOf(s.charAt(idx + 2));
			sextet4 = BASE64_STRING.indexOf(s.charAt(idx + 3));

			// combine to 24 bits:
			firstByte = (sextet1 << 2 | sextet2 >> 4);
			secondByte = ((sextet2 << 4) | (sextet3 >> 2));

			// The cast to byte keeps only the low 8 bits, dropping the high bits left over from
			// the shifts.
			out[iout++] = (byte) firstByte;
			// These checks stop writing once outLength bytes exist, so bytes that come from
			// padding are never stored.
			if (iout < outLength) {
				out[iout++] = (byte) secondByte;
			} else {
				break;
			}
			if (iout < outLength) {
				out[iout++] = (byte) (((sextet3 << 6)) | sextet4);
			} else {
				break;
			}
		}
		return out;
	}

	/**
	 * Recupera el contenido de la propiedad.
	 * 
	 * @param keyName
	 * @return
	 */
	private Object getConfigurationObject(String keyName) {
		// A dotted key walks nested dicts, returning the first value that is not a HashMap even if
		// tokens remain; e.g. for "server.port" with root {server: {port: 80}}, 80 is returned.
		// Otherwise the whole key is looked up on the root map.
		String[] tokens = keyName.split("\\.");
		Object obj;
		if (tokens.length > 1) {
			HashMap<String, Object> dict = mPlistHashMap;
			for (int i = 0; i < tokens.length; i++) {
				obj = dict.get(tokens[i]);
				if (obj instanceof HashMap) {
					dict = (HashMap<String, Object>) obj;
				} else {
					return obj;
				}
			}
		}
		obj = mPlistHashMap.get(keyName);
		return obj;
	}

	/**
	 * @return the mPlistHashMap
	 */
	public HashMap<String, Object> getmPlistHashMap() {
		// Returns the live root map, not a copy, so changes made through it are seen by later
		// lookups.
		return mPlistHashMap;
	}
}
