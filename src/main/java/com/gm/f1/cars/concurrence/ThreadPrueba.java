/*
 * A test thread that, 100 times, gives every car in ObjectLoader.cars a random race position from
 * 1 to 10, sleeping 10 seconds between rounds, for about 1000 seconds in total. Several cars can
 * get the same position.
 */
package com.gm.f1.cars.concurrence;

import com.gm.f1.cars.objects.Car;
import com.gm.f1.cars.objects.ObjectLoader;

public class ThreadPrueba extends Thread {
	
	private String tag = "ThreadPrueba";
	
	@Override
	public void run() {
		for(int c=0;c<100;c++){
			for(Car car:ObjectLoader.cars){
				car.setPositionInRace((int)(10*Math.random())+1);
			}
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
}
