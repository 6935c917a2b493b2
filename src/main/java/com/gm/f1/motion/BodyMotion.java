/*
 * Drives a game object's per-tick motion: tick calls updateMotion, which dispatches on the integer
 * state to one movement routine. The routines are plain velocity integration, bouncing
 * deceleration, rotation, oscillation between rotation bounds, stepping toward a home point,
 * screen wrap-around and snapping back to a start position. All routines share the two-element
 * velocity and acceleration arrays (index 0 is x, index 1 is y) and the inherited position arrays.
 * moveX and moveY store the previous coordinate before each step, and case 9 depends on that.
 */
package com.gm.f1.motion;

import com.gm.f1.thread.GameThread;

public class BodyMotion extends GameObject {
	/**
	 * Selects the routine run by updateMotion; values 1 to 11 have their own cases and any other
	 * value falls back to plain integration.
	 */
	int state;
	/**
	 * Set by setState, true only when the new state differs from the old one.
	 */
	boolean stateChanged;
	/**
	 * Nothing in this class allocates this array or acceleration, so both must be set before the
	 * first tick.
	 */
	float[] velocity;
	float[] acceleration;
	/**
	 * Lower and upper bounds for rotateBackAndForth.
	 */
	float minRotation;
	float maxRotation;
	/**
	 * Cleared at the end of every updateMotion call, whatever the state.
	 */
	boolean needsRefresh;
	float homeX;
	/**
	 * Thresholds used only by restartAtLimits in state 11.
	 */
	private int returnXLimit;
	float homeY;
	/**
	 * When true, the next decelerate call copies the current velocity into the saved fields once
	 * and clears this flag.
	 */
	boolean needsSave;
	float savedVelocityX;
	float savedVelocityY;
	private int returnYLimit;
	private int startX;
	private int startY;

	@Override
	public void tick() {
		updateMotion();
	}

	/**
	 * Runs exactly one routine (two for states 4, 9 and 10) per call, then clears needsRefresh.
	 */
	public void updateMotion() {
		switch (state) {
		case 1:// decelerate
			decelerate();
			break;
		case 2:
			rotateAroundCenter();
			break;
		case 3:
			rotate();
			break;
		case 4:
			rotate();
			rotateAroundCenter();
			break;
		case 5:
			rotateBackAndForth();
			break;
		case 6:// frozen
			break;
		case 7:
			returnHome();
			break;
		case 8:// move and wrap around the screen
			integrate();
			wrapAround();
			break;
		case 9:
			integrate();
			// Shifts the pivot by the displacement the integration just applied, so the
			// oscillation centre travels with the body; prevPos holds the pre-move coordinate
			// because moveX and moveY record it.
			setPivotX(getPivotX() + (getX() - getPrevX()));
			setPivotY(getPivotY() + (getY() - getPrevY()));
			rotateBackAndForth();
			break;
		case 10:// decelerate
			decelerate();
			rotate();
			break;
		case 11:// move and snap back to the start position at the limits
			if (startX == Integer.MAX_VALUE) {
				startX = (int) getX();
				startY = (int) getY();
			}
			integrate();
			restartAtLimits();
			break;
		default:
			integrate();
		}
		needsRefresh = false;
	}

	/**
	 * Handles only the first matching case per tick, in the order +x, -x, +y, -y. The axis that
	 * hit its limit stops, and the other axis is reset to its start coordinate with zero velocity.
	 * Example: acceleration x 0.5, returnXLimit 400, x 401 gives x 400, vx 0, y startY, vy 0.
	 */
	private void restartAtLimits() {
		if (getAccelerationX() > 0 && getX() > returnXLimit) {
			setX(returnXLimit);
			setVelocityX(0);
			returnToStartY();
		} else if (getAccelerationX() < 0 && getX() < returnXLimit) {
			setX(startX);
			setVelocityX(0);
			returnToStartY();
		} else if (getAccelerationY() > 0 && getY() > returnYLimit) {
			setY(returnYLimit);
			setVelocityY(0);
			returnToStartX();
		} else if (getAccelerationY() < 0 && getY() < returnYLimit) {
			setY(startY);
			setVelocityY(0);
			returnToStartX();
		}
	}

	private void returnToStartX() {
		if (getAccelerationX() > 0) {
			setX(startX);
		} else {
			setX(startX);
		}
		setVelocityX(0);
	}

	private void returnToStartY() {
		if (getAccelerationY() > 0) {
			setY( startY);
		} else {
			setY( startY);
		}
		setVelocityY(0);
	}

	/**
	 * The sign of each velocity picks which edge is checked. Moving right with width 50 on an
	 * 800-wide screen, x 801 becomes -50, fully off the left edge. Moving left or standing still,
	 * the body reappears at the right edge once its right side x+width drops below 0.
	 */
	private void wrapAround() {
		if (getVelocityX() > 0) {
			if (getX() > GameThread.getScreenWidth()) {
				setX(-getWidth());
			}
		} else {
			if (getX() + getWidth() < 0) {
				setX(GameThread.getScreenWidth());
			}
		}

		if (getVelocityY() > 0) {
			if (getY() > GameThread.getScreenHeight()) {
				setY(-getHeight());
			}
		} else {
			if (getY() + getHeight() < 0) {
				setY(GameThread.getScreenHeight());
			}
		}
	}

