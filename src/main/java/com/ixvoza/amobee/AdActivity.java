package com.ixvoza.amobee;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Full-screen ad screen with a title bar above a content area. The content area holds a web view
 * and, layered over it, a VideoContainer that takes over the web page's fullscreen video. Every
 * close path goes through closeAd so the hide animation always runs first.
 */
public class AdActivity extends Activity implements View.OnClickListener, VideoContainer.VideoListener {

	protected LinearLayout rootLayout = null;
	protected WebView webView = null;
	protected TextView textView = null;
	protected int spaceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras. getExtras() is dereferenced here and below with
		// no null check.
		spaceId = getIntent().getExtras().getInt("com.ixvoza.amobee.space_id");

		// If the theme can't be read, fixed ARGB colors are used instead so the layout can still
		// be built.
		try {
			theme = new AdTheme(this);
			backgroundColor = theme.getFullAdBgColor();
			barColor = theme.getFullAdTitleBgColor();
			textColor = theme.getFullAdTitleTextColor();
		} catch (AdException e) {
			backgroundColor = 0xaa000000;
			barColor = 0xffff0000;
			textColor = 0xffffffff;
			e.printStackTrace();
		}

		// Order matters. The root must exist before the title bar and content area are added to
		// it, in that vertical order. The web view and video container both need contentLayout.
		createRootLayout();
		setContentView(rootLayout);

		createTitleBar();
		createContentLayout();
		createWebView();
		createVideoContainer();

		// The client is attached before any load so its onPageStarted sees showLoading and shows
		// dialog 1.
		webClient = new AdWebViewClient(this);
		webView.setWebViewClient(webClient);
		
		String expandedHtml = getIntent().getExtras().getString(
				"com.ixvoza.amobee.expanded_html");
		
		// Inline HTML passed by AdExpandable wins. A null or empty string falls back to fetching
		// the text ad URL for the space id.
		if (expandedHtml != null && expandedHtml.length() > 0) {
			showLoading = true;
			webView.loadDataWithBaseURL("", expandedHtml, "text/html", "utf8",
					"");
		} else {
			showLoading = true;
			webView.loadUrl(AdService.buildTextUrl(spaceId));
		}
		
