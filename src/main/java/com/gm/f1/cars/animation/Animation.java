/*
 * Frame-based sprite animation drawn on an Android Canvas. Frames arrive either as resource ids,
 * decoded and optionally scaled using ObjectLoader's context, or as bitmaps that are already
 * loaded. Each position-based paint overload first calls nextFrame, which advances index by
 * wall-clock time, then builds a Matrix and draws the current frame through paint(Canvas, Matrix).
 * The repetitions, maxRepetitions and loop fields decide whether the animation wraps or holds its
 * last frame. finishToLoop, finishToLoopAndStop and initialize let callers detect and restart a
 * cycle, and decrementAlpha supports fading out.
 */
package com.gm.f1.cars.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.gm.f1.cars.concurrence.ThreadGraphics;
import com.gm.f1.cars.objects.ObjectLoader;

import java.util.LinkedList;
import java.util.List;

public class Animation {

	public List<Bitmap> bitmaps;
	/**
	 * While true, the next nextFrame call restarts at index 0 and resets the frame clock.
	 * initialize sets it back to true.
	 */
	public boolean isFirstAnimation = true;
	
	/**
	 * The offsets are added only by the rotating paint overload.
	 */
	int xOffset;
	int yOffset;
	
	int width;
	int height;
	
	/**
	 * When false, the index is pinned to the last frame once repetitions reaches maxRepetitions.
	 */
	boolean loop = true;
	
	int repetitions = 0;
	int maxRepetitions = 1;
	int index = 0;
	
	Matrix m;
	long timeLastChange = 0;
	/**
	 * Milliseconds a frame stays on screen. The frame advances only when strictly more time than
	 * this has passed.
	 */
	long timeLastChangeMax = 1000;
	
	Paint paint = new Paint();
	
	private String tag = "Animation";
	
	/**
	 * A width or height of 0 keeps the decoded bitmaps at their natural size.
	 */
	public Animation(long timeToChangeFrame,int width,int height,List<Integer> bitmaps) {
		this.timeLastChangeMax = timeToChangeFrame;
		m = new Matrix();
		this.width = width;
		this.height = height;
		initBitmaps(bitmaps);
	}
	
	public Animation(List<Bitmap> bitmaps,long timeToChangeFrame, int width, int height) {
		super();
		this.bitmaps = bitmaps;
		this.timeLastChangeMax = timeToChangeFrame;
		m = new Matrix();
		this.width = width;
		this.height = height;
	}
	
	private void initBitmaps(List<Integer> bitmapsId) {
		this.bitmaps = new LinkedList<Bitmap>();
		for (Integer id : bitmapsId) {
			try{
				// If decoding or scaling runs out of memory, that frame is logged and skipped, so
				// the list can be shorter than the id list.
				Bitmap bitmap = BitmapFactory.decodeResource(ObjectLoader.getContext().getResources(), id);
				if(this.getWidth() != 0 && this.getHeight() != 0){
					bitmap = Bitmap.createScaledBitmap(bitmap, this.getWidth(), 
							this.getHeight(), true);
				}
				bitmaps.add(bitmap);
			}catch (OutOfMemoryError e) {
				Log.e(tag, "There isn't memory for these resources "+ id);
				e.printStackTrace();
			}
		}
	}

