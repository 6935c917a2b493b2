/*
 * A single shared countdown that ticks every second from SessionHelper's remaining time and writes
 * days, hours, minutes and seconds to one label. attach creates and starts it only once; later
 * calls only swap the label. reset cancels it so the next attach starts over with a fresh
 * remaining time.
 */
package com.gm.f1.threads;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gm.f1.data.SessionHelper;

public class RaceCountdownTimer extends CountDownTimer {
	
	private static RaceCountdownTimer instance;
	
	private static String tag="CountDownTimerMine";
	
	private TextView label;

	private RaceCountdownTimer(long millisInFuture, long countDownInterval, 
	                           TextView label) {
		super(millisInFuture, countDownInterval);
		this.label=label;
		
	}

	@Override
	public void onFinish() {

	}

	/**
	 * Splits the remaining milliseconds by successive remainders. Example: 90061000 ms shows 1d 1h
	 * 1m 1s.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		long d=(millisUntilFinished / 86400000l);
		long h=((millisUntilFinished-d*86400000)/3600000l);
		long m=((millisUntilFinished-d*86400000-h*3600000)/60000l);
		long s=((millisUntilFinished-d*86400000-h*3600000-m*60000)/1000l);
		String text= d+"d " + h+"h "+m+"m "+s+"s";
		try {
			label.setText(text);
			label.refreshDrawableState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static RaceCountdownTimer attach(TextView label) {
		if (instance==null) {
			instance= new RaceCountdownTimer(SessionHelper.getRemainingTime(), 1000, label);
			instance.start();
		} else
			if (label!=null)
				instance.label=label;
		return instance;
	}

	public void reset() {
		cancel();
		instance=null;
	}

}
