/*
 * Shows an image ad for the space id held in the view's tag, fetched once in the background when
 * the view is built. init parses the tag, adds a full-size image view and starts
 * ExpandableLoadTask. The task reads a WebView user agent in onPreExecute, fetches through
 * AdService.getTextAd on a worker thread, then in onPostExecute shows the bitmap, keeps the ad in
 * expandedAd and reports request, response and size through the optional logListener. A click
 * starts AdActivity with the ad's content and the banner's centre point, but only after an ad has
 * arrived.
 */
package com.ixvoza.amobee;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * This class supports injecting an id of an Amobee spaceId and it will load the image in the view. 
 * If the image is clicked an activity will be opened with the interactive ad.
 *
 */
public class AdExpandable extends LinearLayout implements View.OnClickListener {

	/**
	 * Optional sink for the request, response and size messages; log() drops them while this is
	 * null.
	 */
	LogListener logListener;

	void log(String txt) {
		if (logListener != null) {
			logListener.log(txt);
		}
	}

	public AdExpandable(Context context, AttributeSet attrs) throws AdException {
		super(context, attrs);
		init();
	}

	protected ImageView imageView = null;

	protected int spaceId = -1;
	protected final int placeholderId = -1;

	private ExpandableLoadTask loadTask;

	private void init() throws AdException {

		AdService.init(getContext());

		// spaceId stays -1 when the tag is missing or not an integer (a tag "abc" throws
		// NumberFormatException and is reset to -1), and the load task below still runs with that
		// value.
		if (spaceId == -1) {
			if (getTag() != null) {
				try {
					spaceId = Integer.parseInt(getTag().toString());
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
					spaceId = -1;
				}
			}
		}

		// create a layout configuration
		imageView = new ImageView(getContext());
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.BOTTOM;
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundColor(0x00000000);
		imageView.setOnClickListener(this);
		addView(imageView);

		// The only fetch for this view; nothing here schedules a refresh.
		loadTask = new ExpandableLoadTask();
		loadTask.execute(spaceId);
	}

	public void showAd(ExpandableAd banner) {
		if (banner != null) {
			Bitmap image = banner.getBitmap();
			imageView.setImageBitmap(image);
		}
	}

	/**
	 * Adds getLeft() of the view and of each ancestor until the parent is the root view, giving x
	 * relative to the root. For example, a view at left 10 inside a parent at left 30 whose parent
	 * is the root gives 40.
	 */
	private int leftOffset(View v) {
		int offset = 0;
		if (v.getParent() == v.getRootView()) {
			offset = v.getLeft();
		} else {
			offset = v.getLeft() + leftOffset((View) v.getParent());
		}
		return offset;
	}

	private int topOffset(View v) {
		int offset = 0;
		if (v.getParent() == v.getRootView()) {
			offset = v.getTop();
		} else {
			offset = v.getTop() + topOffset((View) v.getParent());
		}
		return offset;
	}

	protected ExpandableAd expandedAd = null;

	public void onClick(View v) {
		if (expandedAd != null) {
			Intent i = new Intent();
			i.setClass(getContext(), AdActivity.class);
			i.putExtra("com.ixvoza.amobee.expanded_html", expandedAd.getContent());
			// Horizontal centre of the clicked view: offset 40 and width 200 give 140; from_y is
			// built the same way from top offsets and height.
			i.putExtra("com.ixvoza.amobee.from_x", leftOffset(this) + v.getWidth() / 2);
			i.putExtra("com.ixvoza.amobee.from_y", topOffset(this) + v.getHeight() / 2);
			getContext().startActivity(i);
		}
	}

	class ExpandableLoadTask extends AsyncTask<Integer, Void, ExpandableAd> {

		@Override
		protected ExpandableAd doInBackground(Integer... params) {
			return fetchAd(params);
		}

		protected void onPostExecute(ExpandableAd result) {
			applyAd(result);
		}

		protected ExpandableAd fetchAd(Integer... params) {
			return AdService.getTextAd(params[0],userAgent);
		}
		/**
		 * Written in onPreExecute on the UI thread, where the WebView is created, and read by
		 * fetchAd on the worker thread.
		 */
		private String userAgent;

		@Override
		protected void onPreExecute() {
			WebView w = new WebView(AdExpandable.this.getContext());
			userAgent = w.getSettings().getUserAgentString();
			super.onPreExecute();
		}


		/**
		 * Runs on the UI thread; a null result is still stored, so clicks stay inert after a
		 * failed fetch.
		 */
		protected void applyAd(ExpandableAd result) {
			showAd(result);
			expandedAd = result;
			if (expandedAd == null) {
				return;
			}

			if (expandedAd.getSourceUrl() != null) {
				log("\n----------------\n");
				log("Expandable HTTP Request:\n\n" + expandedAd.getSourceUrl());
			}

			if (expandedAd.getSourceUrl() != null) {

				log("\n----------------\n");
				log("Expandable HTTP Response:\n\n" + expandedAd.getMarkup());
			}
			
			Bitmap image = result.getBitmap();
			if (image != null) {
				log("\n----------------\n");
				log("Expandable - SpaceId: " + result.getCategory() + " - Size: " + image.getWidth() + "x" + image.getHeight());
			} else {
				log("\n----------------\n");
				log("Expandable bitmap null image");
			}
		}

	}

}
