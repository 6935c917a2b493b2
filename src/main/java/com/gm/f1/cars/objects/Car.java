/*
 * Represents one driver as a sprite: a one-frame animation of the car image, drawn through Objeto,
 * with the flag painted over its top-left corner. Cars order by race position and then by driver
 * name, so sorting a list of cars gives the running order.
 */
package com.gm.f1.cars.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.gm.f1.cars.animation.Animation;

import java.util.LinkedList;
import java.util.List;

/**
 * A car of the race: its driver's car image with the driver's flag, placed by its position in the race.
 */
public class Car extends Objeto implements Comparable<Car> {

	private static final int CAR_WIDTH = 60;
	private static final int CAR_HEIGHT = 60;

	private final String driverName;
	private final Bitmap flag;
	private int positionInRace;

	public Car(int x, int positionInRace, String driverName, Bitmap flag, Bitmap car) {
		// Every car starts at y 0 inside a fixed 60 by 60 box; only x comes from the caller.
		super(x, 0, CAR_WIDTH, CAR_HEIGHT);
		this.positionInRace = positionInRace;
		this.driverName = driverName;
		this.flag = flag;
		List<Bitmap> frames = new LinkedList<Bitmap>();
		// A null car image leaves the animation with no frames rather than with a null entry.
		if (car != null)
			frames.add(car);
		addAnimation(new Animation(frames, defaultTimeToChangeFrame, CAR_WIDTH, CAR_HEIGHT));
	}

	public static int getCarWidth() {
		return CAR_WIDTH;
	}

	public String getDriverName() {
		return driverName;
	}

	public int getPositionInRace() {
		return positionInRace;
	}

	public void setPositionInRace(int positionInRace) {
		this.positionInRace = positionInRace;
	}

	@Override
	public void paint(Canvas canvas) {
		super.paint(canvas);
		// The flag is drawn after the car, so it sits on top, at the car's own x and y.
		if (flag != null)
			canvas.drawBitmap(flag, getX(), getY(), null);
	}

	// by position in the race, then by driver
	@Override
	public int compareTo(Car other) {
		// Example: positions 2 and 5 give -3, so the second-placed car sorts first; equal
		// positions fall back to comparing names.
		int result = positionInRace - other.positionInRace;
		return result != 0 ? result : driverName.compareTo(other.driverName);
	}
}