	public void paint(Canvas canvas,int x,int y,boolean voltea){
		this.nextFrame();
		m.reset();
		if(voltea){
			// Horizontal mirror translated to (x, y)
			float f[] ={-1,0,(this.getWidth() + x),0,1,y,0,0,1};
			// The values are row-major [-1,0,w+x; 0,1,y; 0,0,1], which mirrors the bitmap inside
			// the same box. With width 50 and x 10, source column 0 lands at 60 and column 50
			// lands at 10.
			m.setValues(f);
		}else{
			// On a freshly reset matrix this is a plain translation to (x, y).
			m.preTranslate(x, y);
		}
		
		paint(canvas, m);
	}
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isLoop() {
		return loop;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void paint(Canvas canvas, Matrix matrix) {
		try{
			// An index out of range, for example with an empty frame list or after setIndex,
			// silently draws nothing.
			canvas.drawBitmap(bitmaps.get(index), matrix, paint);
		}catch (IndexOutOfBoundsException e) {
		}
	}
	
	public void paint(Canvas canvas,int x,int y,float angle,float cx,float cy,float world_angle, float cxw,float cyw){
		boolean filter = false;
		this.nextFrame();
		m.reset();
		// The translation is applied first and the rotations are post-multiplied, so both rotation
		// centres are in canvas coordinates.
		m.postTranslate(xOffset + x, yOffset + y);
		if(angle != 0){
			m.postRotate(angle,cx,cy);
			filter = true;
		}
		if(world_angle != 0){
			m.postRotate(world_angle,cxw,cyw);
			filter = true;
		}
		// Bitmap filtering is turned on whenever a rotation is applied. ThreadGraphics.isScaled
		// returns false, so the scale term adds nothing.
		if(paint.isAntiAlias() != filter || ThreadGraphics.isScaled()){
			paint.setFilterBitmap(filter || ThreadGraphics.isScaled());
		}
		paint(canvas,m);
	}
	
	public void nextFrame(){
		long current = System.currentTimeMillis();
		if(isFirstAnimation){
			timeLastChange = current;
			isFirstAnimation = false;
			index = 0;
		}
		// Example with a 100 ms interval and 3 frames: every tick past 100 ms steps the index
		// 0→1→2→0, and the wrap to 0 raises repetitions to 1.
		if(current - timeLastChange > timeLastChangeMax){
			try{
				if(!bitmaps.isEmpty()){
					index = (index + 1 ) % bitmaps.size();
					if(index == 0)repetitions++;
				}
				if(repetitions >= maxRepetitions){
					if(!loop){
						// With loop false, 3 frames and maxRepetitions 1, the wrap sets
						// repetitions to 1 and the index jumps to 2. Each later tick computes
						// (2+1)%3=0, raises repetitions again and pins the index back to 2, so the
						// last frame holds.
						index = bitmaps.size() -1;
					}
				}
			}catch (ArithmeticException e) {
			}
			
			timeLastChange = current;
		}
	}
	public void initialize(){
		repetitions = 0;
		isFirstAnimation = true;
	}
	/**
	 * Calls initialize when a cycle is done, so it reports true once per completed cycle.
	 * finishToLoopAndStop leaves the state alone and keeps returning true.
	 */
	public boolean finishToLoop(){
		boolean finish = false;
		if(repetitions >= this.maxRepetitions){
			this.initialize();
			finish = true;
		}
		return finish;
	}
	public boolean finishToLoopAndStop(){
		boolean finish = false;
		if(repetitions >= this.maxRepetitions){
			finish = true;
		}
		return finish;
	}
	public long getTimeLastChangeMax() {
		return timeLastChangeMax;
	}

	public void setTimeLastChangeMax(long timeLastChangeMax) {
		this.timeLastChangeMax = timeLastChangeMax;
	}

	public int getxOffset() {
		return xOffset;
	}

	public void setxOffset(int xOffset) {
		this.xOffset = xOffset;
	}

	public int getyOffset() {
		return yOffset;
	}

	public void setyOffset(int yOffset) {
		this.yOffset = yOffset;
	}
	public int getMaxRepetitions() {
		return maxRepetitions;
	}
	public void setMaxRepetitions(int maxRepetitions) {
		this.maxRepetitions = maxRepetitions;
	}
	public void setPaintAlpha(int a){
		paint.setAlpha(a);
	}
	public int getPaintAlpha(){
		return paint.getAlpha();
	}
	public Paint getPaint() {
		return paint;
	}
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Example with alpha 255 and step 25: it returns true down to alpha 5, then returns false with
	 * alpha left at 5, so alpha never reaches 0.
	 */
	public boolean decrementAlpha(int velocityDispel) {
		boolean containAlpha = false;
		if(paint.getAlpha() > velocityDispel){
			paint.setAlpha(paint.getAlpha() - velocityDispel);
			containAlpha = true;
		}
		return containAlpha;
	}
	/**
	 * Recycled bitmaps cannot be drawn again. The loop locks on the frame list itself.
	 */
	public void killMe(){
		synchronized (bitmaps){
			for (Bitmap bitmap : bitmaps) {
				bitmap.recycle();
			}
		}
	}
}
