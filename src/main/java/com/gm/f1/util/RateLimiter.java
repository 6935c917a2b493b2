/*
 * Allows at most one acquisition per interval in milliseconds, counting successes. The constructor
 * consumes the first slot, so a call made right after construction fails.
 */
package com.gm.f1.util;

public class RateLimiter {

	public int count=0;
	public long nextAllowedTime=0;
	public long previousAllowedTime=0;
	public long interval=1000;
	public long lastTime=0;

	public RateLimiter(long interval) {
		super();
		this.interval = interval;
		tryAcquire();
	}

	public boolean tryAcquire() {
		boolean result=false;
		lastTime=System.currentTimeMillis();
		// The comparison is strict. Example: with interval 1000 and construction at 5000, a call
		// at 6000 fails and one at 6001 succeeds, setting the next allowed time to 7001.
		if (lastTime>nextAllowedTime) {
			previousAllowedTime=nextAllowedTime;
			nextAllowedTime=lastTime + interval;
			count++;
			result=true;
		}
		return result;
	}

}
