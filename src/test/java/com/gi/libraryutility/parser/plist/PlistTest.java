/*
 * Parses an in-memory XML property list and reads back an integer, a real and a base64 data block
 * through the configuration's map and the PlistTools helpers.
 */
package com.gi.libraryutility.parser.plist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlistTest {

	@Test
	public void aParsedPlistsNumbersAndWrappedDataReadBack() {
		// The data value is split over tab-indented lines, so it decodes to the expected bytes
		// only if that whitespace is skipped.
		String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>"
				+ "<key>laps</key><integer>58</integer><key>length</key><real>5.303</real>"
				+ "<key>logo</key><data>\n\tRjEgcmFj\n\tZSBkYXk=\n\t</data></dict></plist>";
		HashMap<String, Object> map = new XMLPropertyListConfiguration(
				new ByteArrayInputStream(plist.getBytes(StandardCharsets.UTF_8))).getmPlistHashMap();
		assertEquals(Integer.valueOf(58), PlistTools.getIntegerData(map, "laps"));
		// The comparison allows a tolerance of 0.0001 because the real is read back as a float.
		assertEquals(5.303f, PlistTools.getFloatData(map, "length"), 0.0001f);
		assertArrayEquals("F1 race day".getBytes(StandardCharsets.UTF_8), (byte[]) map.get("logo"));
	}
}