		// A missing extra reads as 0, so no duration or a non-positive one means no auto-close.
		// The tick interval equals the duration, so only onFinish matters.
		int adDuration = getIntent().getExtras().getInt("com.ixvoza.amobee.ad_duration");
		if (adDuration > 0) {
			closeTimer = new CountDownTimer(adDuration, adDuration) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					closeAd();
				}
			};
			closeTimer.start();
		}
	}


	CustomChromeClient chromeClient;

	@Override
	protected void onResume() {
		// The animation is set on every resume, so returning to the screen replays the zoom-in.
		rootLayout.setAnimation(createShowAnimation());
		super.onResume();

	}

	@Override
	protected void onStart() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops any playing video when the screen is no longer visible. close() does nothing when
		// no video is held.
		if (videoContainer != null) {
			videoContainer.close();
		}
	}


	/**
	 * Ids must match the showDialog and dismissDialog calls: 1 comes from AdWebViewClient, 0 and 2
	 * from the video callbacks. The progress dialogs are kept in fields so onVideoPrepared can
	 * cancel dialog 2.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder;
		switch (id) {
		case 0: // video error
			builder = new AlertDialog.Builder(this);
			builder.setMessage("An error has ocurred when playing the video");
			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			dialog = builder.create();
			break;
		case 1: // page loading
			pageDialog = new ProgressDialog(this);
			pageDialog.setMessage("Loading");
			pageDialog.setCancelable(true);
			pageDialog.setIndeterminate(true);
			dialog = pageDialog;
			break;
		case 2: // video loading
			videoDialog = new ProgressDialog(this);
			videoDialog.setMessage("Loading");
			videoDialog.setCancelable(true);
			videoDialog.setIndeterminate(true);
			dialog = videoDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	public void onClick(View v) {
		closeAd();
	}

	/**
	 * Back is handled on key up and always closes through the animation. Returning true consumes
	 * the key.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closeAd();
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}

	}

	protected void createRootLayout() {

		// create the root layout
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));

		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(backgroundColor);

	}

	protected void createTitleBar() {

		titleBar = new LinearLayout(this);
		// The height is a raw value of 45 pixels, not scaled for screen density.
		titleBar.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 45));
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setBackgroundResource(android.R.drawable.title_bar);
		// The whole bar is clickable, so a tap anywhere on it closes the ad, not only on the close
		// link.
		titleBar.setOnClickListener(this);
		// This replaces the title_bar drawable set above with a plain themed color.
		titleBar.setBackgroundColor(barColor);

		// title
		TextView titleTextView = new TextView(this);
		titleTextView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		titleTextView.setText("Publicidad");
		titleTextView.setGravity(Gravity.CENTER_VERTICAL);
		titleTextView.setShadowLayer(2.75f, 0.0f, 0.0f, 0xbb000000);
		titleTextView.setTextAppearance(this,
				android.R.style.TextAppearance_WindowTitle);
		titleTextView.setTextColor(textColor);
		titleBar.addView(titleTextView);

		// close button
		TextView closeButton = new TextView(this);
		closeButton.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		closeButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		Spannable spans = new SpannableString("[Cerrar]");
		spans.setSpan(new UnderlineSpan(), 0, spans.length(), 0);
		closeButton.setText(spans);
		closeButton.setTextColor(textColor);
		closeButton.setOnClickListener(this);

		titleBar.addView(closeButton);

		rootLayout.addView(titleBar);

	}

	private void createContentLayout() {
		contentLayout = new RelativeLayout(this);
		contentLayout.setBackgroundColor(backgroundColor);
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		contentLayout.setPadding(0, 0, 0, 0);
		rootLayout.addView(contentLayout);

	}

	protected void createWebView() {

		webView = new WebView(this);
		RelativeLayout.LayoutParams webViewLayout = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		webViewLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		webViewLayout.setMargins(0, 0, 0, 0);
		webView.setLayoutParams(webViewLayout);
		webView.setPadding(0, 0, 0, 0);
		// Transparent so the themed contentLayout background shows through the page.
		webView.setBackgroundColor(0x00000000);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);

		contentLayout.addView(webView);
		
		chromeClient = new CustomChromeClient(this);
		webView.setWebChromeClient(chromeClient);

	}

	private VideoContainer videoContainer = null;

	private void createVideoContainer() {
		// Added after the web view, so it draws on top of it in the same area. It stays GONE until
		// onShowCustomView hands it a video.
		videoContainer = new VideoContainer(this);
		videoContainer.setListener(this);
		RelativeLayout.LayoutParams videoLayer = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		videoLayer.addRule(RelativeLayout.CENTER_VERTICAL);
		videoLayer.setMargins(0, 0, 0, 0);
		videoContainer.setLayoutParams(videoLayer);

		contentLayout.addView(videoContainer);
		videoContainer.setVisibility(View.GONE);
	}
	
	/**
	 * finish() and the optional follow-up activity run only after the hide animation ends. The
	 * intentfilter extra names an action to start next. Null or empty means none.
	 */
	protected void closeAd() {
		Animation a = createHideAnimation();
		a.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				setResult(Activity.RESULT_OK);
				AdActivity.this.finish();
				if (AdActivity.this.getIntent().getExtras() != null) {
					String intentfilter = AdActivity.this.getIntent()
							.getExtras()
							.getString("com.ixvoza.amobee.intentfilter");
					if (intentfilter != null && intentfilter.length() > 0) {
						Intent intent = new Intent(intentfilter);
						AdActivity.this.startActivity(intent);
					}
				}
			}
		});
		rootLayout.startAnimation(a);
	}


	/**
	 * Both animations scale about (from_x, from_y), the centre of the tapped view in root
	 * coordinates. Missing extras default to the top-left corner. The 100 ms fade and the 800 ms
	 * scale start together.
	 */
	protected Animation createShowAnimation() {
		AnimationSet as = new AnimationSet(true);
		Animation anim = new AlphaAnimation(0, 1);
		anim.setDuration(100);
		as.addAnimation(anim);
		int fromX = getIntent().getIntExtra("com.ixvoza.amobee.from_x", 0);
		int fromY = getIntent().getIntExtra("com.ixvoza.amobee.from_y", 0);
		anim = new ScaleAnimation(0, 1, 0, 1, fromX, fromY);
		anim.setDuration(800);
		as.addAnimation(anim);
		return as;
	}

	protected Animation createHideAnimation() {
		AnimationSet as = new AnimationSet(true);
		Animation anim = new AlphaAnimation(1, 0);
		anim.setDuration(100);
		as.addAnimation(anim);
		int fromX = getIntent().getIntExtra("com.ixvoza.amobee.from_x", 0);
		int fromY = getIntent().getIntExtra("com.ixvoza.amobee.from_y", 0);
		anim = new ScaleAnimation(1, 0, 1, 0, fromX, fromY);
		anim.setDuration(800);
		as.addAnimation(anim);
		return as;
	}

	class CustomChromeClient extends WebChromeClient {

		AdActivity activity;

		public CustomChromeClient(AdActivity activity) {
			this.activity = activity;
		}

		/**
		 * When the page enters fullscreen video, its focused VideoView is detached from the
		 * supplied frame and moved into videoContainer. A view can have only one parent, so
		 * removal comes first. Any other custom view is left to the base class.
		 */
		public void onShowCustomView(View view,
				android.webkit.WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);

			if (view instanceof FrameLayout) {
				FrameLayout anyLayout = (FrameLayout) view;

				if (anyLayout.getFocusedChild() instanceof VideoView) {
					VideoView videoView = (VideoView) anyLayout
							.getFocusedChild();
					anyLayout.removeView(videoView);
					videoContainer.setVisibility(View.VISIBLE);
					videoContainer.play(videoView, callback);
				}
			}

		}

		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	class AdWebViewClient extends WebViewClient {

		Activity activity;

		/**
		 * Every link the page navigates to opens outside the web view through ACTION_VIEW.
		 * Returning true stops the web view loading it itself.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
			return true;
		}

		public AdWebViewClient(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (showLoading)
				activity.dismissDialog(1);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (showLoading)
				activity.showDialog(1);
		}

	}

	protected boolean showLoading = false;

	private ProgressDialog videoDialog = null;
	private ProgressDialog pageDialog;

	/**
	 * Dialog 2 is cancelled once the media is ready. The field is null if dialog 2 was never
	 * created.
	 */
	public void onVideoPrepared() {
		if (videoDialog != null) {
			videoDialog.cancel();
		}
	}

	public void onVideoStarted() {
		showDialog(2);
	}

	public void onVideoError() {
		showDialog(0);
	}

	AdWebViewClient webClient;

	private AdTheme theme;

	// themed colors
	private int backgroundColor;
	private int barColor;
	private int textColor;

	private RelativeLayout contentLayout;

	private LinearLayout titleBar;
	protected CountDownTimer closeTimer;

}
