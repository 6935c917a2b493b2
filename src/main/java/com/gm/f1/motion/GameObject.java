package com.gm.f1.motion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.Log;

import com.gm.f1.animation.Animation;

import java.util.LinkedList;
import java.util.List;

/**
 * All the objects living in the game, must be descendants of this
 */
public class GameObject
{
	/**
	 * Logging identifier.
	 */
	private String tag = "Objeto";
	/**
	 * Visible?
	 */
	boolean visible = true;
	/**
	 * Resource id of the first animation.
	 */
	int animationId = Integer.MIN_VALUE;
	/**
	 * Time in ms between the frames of the sprite.
	 */
	long frameDuration = 200;
	/**
	 * Rotation state: previous values and speeds.
	 */
	float prevCenterRotation;
	float centerRotationSpeed;
	float prevRotation;
	float rotationSpeed;
	/**
	 * Path used to clip the bottom part of this object.
	 */
	Path clipPath;
	/**
	 * Previous coordinates in x:y axis.
	 */
	float[] prevPos = new float[2];
	/**
	 * Current coordinates in x:y axis.
	 */
	float[] pos = new float[2];
	/**
	 * Pixel(s) size of the object.
	 */
	int width = 10;
	int height = 10;
	/**
	 * Pivot position for the first rotation.
	 */
	float pivotX;
	float pivotY;
	float centerRotation = 0f;
	int clipBottom = Integer.MIN_VALUE;
	float rotation = 0f;
	List<Animation> animations = new LinkedList<Animation>();
	/**
	 * Pivot position for the second rotation, shared by all objects.
	 */
	static float pivotCenterX;
	static float pivotCenterY;
	/**
	 * Index of the current animation.
	 */
	int currentIndex;

	/**
	 * GameObject constructor.
	 */
	public GameObject(int x, int y, int width, int height)
	{
		// setX and setY push the old value into prevPos, so right after construction the previous
		// position is 0:0.
		this.setX(x);
		this.setY(y);
		this.setHeight(height);
		this.setWidth(width);
	}

	/**
	 * Constructor usado para las clases que necesiten instancias con determinada referencia a algún
	 * recurso para usar en un elemento que consta de comportamiento gráfico adosado.
	 */
	public GameObject(int animationId, int x, int y, int width, int height)
	{
		this(x, y, width, height);
		this.animationId = animationId;
		// Must run after the chained constructor, because frames are scaled to the width and
		// height it sets.
		this.loadAnimation(animationId);
	}

	/**
	 * Load frames & scales let us work with non-standard assets
	 */
	protected void loadAnimation(int resourceId2Load)
	{
		// Only the first loaded resource id is kept. Integer.MIN_VALUE means no animation has been
		// loaded yet.
		if (this.getAnimationId() == Integer.MIN_VALUE)
		{
			this.setAnimationId(resourceId2Load);
		}

		List<Bitmap> resourcesToCharge = new LinkedList<Bitmap>();
		// If decoding fails, the list stays empty and the Animation is still created and added.
		loadFrame(resourceId2Load, resourcesToCharge);

		Animation temp = new Animation(resourcesToCharge, frameDuration, this.width, this.height);
		this.animations.add(temp);
	}

	private void loadFrame(int resourceId, List<Bitmap> resourcesToCharge)
	{
		try
		{
			Bitmap temp = BitmapFactory.decodeResource(ObjectLoader.getContext().getResources(), resourceId);

			// decodeResource gives null for an undecodable resource, which ends in the
			// NullPointerException caught below. Frames are rescaled to the object size, for
			// example a 64x64 image becomes 10x10 with the defaults.
			if (temp.getHeight() != this.getHeight()
					|| temp.getWidth() != this.getWidth())
			{
				temp = Bitmap.createScaledBitmap(temp, this.getWidth(), this.getHeight(), true);

			}

			resourcesToCharge.add(temp);
		}
		catch (OutOfMemoryError e)
		{
			Log.e(tag, "NO TENEMOS MEMORIA PARA CARGAR " + resourceId);
			e.printStackTrace();
		}
		catch (java.lang.NullPointerException e)
		{
			Log.e(tag, "" + resourceId + " = resourcesToCharge --> "
					+ "ObjectLoader.getContext().getResources() = "
					+ ObjectLoader.getContext());
			e.printStackTrace();
		}
	}

