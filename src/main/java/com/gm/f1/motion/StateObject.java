package com.gm.f1.motion;

import com.gm.f1.thread.GameThread;

public class StateObject extends BodyMotion
{
	@Override
	public void tick()
	{
		super.tick();
		// Solo actuamos mientras estamos activados por un toque
		if (this.getInteractiveState() == 1)
		{
			interactiveAction();
		}
	}
	/**
	 * Indica que interactiveState acaba de cambiar.
	 */
	boolean stateJustChanged;
	/**
	 * Touch state: 0 waiting, 1 activated by a touch.
	 */
	int interactiveState;
	/**
	 * Last touch point inside the object.
	 */
	public int touchX, touchY;

	/**
	 * Movement type.
	 * 
	 * 0 - advance to the next animation and wait until it ends.
	 * 1 - apply the physic motion until the object gets back home.
	 * 2 - move up and down maxCount times.
	 * 4 - advance to the next animation without loop.
	 * 5 - hide the object if the touch was inside the screen.
	 */
	int movementType;

	/**
	 * Indica cuantas veces se repetira el movimiento (states 1 y 2)
	 */
	int maxCount;

	/**
	 * Counter of the repetitions of the movement.
	 */
	int counter;

	boolean movingUp = true;

	/**
	 * Maximum Y position. Only used in state 2.
	 */
	private int maxY = 125;

	/**
	 * Speed in y direction. Only used in state 2.
	 */
	private float speedY = 0.4f;


	boolean starting;

	/**
	 * Marks the touched point and activates the object.
	 */
	private void setTouchPoint(int x, int y)
	{
		// The state is set first, so a touch on an idle object raises stateJustChanged for the
		// next tick.
		this.setInteractiveState(1);
		touchX = x;
		touchY = y;
	}

	/**
	 * Sets the touch state.
	 */
	public void setInteractiveState(int newState)
	{
		// The flag is raised only on a real change, and interactiveAction clears it, so handlers
		// see it for exactly one tick.
		if (this.interactiveState != newState)
		{
			stateJustChanged = true;
		}
		this.interactiveState = newState;
	}
	/**
	 * Returns the touch state.
	 */
	public int getInteractiveState()
	{
		return this.interactiveState;
	}
	/**
	 * Dispatches the current movement type.
	 */
	protected void interactiveAction()
	{
		switch (movementType)
		{
			// 0 - next animation, wait until it ends.
			case 0:
			{
				nextAnimationAndWait();
				break;
			}
			// 1 - apply the physic motion to the sprite.
			case 1:
			{
				moveUntilBackHome();
				break;
			}
			// 2 - move up and down.
			case 2:
			{
				moveUpAndDown();
				break;
			}
			// 4 - next animation without loop
			case 4:
			{
				nextAnimationOnce();
				break;
			}
			// 5 - instant kill.
			case 5:
			{
				// Do kill if we really touched a part of the sprite
				if (touchX != Integer.MIN_VALUE && touchY != Integer.MIN_VALUE)
				{
					// Did we tap inside the boundaries of the screen ?
					if ((touchX > 0	&& touchX < GameThread.getScreenWidth()))
					{
						// Hides only for touches strictly inside 0..320 by 0..480.
						if ((touchY > 0	&& touchY < GameThread.getScreenHeight()))
						{
							this.hide();							
						}
					}
				}
				break;
			}
		}
		// ya procesamos el cambio de estado
		if (stateJustChanged)
		{
			stateJustChanged = false;
		}
	}
	/**
	 * On a state change, advances to the next animation without loop.
	 */
	private void nextAnimationOnce()
	{
		if (stateJustChanged && this.getInteractiveState() == 1)
		{
			this.nextAnimation();
			this.getCurrentAnimation().setLoop(false);
		}
	}
	/**
	 * On a state change, advances to the next animation without loop. When
	 * that animation ends, the object goes back to waiting.
	 */
	private void nextAnimationAndWait()
	{
		if (stateJustChanged && this.getInteractiveState() == 1)
		{
			// reinicializamos
			this.nextAnimation();
			this.getCurrentAnimation().setLoop(false);
		}
		// if we reach the end of the animation, it's considered as finished
		else if (this.getInteractiveState() == 1
				&& this.getCurrentAnimation().isFinished())
		{
			// With looping turned off, the finished animation returns the object to waiting; the
			// next touch advances again.
			this.setInteractiveState(0);
		}
	}
	/**
	 * Moves the object up to maxY and back to its home Y, maxCount times.
	 */
	private void moveUpAndDown()
	{
		if (stateJustChanged && this.getInteractiveState() == 1)
		{
			// The resting Y is recorded on the first active tick and is where each down leg stops.
			this.setHomeY(this.getY());
		}
		if (movingUp)
		{
			this.moveY(speedY);

			// maxY is absolute. At 0.4 per tick, rising from 100 to 125 takes 63 ticks.
			if (this.getY() > maxY)
			{
				this.setY(maxY);
				movingUp = false;
			}
		}
		else
		{
			this.moveY(-speedY);
			if (this.getY() < this.getHomeY())
			{
				this.setY(this.getHomeY());
				movingUp = true;
				counter++;
				// se movio todo lo posible para arriba y abajo
				if (counter >= maxCount)
				{
					counter = 0;
					this.setInteractiveState(0);
				}
			}
		}
	}


	int previousState;
	float initialVelocityX;
	float initialVelocityY;

	/**
	 * Applies the velocity to the object.
	 */
	private void moveUntilBackHome()
	{
		if (starting)
		{
			// saves the current state
			previousState = this.getState();
			// Save where we entered (to return)
			this.setHomeX(this.getX());
			this.setHomeY(this.getY());
			// saves the velocity parameters
			this.initialVelocityX = this.getVelocityX();
			this.initialVelocityY = this.getVelocityY();
			// State 8 holds while moving, and the saved state comes back once the object is home
			// again.
			super.setState(8);
			starting = false;
		}

		else if (this.isAtPosition(this.getX(), this.getY(),
				this.getHomeX(), this.getHomeY()))
		{
			// back to idle
			this.setInteractiveState(0);
			// return
			this.setVelocityX(initialVelocityX);
			this.setVelocityY(initialVelocityY);
			this.setState(previousState);
			starting = true;
			counter = 0;
		}
		// si se movio una pantalla entera en x, contamos una vuelta
		if (Math.abs(this.getX() - this.getPrevX()) >= GameThread.getScreenHeight() && this.getState() != 7)
		{
			counter++;

			if (counter >= maxCount)
			{
				this.setState(7);
			}
		}
	}
	public void onTouchDown(int posX, int posY)
	{
        int top = (int) (this.getY());
        int left = (int) (this.getX());
        int bottom = top + this.getHeight();
        int right = left + this.getWidth();
        // The bounds are exclusive, so a touch exactly on an edge does not activate the object.
        if (posX > left && posX < right){
            if (posY > top && posY < bottom)
    		{
    			setTouchPoint(posX,posY);
    		}
        }
	}

	public void onTouchMove(int posX, int posY){}

}
