/*
 * Base AsyncTask that runs optional background work and then, on the UI thread, schedules a
 * reload. After the given delay it clears the container and calls the subclass's loadAd with the
 * same AdUnit. Subclasses supply loadAd and may override work for the background step.
 */
package com.gi.adslibrary.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.gi.adslibrary.a.AdUnit;

public abstract class DelayedAdTask extends AsyncTask<Void, Void, Integer> {

	protected AdUnit config;
	protected ViewGroup container;
	protected Activity activity;
	protected long delay;
	
	public DelayedAdTask(Activity activity, AdUnit config, ViewGroup container, long delay) {
		this.activity = activity;
		this.config = config;
		this.container = container;
		this.delay = delay;
	}

	/**
	 * Default background step that does nothing. Its result reaches onFinished but does not affect
	 * the reload.
	 */
	protected Integer work(Void... params) {
		return null;
	}

	protected void onFinished(Integer result) {
		super.onPostExecute(result);
		// Without a container nothing is scheduled, so loadAd never runs.
		if (container != null){
			container.postDelayed(new Runnable() {
				@Override
				public void run() {
					container.removeAllViews();
					// Reloads with the same config that the task was built with.
					loadAd(config);
				}
			}, delay);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return work(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onFinished(result);
	}
	
	public abstract void loadAd(AdUnit config);

}
