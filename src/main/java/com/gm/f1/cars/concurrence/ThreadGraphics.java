/*
 * A drawing loop built on ThreadFather and held as a static singleton. Each pass locks the
 * SurfaceHolder's canvas, fills it with the default colour, lets every object paint itself, then
 * posts the canvas. Coordinates use a virtual 320x480 portrait space. setSurfaceSize stores the
 * real size and the scale factors in static fields that other classes read. The no-argument
 * getInstance returns null until the three-argument overload creates the instance, and resetThread
 * clears it so a new one can be made.
 */
package com.gm.f1.cars.concurrence;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.gm.f1.cars.objects.Objeto;

public class ThreadGraphics extends ThreadFather {
	private static String tag = "ThreadGame";

	public static int offSetX = 0;
	public static int offSetY = 0;
	
	public static float canvasRealHeight;
	public static float canvasRealWidth;
	
	final static float canvasVirtualHeight = 480;
	final static float canvasVirtualWidth = 320;
	
	public static float scaleX;
	public static float scaleY;
	
	public static int canvasTMPHeight;
	public static int canvasTMPWidth;
	
	static boolean scaled = false;
	
	static float media = 0;

	public static ThreadGraphics threadGraphic;

	private SurfaceHolder mSurfaceHolder;

	private android.os.Handler mHandler;

	private Context context;
	
	public int defaultA = 255;
	public int defaultR = 0;
	public int defaultG = 0;
	public int defaultB = 0;
	
	Canvas canvas;
	
	long veces = 0;
	long nanosegundos = 0;
	boolean first = true;
	long time;
	private Paint paint = new Paint();
	
	public void setSurfaceSize(int width,int height){
		
		int temp;
		// Always work in portrait orientation
		if(width>height){
			// Swapping the two values makes width the smaller side.
			temp = width;
			width = height;
			height = temp;
		}
		canvasRealWidth = width;
		canvasRealHeight = height;
		if(getCanvasHeight() != canvasRealHeight || getCanvasWidth() != canvasRealWidth){
			// Example with a 1280x720 surface: after the swap, scaleX = 720/320 = 2.25 and scaleY
			// = 1280/480 ≈ 2.667. Nothing here sets scaled back to false.
			scaleX = (canvasRealWidth / getCanvasWidth());
			scaleY = (canvasRealHeight / getCanvasHeight());
			Log.d(tag,"scaleX = "+scaleX+", scaleY = "+scaleY);
			scaled = true;
		}
		// Recomputes the frame interval from the current fps.
		setFps(fps);
		
		
	}
	
	
	private ThreadGraphics(SurfaceHolder mSurfaceHolder, Context context,Handler mHandler) {
		
		paint.setARGB(defaultA, defaultR, defaultG, defaultB);
		this.setmHandler(mHandler);
		this.mSurfaceHolder = mSurfaceHolder;
		this.setContext(context);
	}
	
	public static ThreadGraphics getInstance(){
		return threadGraphic;
	}
	
	
	public static ThreadGraphics getInstance(SurfaceHolder mSurfaceHolder,
			Context context, Handler mHandler) {
		if(threadGraphic == null){
			threadGraphic = new ThreadGraphics(mSurfaceHolder, context, mHandler);
		}
		return threadGraphic;
	}
	
	public static int getCanvasHeight() {
		return (int)canvasVirtualHeight;
		
	}

	public static int getCanvasWidth() {
		return (int)canvasVirtualWidth;
	}

	

	public void actionBeforeFor(){
		try{
			canvas = mSurfaceHolder.lockCanvas();
		}catch(Exception e){
		}
		// When lockCanvas yields null, this pass draws and posts nothing.
		if(canvas != null){
			canvas.drawARGB(defaultA, defaultR, defaultG, defaultB);
			if(isScaled()){
				// Scaling with the pivot at the origin maps virtual coordinates to real pixels. It
				// runs only if isScaled is true, and isScaled returns false.
				canvas.scale(scaleX, scaleY,0,0);
			}
		}
	}
	
	@Override
	protected void action(Objeto objeto) {
		if(canvas != null){
			objeto.paint(canvas);
		}
	}

	@Override
	protected void actionAfterFor(){
		if(canvas != null){
			try{
				// Pairs with the lockCanvas call of the same pass; posting the canvas shows the
				// frame.
				mSurfaceHolder.unlockCanvasAndPost(canvas);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	private boolean insideWindow(Objeto objeto) {
		int xAbs = Math.abs((int) objeto.getX());
		int yAbs = Math.abs((int) objeto.getY());
		return xAbs < ThreadGraphics.getCanvasWidth()
				|| yAbs < ThreadGraphics.getCanvasHeight()
				|| objeto.getWidth() > ThreadGraphics.getCanvasWidth()
				|| objeto.getHeight() > ThreadGraphics.getCanvasHeight();
	}
	
	

	public void setmHandler(android.os.Handler mHandler) {
		this.mHandler = mHandler;
	}

	public android.os.Handler getmHandler() {
		return mHandler;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns a constant false regardless of the scaled field, so the scaling branches here and in
	 * Animation never run.
	 */
	public static boolean isScaled() {
		return false;
	}


	public SurfaceHolder getmSurfaceHolder() {
		return mSurfaceHolder;
	}

	public void setmSurfaceHolder(SurfaceHolder mSurfaceHolder) {
		this.mSurfaceHolder = mSurfaceHolder;
	}

	/**
	 * Clears only the static reference; a thread that is already running keeps looping.
	 */
	public void resetThread() {
		threadGraphic = null;
	}
	
}
