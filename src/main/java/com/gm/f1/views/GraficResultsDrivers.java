/*
 * Draws a driver's season as dots, one per entry in the driver's history, joined in order over a
 * base line. setData stores the size and the scales and requests a redraw. onDraw maps each
 * entry's index to x and its position value to y.
 */
package com.gm.f1.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gm.a.model.TimingData;
import com.gm.a.parser.RaceFacade;

/**
 * A driver's results over the season: one point a race, its height the position (first at the top),
 * joined race by race.
 */
public class GraficResultsDrivers extends View {

	private final Paint paint = new Paint();
	/**
	 * Starts empty, so the view draws only the base line until setData supplies a history; every
	 * entry must be an Integer.
	 */
	private Object[] history = new Object[0];
	private int races = 1;
	private int positions = 1;
	private int width;
	private int height;

	public GraficResultsDrivers(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(2);
	}

	public void setData(RaceFacade data, TimingData driver, int width, int height) {
		this.width = width;
		this.height = height;
		if (driver.getHistory() != null)
			history = driver.getHistory();
		// Floored at 1 so that x and y never divide by zero when there are no circuits or drivers.
		races = Math.max(1, data.getCircuits().size());
		positions = Math.max(1, data.getDrivers().size());
		invalidate();
	}

	float x(int race) {
		// Centres each race in its slot. Example: width 200 and 20 races put race 0 at 5 and race
		// 19 at 195.
		return (race + 0.5f) * width / races;
	}

	float y(int position) {
		// Position 1 sits at the top. Example: height 220 and 22 drivers put position 1 at 5 and
		// position 22 at 215.
		return (position - 0.5f) * height / positions;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Until setData runs, width and height are 0 and the line collapses onto the view's
		// corner.
		canvas.drawLine(0, height - 1, width, height - 1, paint);
		for (int race = 0; race < history.length; race++) {
			int position = (Integer) history[race];
			canvas.drawCircle(x(race), y(position), 4, paint);
			if (race > 0)
				canvas.drawLine(x(race - 1), y((Integer) history[race - 1]), x(race), y(position), paint);
		}
	}
}
