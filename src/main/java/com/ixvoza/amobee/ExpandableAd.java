package com.ixvoza.amobee;

import android.graphics.Bitmap;

/**
 *  This class extends the BannerAd class to show that
 *  the ad has content that can be displayed in an expanded view.
 *  
 *  The image ad property (bitmap) here is the one of the 
 *  shrunk image to display.
 */

public class ExpandableAd extends BannerAd {

	protected String	content;

	public ExpandableAd(Bitmap bmap, String imageUrl, String content, 
				int category, String sourceurl, String markup) {
		// linkUrl is null for expandable ads. content is the full served markup, which AdService
		// also passes as markup.
		super(bmap, imageUrl, null, category, sourceurl, markup);

		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
