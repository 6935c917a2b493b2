/*
 * Black full-screen layer that plays a VideoView handed over by play(), together with a
 * WebChromeClient custom-view callback, and shows a close button centred at the bottom. play()
 * puts the video in videoLayer, swallows touches on it, registers this container for completion,
 * error and prepared events, notifies the listener and starts playback. close() is reached from
 * the button, completion or error. It stops the video, reports the custom view as hidden through
 * the stored callback, removes the video and hides the container. play() must have run before
 * close() does anything.
 */
package com.ixvoza.amobee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * Class to support video ads
 * @exclude 
 *
 */
public class VideoContainer extends RelativeLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * Added before the close button, so the button draws above the video.
	 */
	RelativeLayout videoLayer;
	Button closeButton;

	public VideoContainer(Context context) {
		super(context);
		init();
	}

	public VideoContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public interface VideoListener {
		void onVideoError();

		void onVideoPrepared();

		void onVideoStarted();
	}

	VideoView videoView = null;
	private WebChromeClient.CustomViewCallback callback;

	private VideoListener listener = null;

	public void setListener(VideoListener listener) {
		this.listener = listener;
	}

	void init() {
		setBackgroundColor(0xff000000);
		videoLayer = new RelativeLayout(getContext());
		LayoutParams videoLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		videoLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		videoLayer.setLayoutParams(videoLayout);

		addView(videoLayer);

		closeButton = new CloseButton(getContext());

		LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		closeButton.setLayoutParams(buttonLayout);
		closeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				close();
			}
		});

		addView(closeButton);
	}

	public void play(VideoView videoView, WebChromeClient.CustomViewCallback callback) {
		this.videoView = videoView;
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		videoView.setLayoutParams(layoutParams);
		// Without a media controller and with touches consumed, the close button is the only
		// control the user has.
		videoView.setMediaController(null);
		videoView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// consume all touch input on the video
				return true;
			}
		});
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);

		videoLayer.addView(videoView);

		// Kept for close(), which calls onCustomViewHidden on it.
		this.callback = callback;

		// onVideoStarted fires before start(); onVideoPrepared follows later from onPrepared.
		if (listener != null) {
			listener.onVideoStarted();
		}
		videoView.start();
	}

	public void close() {
		// Because videoView is cleared below, a second call, such as a click after an error, does
		// nothing.
		if (videoView != null) {
			videoView.stopPlayback();
			callback.onCustomViewHidden();
			videoLayer.removeView(videoView);
			videoView = null;

			// GONE also drops the container from layout; play() does not make it visible again.
			setVisibility(View.GONE);
		}
	}

	public class CloseButton extends Button {
		public CloseButton(Context context) {
			super(context);
			setup();
		}

		private void setup() {
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The 0xaa alpha makes both reds semi-transparent.
			int darkRedColor = 0xaaff0000;
			int lightRedColor = 0xaaff5555;

			super.onDraw(canvas);

			GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {darkRedColor,
							lightRedColor });
			// A 24x24 square from (13,11) to (37,35) inside the 50x50 button, filled dark to light
			// red from top to bottom, then outlined in 2-pixel black on the same bounds.
			gd.setBounds(13, 11, 37, 35);
			gd.draw(canvas);

			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(2);
			p.setColor(0xff000000);

			canvas.drawRect(13.0f, 11.0f, 37.0f, 35.0f, p);

		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the parent's measure specs, so the button is always 50x50 pixels.
			setMeasuredDimension(50, 50);
		}
	}

	public void onCompletion(MediaPlayer mp) {

		close();
	}

	/**
	 * The listener is told before close(), so the video is still in the layer when it reacts.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (listener != null) {
			listener.onVideoError();
		}
		close();
		return false;
	}


	public void onPrepared(MediaPlayer mp) {
		if (listener != null) {
			listener.onVideoPrepared();
		}
	}

}
