package com.ixvoza.amobee;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * This class is to be used to support Amobee ads. Ads are loaded from the injected space id and refreshed when visible depending on Amobee's refresh rate.
 * This is a Simple banner format and can be overlaid.  
 *
 */
public class AdBanner extends FrameLayout implements View.OnClickListener {

	LogListener logListener;

	void log(String msg) {
		if (logListener != null) {
			logListener.log(msg);
		}
	}

	/**
	 * 
	 * It doesn't start loading ads until the view is visible. If you dont want
	 * to have ads refreshed automatically, call the showAd(BannerAd) method
	 * directly.
	 * 
	 * @param context
	 * @param attrs
	 * @throws AdException
	 */
	public AdBanner(Context context, AttributeSet attrs) throws AdException {
		super(context, attrs);
		init();
	}

	public AdBanner(Context context, AttributeSet attrs, int defStyle)
			throws AdException {
		super(context, attrs, defStyle);
		init();
	}

	protected Handler handler;

	/**
	 * Attaching fetches an ad at once. Detaching drops any pending refresh so nothing is fetched
	 * after the view leaves the window.
	 */
	protected void onAttachedToWindow() {
		handler.sendEmptyMessage(1);
		super.onAttachedToWindow();
	}

	protected void onDetachedFromWindow() {
		handler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	/**
	 * Message 1 means "fetch now". Each fetch cancels the task still running and reschedules
	 * itself. The loop continues only if the owner is shown when scheduling. Otherwise it stops
	 * until the next attach.
	 */
	class BannerHandler extends Handler {

		private BannerLoadTask currentTask;
		AdBanner owner;

		public BannerHandler(AdBanner owner) {
			this.owner = owner;
		}

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1: // fetch ad
				if (currentTask != null) {
					currentTask.cancel(true);
				}
				currentTask = new BannerLoadTask();
				currentTask.execute(spaceId);
				scheduleRefresh(AdService.getReloadPeriod());
				break;
			default:
				super.dispatchMessage(msg);
			}
		}

		private void scheduleRefresh(int delay) {
			// Keeps at most one pending refresh, even when a fetch is triggered early.
			removeMessages(1);
			Message msg = new Message();
			msg.what = 1;

			if (owner.isShown()) {
				sendMessageDelayed(msg, delay);
			}
		}

	}

	class BannerLoadTask extends AsyncTask<Integer, Void, BannerAd> {

		@Override
		protected BannerAd doInBackground(Integer... params) {
			return fetchAd(params);
		}

		protected void onPostExecute(BannerAd result) {
			applyAd(result);
		}

		protected BannerAd fetchAd(Integer... params) {
			return AdService.fetchBanner(params[0]);
		}

		protected void applyAd(BannerAd result) {
			showAd(result);
		}
		/**
		 * The user agent is read here on the UI thread because a WebView must be created on that
		 * thread.
		 */
		protected void onPreExecute() {
			WebView w = new WebView(getContext());
			userAgent = w.getSettings().getUserAgentString();
			super.onPreExecute();
		}
	}
	public String userAgent;
	protected ImageView imageView = null;
	protected String clickUrl = null;
	protected int spaceId = -1;
	protected final int placeholderId = -1;

	/**
	 * The space id comes from the view's tag, usually set in layout XML. For example, tag "1234"
	 * gives 1234. A missing or non-numeric tag leaves -1.
	 */
	private void init() throws AdException {

		AdService.init(getContext());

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

		imageView = new ImageView(getContext());
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		addView(imageView);
		imageView.setBackgroundColor(0x00000000);

		imageView.setOnClickListener(this);

		handler = new BannerHandler(this);
	}

	/**
	 * Call this method if you have a banner and you wish to show it in the view.
	 * 
	 * @param banner
	 */
	public void showAd(BannerAd banner) {
		// A null banner, such as a failed fetch, leaves the previous image and click URL in place.
		if (banner != null) {
			Bitmap image = banner.getBitmap();
			
			imageView.setImageBitmap(banner.getBitmap());
			
			clickUrl = banner.getLinkUrl();
			
			// Request and response are both logged only when the banner carries a source URL.
			if (banner.getSourceUrl() != null) {
					
				log("\n----------------\n");
				log("Banner HTTP Request:\n\n" + banner.getSourceUrl());
			}

			if (banner.getSourceUrl() != null) {

				log("\n----------------\n");
				log("Banner HTTP Response:\n\n" + banner.getMarkup());
			}
			
			if (image != null) {
				Log.d("MobileAdsSdk", "AmobeeResponse bitmap " + image.getWidth() + "x" + image.getHeight());
				log("\n----------------\n");
				log("Simple - SpaceId: " + banner.getCategory() + " - Size: " + image.getWidth() + "x" + image.getHeight());
			} else {
				Log.d("MobileAdsSdk", "AmobeeResponse bitmap null image");
				log("\n----------------\n");
				log("AmobeeResponse bitmap null image");
			}
			

	
		}
	}

	public void onClick(View v) {

		// Taps do nothing until a banner with a link URL has been shown.
		if (clickUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(clickUrl));
			getContext().startActivity(intent);
		}

	}

}
