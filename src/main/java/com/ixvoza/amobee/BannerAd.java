package com.ixvoza.amobee;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * This class is the standard ad class. Contains all information needed for
 * display and/or tracking analytics. Base ad class has an image ad that can be
 * displayed on any view (canvas), and an action url that can for instance be
 * used to toggle to an expanded view.
 * 
 * 
 * The extended class 'ExpandableAd' contains the media that was retrieved to
 * support the expanded view.
 */
public class BannerAd {

	protected Bitmap	bitmap		= null;
	protected String	imageUrl	= "";
	protected String	linkUrl		= "";
	/**
	 * Creation time in ms, set by the constructor. isFresh measures age from it.
	 */
	private long		createdAt	= 0;

	/**
	 * The request URL and the raw served text this ad was built from.
	 */
	String			sourceUrl	= null;
	String			markup		= null;
	protected int	category;

	/**
	 * Constructor
	 * 
	 * @param bmap
	 *            loaded image
	 * @param imageUrl :
	 *            ad image URL
	 */
	public BannerAd(final Bitmap bmap, final String imageUrl, final String linkUrl,
			int category, String sourceurl, String markup) {

		bitmap = bmap;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
		this.category = category;
		sourceUrl = sourceurl;
		this.markup = markup;
		createdAt = (new Date()).getTime();
	}

	/**
	 * Returns the bitmap holding the ad's image
	 * 
	 * @return bitmap holding ad image
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Returns the ad link URL
	 * 
	 * @return ad link URL
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * Returns the ad category
	 * 
	 * @return ad category
	 */
	public int getCategory() {
		return category;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public String getMarkup() {
		return markup;
	}

	/**
	 * Returns true if the ad is not stale according to the specified reload
	 * interval
	 * 
	 * @return true if the ad is fresh / false otherwise
	 */
	public boolean isFresh(int reloadPeriod) {
		long now = (new Date()).getTime();

		// Fresh while the age is strictly below reloadPeriod. With a period of 40000, an ad is
		// fresh at 39999 ms and stale at 40000 ms. A period of 0 or less makes it stale at once.
		if ((createdAt + reloadPeriod) > now)
			return (true);
		else
			return (false);
	}
}
