package com.gm.f1.input;

import android.view.MotionEvent;
import android.view.View;

import com.gm.f1.motion.GameObject;
import com.gm.f1.motion.ObjectLoader;
import com.gm.f1.motion.StateObject;
import com.gm.f1.thread.GameThread;
import com.gm.f1.util.RateLimiter;

import java.util.List;

/**
 * This class forwards the touch events to every StateObject of the
 * ObjectLoader.
 */
public class CanvasTouchListener implements View.OnTouchListener
{
	/**
	 * Logging identifier.
	 */
	private String tag = "OnTouchCanvas";
	/**
	 * Touch Event
	 */
	private static int touchX = -100;
	private static int touchY = -100;
	/**
	 * Start point of the touch event.
	 */
	private static int startX = -100;
	private static int startY = -100;

	private static long longPressMs = 500;

	/**
	 * Limit.
	 */
	long delayMs = 10;

	/**
	 * Gesture rate limiter.
	 */
	RateLimiter gesture = new RateLimiter(delayMs);  

	/**
	 * Touch event handler. We enter in StateObject family method if exists a
	 * coincidence of position
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		boolean changed = true;

		touchX = (int) event.getX();
		touchY = (int) event.getY();
		// si escalamos la pantalla hacemos lo mismo con los toques
		if (GameThread.isScaled())
		{
			// Maps raw view pixels back into canvas space by undoing the canvas scale, then the
			// offset. With scaleX 1.5, offsetX 0 and a raw x of 300, x becomes 200.
			touchX = Math.round((float) touchX / GameThread.scaleX)
					- GameThread.offsetX;
			touchY = Math.round((float) touchY / GameThread.scaleY)
					- GameThread.offsetY;
		}
		 if (event.getAction() == (MotionEvent.ACTION_DOWN))
		 {
			 dispatchDown(touchX, touchY);
		 }
		 else if (event.getAction() == (MotionEvent.ACTION_MOVE))
		 {
			 dispatchMove(touchX, touchY);
		 }
		 else
		 {
		 	// Any other action, such as up or cancel, returns false, so the view does not report
		 	// it as consumed.
		 	changed = false;
		 }
		return changed;
	}

	/**
	 * Avisa del toque a todos los StateObjects visibles y quita los que ya no
	 * lo son.
	 */
	private void dispatchDown(int posX, int posY)
	{
		// recopilo todos los objetos que se encuentren
		// en la escena actual
		List<GameObject> objects = ObjectLoader.getInstance(null).getObjects();
		synchronized (objects)
		{
			// Walks backwards so removing entry i does not shift the entries still to be visited.
			for (int i = objects.size() - 1; i >= 0; i--)
			{
				GameObject object = objects.get(i);
				if (object != null)
				{
					if (object.isVisible())
					{
						((StateObject) object).onTouchDown(posX, posY);
					}
					else
					{
						// Every visible entry in the loader list must be a StateObject, or the
						// cast above throws ClassCastException.
						objects.remove(i);
					}
				}
			}
		}
	}

	/**
	 * Same walk, lock and removal rules as dispatchDown, forwarding the move instead.
	 */
	private void dispatchMove(int posX, int posY)
	{
		List<GameObject> objects = ObjectLoader.getInstance(null).getObjects();
		synchronized (objects)
		{
			for (int i = objects.size() - 1; i >= 0; i--)
			{
				GameObject object = objects.get(i);
				if (object != null)
				{
					if (object.isVisible())
					{
						((StateObject) object).onTouchMove(posX, posY);
					}
					else
					{
						objects.remove(i);
					}
				}
			}
		}
	}
}