	public void setX(float newValue)
	{
		this.prevPos[0] = this.pos[0];
		this.pos[0] = newValue;
	}

	public void setY(float newValue)
	{
		this.prevPos[1] = this.pos[1];
		this.pos[1] = newValue;
	}

	public float getX()
	{
		return this.pos[0];
	}

	public float getPrevX()
	{
		return prevPos[0];
	}

	public float getPrevY()
	{
		return prevPos[1];
	}

	public float getY()
	{
		return this.pos[1];
	}


	public int getWidth()
	{
		return this.width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return this.height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * Draws the current animation frame
	 */
	public void draw(Canvas canvas)
	{
		// currentIndex must be a valid index. An object built with the four-argument constructor
		// has no animations, and get throws here.
		Animation animation = animations.get(currentIndex);
		if (animation != null)
		{
			if (clipBottom != Integer.MIN_VALUE)
			{
				// clipToRect saves the canvas, and the restore below undoes that save; both must
				// check the same condition so they stay paired.
				clipToRect(canvas);
			}

			animation.drawAt(canvas, (int) this.getX(), (int) this.getY(),
					this.getRotation(), this.getPivotX(), this.getPivotY(),
					this.getCenterRotation(), this.getPivotCenterX(),
					this.getPivotCenterY());

			if (clipBottom != Integer.MIN_VALUE)
			{
				canvas.restore();
			}

		}
	}

	private void clipToRect(Canvas canvas)
	{
		canvas.save();
		if (clipPath == null)
		{
			clipPath = new Path();
		}
		else
		{
			clipPath.reset();
		}
		// draw the clipping rectangle
		clipPath.moveTo(this.getX(), this.getY());
		clipPath.lineTo(this.getX() + this.getWidth(), this.getY());
		clipPath.lineTo(this.getX() + this.getWidth(), clipBottom);
		clipPath.lineTo(this.getX(), clipBottom);
		canvas.clipPath(clipPath);

	}

	public float getCenterRotation()
	{
		return centerRotation;
	}

	public static float getPivotCenterX()
	{
		return pivotCenterX;
	}

	public static void setPivotCenterX(float pivotCenterX)
	{
		GameObject.pivotCenterX = pivotCenterX;
	}

	public static float getPivotCenterY()
	{
		return pivotCenterY;
	}

	public static void setPivotCenterY(float pivotCenterY)
	{
		GameObject.pivotCenterY = pivotCenterY;
	}

	public float getRotation()
	{
		return this.rotation;
	}

	public float getPivotX()
	{
		return this.pivotX;
	}

	public void setPivotX(float pivotX)
	{
		this.pivotX = pivotX;
	}

	public float getPivotY()
	{
		return this.pivotY;
	}

	public void setPivotY(float pivotY)
	{
		this.pivotY = pivotY;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void hide()
	{
		this.visible = false;
	}


	public int getAnimationId()
	{
		return animationId;
	}

	public void setAnimationId(int animationId)
	{
		this.animationId = animationId;
	}

	/**
	 * Updates the current rotation by adding to it the current
	 * "rotation speed".
	 */
	public void updateRotation()
	{
		prevRotation = rotation;
		rotation += rotationSpeed;
	}

	public void updateCenterRotation()
	{
		prevCenterRotation = centerRotation;
		centerRotation += centerRotationSpeed;
	}

	/**
	 * Advances the object one physics step; a plain object does not move.
	 */
	public void tick()
	{
	}

	public Animation getCurrentAnimation()
	{
		return animations.get(currentIndex);
	}

	/**
	 * Cycles through the animations. Only supports forward motion.
	 */
	public void nextAnimation()
	{
		// The current animation is reset before leaving it, so coming back later starts from its
		// first frame.
		getCurrentAnimation().reset();
		// Wraps around: with 3 animations, index 2 goes to 0.
		currentIndex = (currentIndex + 1) % animations.size();
	}

}
