package com.ixvoza.amobee;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class is in charge of fetching ads from server both in config/TYPE="4"
 * and config/TYPE="1" forms.
 */

public class AdService {

	// Cache holding latest banner ad set received by an application
	static Hashtable<Integer, BannerAd>		bannerCache	= new Hashtable<Integer, BannerAd>();
	/**
	 * Keyed by category. Each successful fetch replaces that category's entry, so at most one ad
	 * per category is held.
	 */
	static Hashtable<Integer, ExpandableAd> textCache	= new Hashtable<Integer, ExpandableAd>();

	// Configuration read from the application's resources
	static AdTheme	config						= null;

	/**
	 * Initialise ad service
	 *
	 * @param ctx context used to read the configuration from app resources
	 */
	public static void init(Context ctx) throws AdException {
		// Only the first successful call reads resources, and later calls keep that theme. If
		// AdTheme throws, config stays null and the next call tries again.
		if (config == null)
			config = new AdTheme(ctx);
	}

	protected static int getReloadPeriod() { 
		// Before init succeeds this falls back to 40 * 1000 ms = 40 s, the same default AdTheme
		// uses.
		return config != null ? config.getReloadPeriod() : 40 * 1000; 
	}

	/**
	 * Returns null when there is no imagelink with an image child or any step throws. The cache is
	 * then left unchanged and the error is only printed.
	 */
	protected static BannerAd fetchBanner(int category) {
		URL			url = null;
		InputStream	xmlIs;
		BannerAd	ad	= null;
		StringBuilder sb=new StringBuilder();

		try {
			url = new URL(buildBannerUrl(category));
			DocumentBuilder document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			// The whole body is read into a string first, so the same text can be both parsed and
			// stored as the banner's markup.
			xmlIs			= url.openStream();
			// keep the markup that was served, for the banner's log
			BufferedReader reader = new BufferedReader(new InputStreamReader(xmlIs));
			for (String line; (line = reader.readLine()) != null;) {
				sb.append(line).append('\n');
			}
			reader.close();
			InputSource inputSource = new InputSource(new StringReader(sb.toString()));
			Document doc = document.parse(inputSource);
			doc.getDocumentElement().normalize();
			NodeList nodeList = doc.getElementsByTagName("imagelink");
			if (nodeList.getLength() > 0) {
				// Only the first imagelink and its first image are used. href becomes the link URL
				// and src the image URL.
				Element imagelink = (Element) nodeList.item(0);
				String linkdata = imagelink.getAttribute("href");
				NodeList node = imagelink.getElementsByTagName("image");
				if (node.getLength() > 0) {
					Element image = (Element) node.item(0);
					String link = image.getAttribute("src");
					// If the image download fails, the bitmap is null but the ad is still created
					// and cached.
					Bitmap icon = downloadBitmap(link);
					ad = new BannerAd(icon, link, linkdata, category, url.toString() , sb.toString());
					bannerCache.put(category, ad);
				}
			}
		} catch (Exception e) {
			System.out.println("XML Pasing Excpetion = " + e);
		}
	
		return ad;
	}

	/**
	 * Returns the raw markup served at the banner URL of the given category.
	 * 
	 * @param category
	 *            ad category
	 * @param agent
	 *            user agent to use to connect to server
	 */
	protected static String fetchRawMarkup(int category, String agent) {

		// Unlike fetchBanner, this sends the given User-Agent, parses nothing and caches nothing.
		// It returns whatever text was read, which is empty after a protocol or I/O error.
		String url = buildBannerUrl(category);

		StringBuilder sb=new StringBuilder();
        BufferedReader reader=null;
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			httpget.setHeader("User-Agent", agent);
			HttpResponse response = httpclient.execute(httpget);
			reader= new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			String line="";
			// Lines are rejoined with the platform separator, so line endings may differ from the
			// served bytes.
			String newline = System.getProperty("line.separator");
			while((line=reader.readLine()) !=null){
            sb.append(line+newline);
			}
			reader.close();
		  }
		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Fetches the expandable ad markup for the given category, downloads its
	 * shrunk image and caches the result.
	 * 
	 * @param category
	 *            ad category
	 * @param agent
	 *            user agent to use to connect to server
	 */
	protected static ExpandableAd fetchTextAd(int category, String agent) {
		StringBuffer sb=new StringBuffer("");
		ExpandableAd ad		= null;

		String url = buildTextUrl(category);

        BufferedReader reader=null;
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			httpget.setHeader("User-Agent", agent);
			HttpResponse response = httpclient.execute(httpget);
			reader= new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			String line="";
			String newline = System.getProperty("line.separator");
			while((line=reader.readLine()) !=null){
			sb.append(line+newline);
			}
			reader.close();
			// With no matching meta tag, link is "" and downloadBitmap returns null, but the ad is
			// still built and cached.
			String link = extractShrunkImageUrl(sb.toString());
			Bitmap icon = downloadBitmap(link);
		    // The full response is used both as the content and as the markup of the ad.
		    ad = new ExpandableAd(icon, link, sb.toString(), category, url, sb.toString());
		    textCache.put(category, ad);
		}
		catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * This method returns the shrunk image url 
	 * 
	 * @param content markup to search
	 */

