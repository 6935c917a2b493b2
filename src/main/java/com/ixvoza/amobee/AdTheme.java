package com.ixvoza.amobee;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is in charge of retrieving and offering access to various 
 * configuration parameters for the advertisement SDK which are stored 
 * in an 'xml' file that exists within the 'res/xml' folder.
 *
 * Application using the SDK need to provide this 'xml' resource file. 
 */

public class AdTheme {

	/**
	 * Mandatory: loadConfig throws ConfigException if this is still null.
	 */
	protected String	adServerUrl			= null;
	/**
	 * In milliseconds. 40 * 1000 = 40 s, which is kept when the configured value is not an
	 * integer.
	 */
	protected int		reloadPeriod		= 40 * 1000;
	/**
	 * Mandatory and non-zero. An explicit 0 is rejected the same way as a missing field.
	 */
	protected int		defaultSpaceIdBanner= 0;

	// Style for Expanded View

	protected int fullAdBgColor				= 0xaa000000;		// 67% - Over screen
	protected int fullAdTitleBgColor		= 0xffff0000;		// Opaque - title band
	protected int fullAdTitleTextColor		= 0xffffffff;		// Opaque - title text

	protected Context context;

	/**
	 * Loads eagerly. Throws ConfigException if the resource is missing or a mandatory field is
	 * absent or invalid.
	 */
	public AdTheme(Context ctx) throws AdException {

		context = ctx;
		loadConfig();
	}

	public String getAdServerUrl() { return adServerUrl; }
	public int    getReloadPeriod() { return reloadPeriod; }

	public int getFullAdTitleBgColor() { return fullAdTitleBgColor; }
	public int getFullAdTitleTextColor() { return fullAdTitleTextColor; }
	public int getFullAdBgColor() { return fullAdBgColor; }


	/**
	 * Loads configuration from resources.
	 */
	protected void loadConfig() throws AdException {

		String  packageName = "";
		int		eventType, resId;

		try {
			Resources   resources = context.getResources();
			// getIdentifier returns 0 when the resource is absent, and getXml(0) throws
			// NotFoundException, which is reported below as a missing file.
			resId	= resources.getIdentifier("vodafone_ad_config", "xml", context.getApplicationContext().getPackageName());
			XmlResourceParser parser= resources.getXml(resId);

			// Find the <vodafone_ad_config> root element
			parser.next();
			eventType   = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.END_DOCUMENT:
				default:
					break;
				case XmlPullParser.START_TAG:
					// Text is applied only to the most recently opened tag and is cleared at its
					// end tag, so whitespace between elements matches nothing.
					packageName = parser.getName();
					break;
				case XmlPullParser.END_TAG:
					packageName = "";
					break;
				case XmlPullParser.TEXT:
					// Tag names match ignoring case.
					if (packageName.compareToIgnoreCase("adServerURL") == 0)
						adServerUrl = parser.getText();

					else if (packageName.compareToIgnoreCase("ReloadPeriod") == 0) {
						try {
							// The text is parsed as-is, so surrounding whitespace also counts as
							// invalid and falls back to 40 s.
							reloadPeriod = Integer.parseInt(parser.getText());
						} catch (NumberFormatException e) {
							reloadPeriod = 40 * 1000;
						}
					}
					else if (packageName.compareToIgnoreCase("DefaultSpaceIdBanner") == 0) {
						try {
							defaultSpaceIdBanner = Integer.parseInt(parser.getText());
						} catch (NumberFormatException e) {
							throw( new ConfigException("'vodafone_ad_config.xml': <DefaultSpaceIdBanner> field incorrect"));
						}
					}
					/* --------------------------------------------------------------------
					** Specifications for opaque parameters
					** 
					** If not explicitly specified, opacity will be 100%
					** 
					** The syntax should be #RRGGBB or #AARRGGBB so 6 or 8 hex digits, examples:
					**		#ff0000ff for opaque blue 
					**		#88ff0000 for translucent (53%) red (0x88 = 136 = 53% of 256)
					**		#f000ff00 for almost transparent green (unnoticeable)
					** --------------------------------------------------------------------
					*/
					else if (packageName.compareToIgnoreCase("FullAdBgColor") == 0) {
						try {
							// parseColor takes #RRGGBB or #AARRGGBB. Any failure is printed and
							// replaced by a fixed color.
							fullAdBgColor = Color.parseColor(parser.getText());
						} catch (Exception e) {
							e.printStackTrace(); 
							fullAdBgColor = 0xaa000000;	// 67% opacity
						}
					}
					else if (packageName.compareToIgnoreCase("fullAdTitleBgColor") == 0) {
						try {
							fullAdTitleBgColor = Color.parseColor(parser.getText());
						} catch (Exception e) {
							e.printStackTrace(); 
							fullAdTitleBgColor = 0xaa000000;
						}
					}
					else if (packageName.compareToIgnoreCase("fullAdTitleTextColor") == 0) {
						try {
							fullAdTitleTextColor = Color.parseColor(parser.getText());
						} catch (Exception e) {
							e.printStackTrace(); 
							fullAdTitleTextColor = 0xaa000000;
						}
					}
					break;
				}
				eventType = parser.next();
			}


		} catch (Resources.NotFoundException e) {
			throw( new ConfigException("'vodafone_ad_config.xml' resource file not found"));
		} catch (XmlPullParserException e) {
			// Parse errors are only printed. Fields read so far are kept, and the mandatory checks
			// below still apply.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


		if (adServerUrl == null)
			throw( new ConfigException("'vodafone_ad_config.xml': Mandatory <adServerURL> field not found"));

		if (defaultSpaceIdBanner == 0)
			throw( new ConfigException("'vodafone_ad_config.xml': Mandatory <DefaultSpaceIdBanner> field not found"));

	}
}
