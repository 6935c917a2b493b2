/*
 * Shows a toast for a string resource, rate limited per message id through a static map of
 * RateLimiter objects, each built with a duration of 10000.
 */
package com.gm.f1.threads.tasks;

import android.content.Context;
import android.widget.Toast;

import com.gm.f1.util.RateLimiter;

import java.util.HashMap;

public class RunnableToast implements Runnable
{
	String tag = "RunnableToast";
	private static long	duration = 10000;
	/**
	 * Shared by all instances and created on first registration; each message id gets exactly one
	 * limiter.
	 */
	private	static	HashMap<Integer,RateLimiter>	toasts;
	private	boolean	firstToast;
	Context context;
	int	length;
	int	messageRes;
		
	public RunnableToast(Context context, int messageRes, int length, String tag){
		firstToast=false;
		registerToast(messageRes);
		this.context = context;
		this.messageRes = messageRes;
		this.length = length;
	}


	@Override
	public void run()
    {
		// The first toast of a message is always shown, later ones only when the limiter allows it
		if(toasts.get(messageRes).tryAcquire() || firstToast){
			Toast.makeText(context, messageRes, length).show();		
		}
    }
	
	/**
	 * Only the instance that first registers a message id gets firstToast set to true; later
	 * instances for that id depend on the limiter alone.
	 */
	private void registerToast(int messageRes){
		if(toasts==null){
			toasts = new HashMap<Integer,RateLimiter>();			
		}
		
		if(!toasts.containsKey(messageRes)){
			toasts.put(messageRes, new RateLimiter(RunnableToast.duration));
			firstToast=true;
		}
		
	}

}