	protected static String extractShrunkImageUrl(String content) {
		String markup = content;
		try {
			DocumentBuilder document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			// Every & is escaped before parsing so that raw query strings in attributes do not
			// break the XML parser. For example, a&b becomes a&amp;b and parses back to a&b.
			InputStream is = new ByteArrayInputStream(
					markup.replaceAll("&", "&amp;").getBytes());
			Document doc = document.parse(is);
			doc.getDocumentElement().normalize();
			NodeList nodeList = doc.getElementsByTagName("meta");
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element node = (Element) nodeList.item(i);
				// The name match ignores case and the first match wins. Returns "" when nothing
				// matches or parsing fails.
				if (node.getAttribute("name").compareToIgnoreCase(
						"AmobeeShrunkImage") == 0)
					return node.getAttribute("content");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Fetches banner ad for input category
	 * 
	 * @param category
	 * @return
	 */
	protected static BannerAd getBannerAd(int category) {
		BannerAd ad = bannerCache.get(category);

		// Fetches when nothing is cached or the cached ad has reached the reload period. A failed
		// fetch returns null even if a stale ad was cached.
		if (ad == null || ad.isFresh(getReloadPeriod()) == false)
			ad = fetchBanner(category);
		return ad;
	}

	/**
	 * Fetches the expandable ad data for input category
	 * 
	 * @param category
	 * @return
	 */
	protected static ExpandableAd getTextAd(int category, String agent) {
		ExpandableAd ad = textCache.get(category);

		// Same freshness rule as getBannerAd. The agent matters only when a fetch actually
		// happens.
		if (ad == null || ad.isFresh(getReloadPeriod()) == false)
			ad = fetchTextAd(category, agent);

		return ad;
	}
	/**
	 * Downloads image from provided url.
	 * 
	 * @param imageUrl
	 *            image url
	 * @return Bitmap, or null if the url is empty or the download failed
	 */
	
	protected static Bitmap downloadBitmap(String imageUrl){
		InputStream is = null;
		BufferedInputStream bis = null;
		Bitmap bm		=	null;
		if(imageUrl != null && imageUrl != "") {
		try {
			/* Open a connection to that URL. */
			URL aURL = new URL(imageUrl);
			URLConnection conn = aURL.openConnection();
		/*	Define InputStreams to read from the URLConnection. */
		
			conn.connect();  
			is = conn.getInputStream();  
            bis = new BufferedInputStream(is);
            // decodeStream returns null for data it cannot decode, so a non-image response also
            // yields null.
            bm = BitmapFactory.decodeStream(bis);  
            bis.close();  
            is.close();
		}
		catch(IOException e){
			// no image on network error
		}
		} 
		return bm;	
        
	}
	/**
	 * Builds server URL to fetch Vodafone's banner info from:
	 * 
	 * @param category
	 *            ad category
	 */
	protected static String buildBannerUrl(int category) {

		// The millisecond timestamp makes URLs built in different milliseconds differ.
		long now = (new Date()).getTime();

		// Empty before init succeeds. fetchBanner then fails on new URL and returns null.
		if (config == null)
			return ("");

		String adServerUrl		= config.getAdServerUrl();
		String adCategory		= "&category="+ category;
		String adTimeStamp		= "&time=" + now;
		String adPartnerId		= "&partner=VFES";
		String adHtmlFormat		= "&HTMLFormat=bannerxml";
		// The configured server URL must carry no query string, because '?' is appended here. For
		// category 3:
		// <server>?protocol=1&type=4&category=3&time=<ms>&partner=VFES&HTMLFormat=bannerxml.
		String adProtocolType	= "?protocol=1&type=4";
		return (adServerUrl + adProtocolType + adCategory + adTimeStamp+ adPartnerId+ adHtmlFormat);
	}

	/**
	 * Returns URL for expandable ad
	 * @param category
	 * @return URL
	 */
	protected static String buildTextUrl(int category) {

		long now = (new Date()).getTime();

		if (config == null)
			return ("");

		String adServerUrl = config.getAdServerUrl();
		String adCategory = "&category="+ category;
		String adTimeStamp = "&time=" + now;
		String adPartnerId = "&partner=VFES";
		String adProtocolType = "?protocol=1&type=4";

		// Same as the banner URL but without the HTMLFormat parameter.
		return (adServerUrl + adProtocolType + adCategory + adTimeStamp + adPartnerId);
	}
}