	/**
	 * Steps each axis toward home by the absolute velocity and clamps so it never overshoots.
	 * Example: x 10, homeX 12, vx -5 moves to 15 and is clamped to 12. Velocity itself is never
	 * changed; with zero velocity the body stays put.
	 */
	public void returnHome() {
		if (getX() < homeX) {
			moveX(Math.abs(getVelocityX()));
			if (getX() > homeX) {
				setX(homeX);
			}
		} else if (getX() > homeX) {
			moveX(-Math.abs(getVelocityX()));
			if (getX() < homeX) {
				setX(homeX);
			}
		}

		if (getY() < homeY) {
			moveY(Math.abs(getVelocityY()));
			if (getY() > homeY) {
				setY(homeY);
			}
		} else if (getY() > homeY) {
			moveY(-Math.abs(getVelocityY()));
			if (getY() < homeY) {
				setY(homeY);
			}
		}

	}

	/**
	 * The bound check comes after the rotation update, so rotation can pass a bound by up to one
	 * step before the speed sign flips.
	 */
	private void rotateBackAndForth() {
		updateRotation();

		if (rotationSpeed > 0) {
			if (rotation > maxRotation) {
				rotationSpeed = -rotationSpeed;
			}
		} else if (rotation < minRotation) {
			rotationSpeed = -rotationSpeed;
		}

	}

	private void rotate() {
		updateRotation();
	}

	private void rotateAroundCenter() {
		updateCenterRotation();
	}

	private void saveVelocity() {
		savedVelocityX=getVelocityX();
		savedVelocityY=getVelocityY();
		needsSave = false;
	}

	/**
	 * Each velocity component shrinks toward zero by the absolute acceleration. Once it reaches or
	 * crosses zero, it is replaced by the saved velocity with the opposite sign, and the body then
	 * moves by the new velocity. Example: vx 1, ax 0.3, saved 4 runs 0.7, 0.4, 0.1, then -0.2
	 * becomes -4. A component that is exactly zero stays zero.
	 */
	private void decelerate() {
		if (needsSave) {
			saveVelocity();
		}
		
		float x = getVelocityX();
		float y = getVelocityY();
		if (x > 0) {
			x -= Math.abs(getAccelerationX());
			if (x <= 0) {
				x = -savedVelocityX;
			}
		} else {
			if (x < 0) {
				x += Math.abs(getAccelerationX());
				if (x >= 0) {
					x = savedVelocityX;
				}
			}
		}

		if (y > 0) {
			y -= Math.abs(getAccelerationY());
			if (y <= 0) {
				y = -savedVelocityY;
			}
		} else {
			if (y < 0) {
				y += Math.abs(getAccelerationY());
				if (y >= 0) {
					y = savedVelocityY;
				}
			}
		}
		setVelocityX(x);
		setVelocityY(y);
		moveX(getVelocityX());
		moveY(getVelocityY());
	}

	public void setVelocityY(float f) {
		velocity[1] = f;
	}

	public void setVelocityX(float f) {
		velocity[0] = f;
	}

	public float getAccelerationY() {
		return acceleration[1];
	}

	public float getAccelerationX() {
		return acceleration[0];
	}

	public float getVelocityY() {
		return velocity[1];
	}

	public float getVelocityX() {
		return velocity[0];
	}

	/**
	 * Moves with the old velocity first, then adds acceleration. Example: x 0, vx 2, ax 1 gives x
	 * 2, vx 3.
	 */
	public void integrate() {
		moveX(getVelocityX());
		moveY(getVelocityY());
		accelerateX(getAccelerationX());
		accelerateY(getAccelerationY());
	}

	/**
	 * prevPos always reflects the coordinate before the most recent single move.
	 */
	public void moveX(float f) {
		prevPos[0] = pos[0];
		pos[0] += f;
	}

	public void moveY(float f) {
		prevPos[1] = pos[1];
		pos[1] += f;
	}

	public void accelerateX(float f) {
		velocity[0] += f;
	}

	public void accelerateY(float f) {
		velocity[1] += f;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		stateChanged = this.state != state;
		this.state = state;
	}

	public float getHomeX() {
		return homeX;
	}

	public void setHomeX(float f) {
		homeX = f;
	}

	public float getHomeY() {
		return homeY;
	}

	public void setHomeY(float f) {
		homeY = f;
	}

	protected boolean isAtPosition(float x, float y, float posX,
			float posY) {
		// Exact float equality; returnHome's clamping is what produces exactly equal home
		// coordinates.
		return (x == posX && y == posY);
	}

	protected BodyMotion() {
		super(0, 0, 0, 0);
	}
}
