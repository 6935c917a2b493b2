/* Stand-in for the Smaato SOMA SDK (an ad service that no registry serves): only the members the app calls. */
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// A plain view that downloads nothing: each load tells the listeners that a banner arrived
public class BannerView extends FrameLayout implements AdDownloaderInterface {
	private final AdSettings adSettings = new AdSettings();
	private final UserSettings userSettings = new UserSettings();
	private final List<AdListenerInterface> listeners = new ArrayList<AdListenerInterface>();
	private boolean autoReload;

	public BannerView(Context context) {
		super(context);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public UserSettings getUserSettings() {
		return userSettings;
	}

	/**
	 * The flag is only stored; this stub never reloads by itself, unlike the Smaato SDK, which
	 * reloads banners periodically while it is on.
	 */
	public void setAutoReloadEnabled(boolean autoReload) {
		this.autoReload = autoReload;
	}

	public void addAdListener(AdListenerInterface listener) {
		listeners.add(listener);
	}

	public void asyncLoadNewBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (AdListenerInterface listener : listeners)
					listener.onReceiveAd(BannerView.this, new ReceivedBannerInterface() {
						public BannerStatus getStatus() {
							// Never ERROR here, unlike the SDK.
							return BannerStatus.SUCCESS;
						}
					});
			}
		});
	}

	public static class AdSettings {
		private int publisherId;
		private int adspaceId;
		private AdType adType;
		private AdDimension adDimension;

		public void setPublisherId(int publisherId) {
			this.publisherId = publisherId;
		}

		public void setAdspaceId(int adspaceId) {
			this.adspaceId = adspaceId;
		}

		public void setAdType(AdType adType) {
			this.adType = adType;
		}

		public void setAdDimension(AdDimension adDimension) {
			this.adDimension = adDimension;
		}
	}

	public static class UserSettings {
		private String keywords;

		public void setKeywordList(String keywords) {
			this.keywords = keywords;
		}
	}
}
