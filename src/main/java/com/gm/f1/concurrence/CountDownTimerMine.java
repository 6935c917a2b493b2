/*
 * Shows a live days, hours, minutes and seconds countdown to the next race in a TextView, using
 * one shared timer. The first getInstance call creates and starts the timer from the milliseconds
 * left until the next race, ticking once per second. Later calls only swap in a new non-null
 * TextView, so the running countdown carries over to a new screen. onTick splits the remaining
 * time and writes the text, and reset cancels the timer and clears the shared instance so the next
 * getInstance starts a fresh countdown.
 */
package com.gm.f1.concurrence;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gm.f1.cacheo.FinderObjectFromF1Data;

public class CountDownTimerMine extends CountDownTimer {
	private static String tag = CountDownTimerMine.class.getSimpleName();

	private TextView	textViewCounter;
	private static CountDownTimerMine countDownTimerMine;
	/**
	 * These unit sizes are computed in int arithmetic before widening to long; the largest,
	 * 86,400,000 ms per day, still fits in an int.
	 */
	private static final long daysInsteadMilliseconds = 1000 * 60 * 60 * 24;
	private static final long hoursInsteadMilliseconds = 1000 * 60 * 60;
	private static final long minutesInsteadMilliseconds = 1000 * 60;
	private static final long secondsInsteadMilliseconds = 1000;

	public static CountDownTimerMine getInstance(TextView textViewCounter){		
		// The duration is fixed when the timer is created, so a change in the next race only takes
		// effect after reset.
		if (countDownTimerMine == null){
			countDownTimerMine = new CountDownTimerMine( FinderObjectFromF1Data.calculateTimeInMillisToNextRace(), secondsInsteadMilliseconds, textViewCounter);
			countDownTimerMine.start();
		}else{
			// A null view keeps the previous target.
			if (textViewCounter != null){
				countDownTimerMine.textViewCounter = textViewCounter;				
			}
		}

		return countDownTimerMine;
	}

	private CountDownTimerMine(long millisInFuture, long countDownInterval, TextView textViewCounter) {
		super(millisInFuture, countDownInterval);
		this.textViewCounter = textViewCounter;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		long temp, days, hours, minutes, seconds;
		// Example: 90,061,000 ms gives 1 day with 3,661,000 left, then 1 hour with 61,000 left,
		// then 1 minute with 1,000 left, then 1 second, which is shown as "1d 1h 1m 1s".
		days = millisUntilFinished / daysInsteadMilliseconds;
		temp = millisUntilFinished - days * daysInsteadMilliseconds;
		hours = temp / hoursInsteadMilliseconds;
		temp = temp - hours * hoursInsteadMilliseconds;
		minutes = temp / minutesInsteadMilliseconds;
		temp = temp - minutes * minutesInsteadMilliseconds;
		seconds =  temp / secondsInsteadMilliseconds; 

		String countDown = days+"d " + hours+"h " + minutes+"m " + seconds+"s"; 

		// A failure while updating the view, such as a null TextView, is printed and only that
		// tick is skipped; the timer keeps running.
		try {
			this.textViewCounter.setText(countDown);
			this.textViewCounter.refreshDrawableState();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TextView getTextViewCounter() {
		return textViewCounter;
	}

	public void setTextViewCounter(TextView textViewCounter) {
		this.textViewCounter = textViewCounter;
	}


	public void reset(){
		this.cancel();
		countDownTimerMine = null;
	}


}
