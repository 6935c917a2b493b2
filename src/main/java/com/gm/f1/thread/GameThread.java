package com.gm.f1.thread;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.gm.f1.motion.GameObject;

/**
 * Controla los framework principales del juego on su propio Thread.
 * 
 */
public class GameThread extends LoopThread
{
	/**
	 * This is our singleton instance of Graphics Thread NOTE: It will be null
	 * until it is created!
	 */
	public static GameThread instance;
	/**
	 * Logging identifier.
	 */
	private static String tag = "ThreadGame";
	/**
	 * Smaller side of the screen in pixels.
	 */
	public static float minDimension;
	/**
	 * Larger side of the screen in pixels.
	 */
	public static float maxDimension;
	/**
	 * Scaling stuff - If we are scaling our canvas, this properties will
	 * indicate what is the current scale factor
	 */
	public static float scaleX;
	public static float scaleY;
	/**
	 * Scaling. When zooming to where the touch is, we must move the x0:y0 point
	 * back all the scaling to fit the object in
	 */
	public static int offsetX;
	public static int offsetY;
	private Context context;
	private Handler handler;
	private SurfaceHolder holder;

	/**
	 * Color
	 */
	public int alpha = 255;
	public int red = 0;
	public int green = 0;
	public int blue = 0;
	/**
	 * Gets the time at the start of the iteration.
	 */
	long startTime = 0;
	/**
	 * Gets the time at the end of the iteration.
	 */
	long lastTime = 0;
	/**
	 * Canvas del frame actual.
	 */
	Canvas canvas;
	/**
	 * Paint.
	 */
	private Paint paint = new Paint();
	/**
	 * Indica si tenemos que limpiar la pantalla antes del proximo frame.
	 */
	boolean clearEachFrame = true;
	/**
	 * Indica si la pantalla necesita escalado.
	 */
	static boolean scaled = false;

	public void setScreenSize(int originalHeight, int originalWidth)
	{
		// la altura siempre es mayor...
		if (originalHeight <= originalWidth)
		{
			// Swaps so originalHeight is the larger side. A width of 800 and height of 480 become
			// 480 wide and 800 high.
			int lower = originalHeight;
			originalHeight = originalWidth;
			originalWidth = lower;
		}
		// Determinamos cual es el minimo y el maximo..
		GameThread.minDimension = originalWidth;
		GameThread.maxDimension = originalHeight;

		// Si se necesita un escalado determinamos el rate y cachamos (por
		// rendimiento)
		if (originalHeight != 480 || originalWidth != 320)
		{
			// 320x480 es la resolucion base.
			GameThread.scaleX = GameThread.minDimension / 320f;
			GameThread.scaleY = GameThread.maxDimension / 480f;
			Log.d(tag, "scaleX = " + scaleX + ", scaleY = " + scaleY);
			scaled = true;
		}

		// Refresh del thread para garantizar fps
		setFps(targetFps);

	}

	public static GameThread getInstance()
	{
		return instance;
	}

	public static GameThread create(SurfaceHolder holder, Context context,
			Handler handler)
	{
		// Arguments are ignored once the instance exists, which lets callers pass nulls just to
		// fetch it.
		if (instance == null)
		{
			instance = new GameThread(holder, context, handler);
		}
		return instance;
	}
	
	/**
	 * Fixed at the 320x480 base regardless of the device, matching the scale base above.
	 */
	public static int getScreenHeight(){
		return 480;
	}
	public static int getScreenWidth(){
		return 320;
	}

	private GameThread(SurfaceHolder surfaceHolder, Context newContext,
			Handler newHandler)
	{
		paint.setARGB(alpha, red, green, blue);
		setHandler(newHandler);
		this.holder = surfaceHolder;
		this.setContext(newContext);
	}

	@Override
	public void beginFrame()
	{
			try
			{
				// lockCanvas can fail while the surface is not ready. A null canvas skips drawing
				// and posting for the frame.
				canvas = holder.lockCanvas();
			} catch (Exception e)
			{
			}
			if (canvas != null)
			{
				// Fills the whole frame with the background colour, erasing the previous one.
				canvas.drawARGB(alpha, red, green, blue);
				// escalamos el canvas en caso de ser necesario
				if (isScaled())
				{
					// Scaling about 0:0 means the touch mapping only has to divide by the scale.
					canvas.scale(GameThread.scaleX, GameThread.scaleY, 0f, 0f);
				}
			}
	}

	/**
	 * Dibuja el objeto si hay un canvas disponible.
	 */
	@Override
	protected void processObject(GameObject object)
	{
		if (canvas != null)
		{
			object.draw(canvas);
		}
	}

	@Override
	protected void endFrame()
	{
		if (canvas != null)
		{
			// Posted only after a successful lock, since unlockCanvasAndPost needs the canvas that
			// lockCanvas returned.
			try
			{
				// Display the canvas graphics
				holder.unlockCanvasAndPost(canvas);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}


	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	public static boolean isScaled()
	{
		return false;
	}

	static float unusedOffset = 0f;

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context)
	{
		this.context = context;
	}

}
