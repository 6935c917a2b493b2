package com.gm.f1.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gm.f1.thread.GameThread;

import java.util.List;

/**
 * A frame animation drawn through a Matrix. Frames change by wall-clock time every frameDuration
 * ms, and they wrap around unless loop is off and repeatCount loops are done.
 */
public class Animation
{
	public boolean restart = true;
	boolean loop = true;
	// Updates frames positions and boundings
	Matrix matrix;
	// All frames of the animation
	public List<Bitmap> frames;
	// Number of completed loops
	int loopCount = 0;
	// Number of total showing of the animation
	int repeatCount = 1;
	// The current frame
	int currentFrame = 0;

	// The time of the most recent frame update
	long lastFrameTime = 0;
	// Specifies how long between each frame in the animation totalTicks
	long frameDuration = 1000;

	Paint paint = new Paint();

    /** Logging identifier. */
    private String tag = "Animation";
	int frameWidth;
	int frameHeight;
	int offsetX;
	int offsetY;

	public Animation(List<Bitmap> frames, long duration, int frameWidth, int frameHeight)
	{
		this.frames = frames;
		this.frameDuration = duration;
		matrix = new Matrix();
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public void setLoop(boolean loop)
	{
		this.loop = loop;
	}

	public void drawFrame(Canvas g, Matrix matrix)
	{
		try{
			g.drawBitmap(frames.get(currentFrame), this.matrix, paint);
		}
		// puede no haber frames cargados
		catch (IndexOutOfBoundsException e)
		{
		}
	}

	
	public void drawAt(Canvas g, int newX, int newY, float ang, float px,
			float py, float ang2, float px2, float py2)
	{	
		// pedimos el proximo frame de la animacion
		advanceFrame();
		// limpiamos la matrix para resetear el ultimo frame
		matrix.reset();
		// Translation comes first, and the rotations are applied after it. So the pivots px,py and
		// px2,py2 are in the translated (destination) coordinates.
		matrix.postTranslate(offsetX + newX, offsetY + newY);
		
		boolean rotat = false;
		if (ang != 0f)
		{
			matrix.postRotate(ang, px, py);
			rotat = true;
		}
		if (ang2 != 0f)
		{
			matrix.postRotate(ang2, px2, py2);
			rotat = true;
		}

		// Si cambio el escalado de la pantalla, debemos reiniciar el filtro de la imagen
        if (paint.isAntiAlias() != rotat || GameThread.isScaled()){
        	// Filtering smooths rotated or scaled bitmaps; frames that are neither are drawn
        	// unfiltered.
        	if (rotat || GameThread.isScaled()){
            	paint.setFilterBitmap(true);
        	}
        	else{
        		paint.setFilterBitmap(false);
        	}
        }

		// pedimos a dibujar el siguiente frame
		drawFrame(g, matrix);
	}

	public void advanceFrame()
	{
		// Get the current time (so we can compare it to lastFrame time
		// determine if we need to
		// show a different frame in our animation)
		long currentTime = System.currentTimeMillis();
		// si se necesita reiniciar el tiempo de animacion
		if (restart)
		{
			lastFrameTime = currentTime;
			// restart sirve para cambiar de animacion bruscamente
			restart = false;
			currentFrame = 0;
		}
		// If the current frame duration has elapsed show the next frame
		if (currentTime - lastFrameTime > frameDuration)
		{
			// pedimos el proximo frame
			try
			{
				if (!frames.isEmpty())
				{
					// The index wraps to 0 after the last frame: 3 frames go 0, 1, 2, 0, and a
					// loop is counted at each 0.
					currentFrame = (currentFrame + 1) % frames.size();
					// incrementamos el contador de loops
					if (currentFrame == 0)
					{
						loopCount++;
					}
				}
				if (loopCount >= repeatCount && !loop)
				{
                    // si se ejecuto cuantas veces se pidio y el loop esta deshabilitado
                    // nos detenemos al final
					currentFrame = frames.size() - 1;
				}
			} 
			catch (ArithmeticException e)
			{
			}
			// Timing counts from now, not from when the frame was due, so late draws stretch the
			// animation instead of skipping frames.
			lastFrameTime = currentTime;
		}
	}

	/**
	 * On the next advanceFrame, the animation starts again at frame 0 with a fresh clock.
	 */
	public void reset()
	{
		loopCount = 0;
		restart = true;
	}

	/**
	 * False with no frames, or before the first wrap. With the default repeatCount of 1, it
	 * becomes true after the first loop and stays true.
	 */
	public boolean isFinished()
	{
		return (loopCount >= repeatCount);
	}

}
