/*
 * Advances a game object by one step of position, velocity and rotation each time physics() is
 * called, with the motion rule picked by the stateMovement code given to the constructor or to
 * setStateMovement. Velocity and acceleration are two-element arrays, index 0 for x and index 1
 * for y. normalMovement moves by the current velocity and then adds acceleration, and the looping,
 * spring, go-to and wave rules either build on that step or replace it. Looping modes wrap the
 * object around the canvas size from ThreadGraphics or reset it to a stored return point, and
 * rotation modes hand off to the inherited rotation stepping.
 */
package com.gm.f1.cars.objects;

import com.gm.f1.cars.concurrence.ThreadGraphics;

public class ObjetoPhysics extends Objeto{
	/**
	 * Movement-mode codes read by updatePosition; a value not listed here falls through to normal
	 * movement.
	 */
	public static final int STATE_NORMAL_MOVEMENT = 0;
	public static final int STATE_SPRING_MOVEMENT = 1;
	public static final int STATE_ROTATE_WORLD_MOVEMENT = 2;
	public static final int STATE_ROTATE_MOVEMENT = 3;
	public static final int STATE_ROTATE_AND_ROTATE_WORLD_MOVEMENT = 4;
	public static final int STATE_ROTATE_WAVE_MOVEMENT = 5;
	public static final int STATE_ROTATE_WAVE_WORLD_MOVEMENT = 6;
	public static final int STATE_GO_TO_POSITION_MOVEMENT = 7;
	public static final int STATE_NORMAL_LOOP_MOVEMENT = 8;
	public static final int STATE_NORMAL_ROTATION_MOVEMENT_WAVE = 9;
	public static final int STATE_SPRING_ROTATION_MOVEMENT = 10;
	public static final int STATE_ACELERATE_LOOP_MOVEMENT = 11;
	
	int stateMovement = 0;
	/**
	 * Set by setStateMovement to whether the new mode differs from the old one.
	 */
	boolean stateMovementChanged=false;
	/**
	 * Index 0 holds x and index 1 holds y; acceleration uses the same layout.
	 */
	float[] velocity = new float[2];
	float[] acceleration = new float[2];
	/**
	 * Bounds in degrees at which rotateWaveMovement reverses the rotation speed.
	 */
	float minRotationDegrees = -5f;
	float maxRotationDegrees = 15f;
	private  String tag = "ObjetoPhysics"; 
	
	long goOutObjectOffset;
	long countGoOutObject=0;
	
	public ObjetoPhysics(int resourcesToCharge, int x, int y, int width, int heigth,int stateMovement){
		this(x,y,width,heigth,stateMovement);
		xRotationCenter = width/2 + x;
		yRotationCenter = heigth/2 + y;

		chargeResources(resourcesToCharge);
	}
	
	/**
	 * Loads the normal resource first and then the clicked-mode resource, in that order.
	 */
	public ObjetoPhysics(int resourcesToCharge,int resourceToChargeClickedMode, int x, int y, int width, int heigth,int stateMovement){
		this(resourcesToCharge,x,y,width,heigth,stateMovement);
		chargeResources(resourceToChargeClickedMode);
	}
	
	
	/**
	 * Puts the rotation centre at the middle of the rectangle, for example x 10 and width 40 give
	 * xRotationCenter 30.
	 */
	public ObjetoPhysics(int x, int y, int width, int heigth,int stateMovement) {
		super(x,y,width,heigth);
		this.stateMovement = stateMovement;
		xRotationCenter = width/2 + x;
		yRotationCenter = heigth/2 + y;
	}
	public void physics(){
		updatePosition();
	}
	
	/**
	 * Combined modes run their steps in the order written, so rotation and movement within one
	 * call see each other's results.
	 */
	public void updatePosition(){
		
		switch (stateMovement) {
		case STATE_SPRING_MOVEMENT:
			springMovement();
			break;
		case STATE_ROTATE_WORLD_MOVEMENT:
			rotateWorldMovement();
			break;
		case STATE_ROTATE_MOVEMENT:
			rotateMovement();
			break;
		case STATE_ROTATE_AND_ROTATE_WORLD_MOVEMENT:
			rotateMovement();
			rotateWorldMovement();
			break;
		case STATE_ROTATE_WAVE_MOVEMENT:
			rotateWaveMovement();
			break;
		case STATE_ROTATE_WAVE_WORLD_MOVEMENT:
			break;
		case STATE_GO_TO_POSITION_MOVEMENT:
			goToPosition();
			break;
		case STATE_NORMAL_LOOP_MOVEMENT:
			normalMovement();
			loopNormalMovement();
			break;
		case STATE_NORMAL_ROTATION_MOVEMENT_WAVE:
			normalMovement();
			// Shifts the rotation centre by the distance the object just moved, so the wave
			// rotation swings around a point that travels with the object.
			setxRotationCenter(getxRotationCenter() + (getX()-getXBefore()));
			setyRotationCenter(getyRotationCenter() + (getY()-getYBefore()));
			rotateWaveMovement();
			break;
		case STATE_SPRING_ROTATION_MOVEMENT:
			springMovement();
			rotateMovement();
			break;
		case STATE_ACELERATE_LOOP_MOVEMENT:
			// Integer.MAX_VALUE marks the return point as unset, so it is captured once, from the
			// position held when this mode first runs.
			if(xReturnLoopAcelerateMovement == Integer.MAX_VALUE){
				xReturnLoopAcelerateMovement=(int) getX();
				yReturnLoopAcelerateMovement=(int) getY();
			}
			normalMovement();
			loopAcelerateMovement();
			break;
		case STATE_NORMAL_MOVEMENT:
		default:
		    normalMovement();
		    break;
		}
		first=false;
	}
	
	/**
	 * Limits at which the accelerated loop resets, -100 on both axes by default.
	 */
	private int xLimitLoopAcelerateMovement=-100;
	private int yLimitLoopAcelerateMovement=-100;
	private int xReturnLoopAcelerateMovement=Integer.MAX_VALUE;
	private int yReturnLoopAcelerateMovement;
	/**
	 * Checks one axis per call, x before y, and picks the comparison from the sign of that axis's
	 * acceleration. An axis with zero acceleration never triggers a reset. Example: acceleration x
	 * -1, limit -100, x -101 sends x back to the return x with zero x velocity, and y is reset
	 * too.
	 */
	private void loopAcelerateMovement() {
		
		if (getAcelerationX() > 0 && getX()>xLimitLoopAcelerateMovement) {
			setX(xReturnLoopAcelerateMovement);
	    	setVelocityX(0f);
	    	restartYLoopAcelerateMovement();
		}else if (getAcelerationX() < 0 && getX()<xLimitLoopAcelerateMovement) {
			setX(xReturnLoopAcelerateMovement);
	    	setVelocityX(0f);
	    	restartYLoopAcelerateMovement();
		}else if (getAcelerationY() > 0 && getY()>yLimitLoopAcelerateMovement) {
			setY(yReturnLoopAcelerateMovement);
	    	setVelocityY(0f);
	    	restartXLoopAcelerateMovement();
		}else if (getAcelerationY() < 0 && getY()<yLimitLoopAcelerateMovement) {
			setY(yReturnLoopAcelerateMovement);
			setVelocityY(0f);
			restartXLoopAcelerateMovement();
		}
	}

	/**
	 * Returns x to the stored return point and stops horizontal motion whatever the acceleration
	 * sign.
	 */
	private void restartXLoopAcelerateMovement() {
		if (getAcelerationX() > 0 ) {
			setX(xReturnLoopAcelerateMovement);
		}else{
			setX(xReturnLoopAcelerateMovement);
		}
		setVelocityX(0f);
	}
	private void restartYLoopAcelerateMovement() {
		if (getAcelerationY() > 0) {
			setY(yReturnLoopAcelerateMovement);
		}else{
			setY(yReturnLoopAcelerateMovement);
		}
		setVelocityY(0f);
	}

	/**
	 * Zero velocity is treated like leftward or upward motion. Example: width 50, canvas width
	 * 800, vx 3, x 801 sets x to -50, so the object comes back in from the left edge.
	 */
	private void loopNormalMovement() {
		if(getVelocityX() > 0){
			if (getX()>ThreadGraphics.getCanvasWidth()) {
				setX(-getWidth());
			}
		}else{
			if (getX() + getWidth()< 0) {
				setX(ThreadGraphics.getCanvasWidth());
			}
		}
		if (getVelocityY() > 0) {
			if (getY()>ThreadGraphics.getCanvasHeight()) {
				setY(-getHeight());
			}
		} else {
			if (getY() + getHeight()< 0 ) {
				setY(ThreadGraphics.getCanvasHeight());
			}
		}
	}

	/**
	 * Target used by goToPosition, (100, 100) unless set.
	 */
	float xToGo =100;
	float yToGo =100;
	
	/**
	 * Steps each axis toward the target by the absolute velocity, so the sign of the velocity does
	 * not matter, and clamps on overshoot. Example: x 95, target 100, vx -10 moves x to 105, then
	 * it is clamped to 100. Acceleration is not applied, so an axis with zero velocity stays put.
	 */
	public void goToPosition() {
		if (getX()<xToGo) {
			moveX(Math.abs(getVelocityX()));
			if (getX()>xToGo) {
				setX(xToGo);
			}
		}else if (getX()>xToGo) {
			moveX(-Math.abs(getVelocityX()));
			if (getX()<xToGo) {
				setX(xToGo);
			}
		}
		if (getY()<yToGo) {
			moveY(Math.abs(getVelocityY()));
			if (getY()>yToGo) {
				setY(yToGo);
			}
		}else if (getY()>yToGo) {
			moveY(-Math.abs(getVelocityY()));
			if (getY()<yToGo) {
				setY(yToGo);
			}
		}
	}
	
	/**
	 * True only on exact equality, which the clamping in goToPosition produces once the target is
	 * reached.
	 */
	protected boolean isMeInPosition(float x,float y, float xToGo , float yToGo){
		return x==(xToGo) && y==(yToGo);
	}
	
	/**
	 * The angle can pass a bound by up to one step before the speed flips.
	 */
	private void rotateWaveMovement() {
		moveRotation();
		if (vRotation > 0) {
			if ( rotation > maxRotationDegrees) {
				vRotation = -vRotation;
			}
		}else {
			if (rotation<  minRotationDegrees) {
				vRotation = -vRotation;
			}
		}
	}

	private void rotateMovement() {
		moveRotation();
	}

	private void rotateWorldMovement() {
		moveRotationWorld();
	}

	/**
	 * Speed sizes captured on the first springMovement call and restored each time an axis
	 * reverses.
	 */
	float maxVx =0;
	float maxVy =0;
	boolean firstMovement = true;
	
	private void initializaGeneralMax(){
		maxVx = Math.abs(getVelocityX());
		maxVy = Math.abs(getVelocityY());
		firstMovement=false;
	}
	
	/**
	 * Slows each axis toward zero by the absolute acceleration, and once the speed crosses zero it
	 * jumps to the full initial speed in the other direction. Example: vx 4, ax 1 gives 3, 2, 1,
	 * then -4, -3, -2, -1, then 4 again. An axis whose velocity is exactly zero stays still.
	 * Position moves by the already-updated velocity.
	 */
	private void springMovement(){
		if (firstMovement) {
			initializaGeneralMax();
		}
		float vx = getVelocityX();
		float vy = getVelocityY();
		
		if (vx > 0) {
			vx = vx - Math.abs(getAcelerationX());
			if (vx <= 0f) vx =- maxVx;
		}else if (vx < 0) {
			vx = vx + Math.abs(getAcelerationX());
			if (vx >= 0f) vx = maxVx;
		}
		if (vy > 0) {
			vy = vy - Math.abs(getAcelerationY());
			if (vy <= 0f) vy =- maxVy;
		}else if (vy < 0) {
			vy = vy + Math.abs(getAcelerationY());
			if (vy >= 0f) vy = maxVy;
		}
		setVelocityX(vx);
		setVelocityY(vy);
		moveX(getVelocityX());
		moveY(getVelocityY());
	}
	/**
	 * Cleared at the end of every updatePosition call.
	 */
	boolean first = true;
	public void setVelocityY(float vy) {
		velocity[1]=vy;
	}


	public void setVelocityX(float vx) {
		velocity[0]=vx;
	}
	
	public float getAcelerationY() {
		return acceleration[1];
	}


	public float getAcelerationX() {
		return acceleration[0];
	}


	public void setAcelerationY(float ay) {
		acceleration[1]=ay;
	}


	public void setAcelerationX(float ax) {
		acceleration[0]=ax;
	}


	public float getVelocityY() {
		return velocity[1];
	}


	public float getVelocityX() {
		return velocity[0];
	}
	
	/**
	 * Moves before adding acceleration, so a velocity change takes effect on the next call.
	 */
	public void normalMovement(){
		moveX(getVelocityX());
		moveY(getVelocityY());
		
		addVelocityX(getAcelerationX());
		addVelocityY(getAcelerationY());
		
	}


	/**
	 * Saves the old coordinate first so that the before-and-after difference used in
	 * updatePosition equals this step.
	 */
	public void moveX(float x) {
		positionBefore[0] = position[0]; 
		position[0]+=x;
	}


	public void moveY(float y) {
		positionBefore[1] = position[1]; 
		position[1]+=y;
	}
	
	public void addVelocityX(float vX){
		velocity[0] +=vX;
	}
	
	public void addVelocityY(float vY){
		velocity[1] +=vY;
	}

	public float getMinRotationDegrees() {
		return minRotationDegrees;
	}

	public void setMinRotationDegrees(float minRotationDegrees) {
		this.minRotationDegrees = minRotationDegrees;
	}

	public float getMaxRotationDegrees() {
		return maxRotationDegrees;
	}

	public void setMaxRotationDegrees(float maxRotationDegrees) {
		this.maxRotationDegrees = maxRotationDegrees;
	}

	public int getStateMovement() {
		return stateMovement;
	}

	/**
	 * Compares the old and new codes before overwriting.
	 */
	public void setStateMovement(int stateMovement) {
		this.stateMovementChanged = this.stateMovement!=stateMovement;
		this.stateMovement = stateMovement;
	}

	public float getxToGo() {
		return xToGo;
	}

	public void setxToGo(float xToGo) {
		this.xToGo = xToGo;
	}

	public float getyToGo() {
		return yToGo;
	}

	public void setyToGo(float yToGo) {
		this.yToGo = yToGo;
	}
	
	

	/**
	 * Moves the angle 2.5 down or 2.6 up per call and snaps it to zero within one degree. Example:
	 * 3.0 goes to 0.5, then to 0.
	 */
	protected void moveRotationToCero() {
		if (getRotation()>0) {
			setRotation(getRotation()-2.5f);
		}else if (getRotation()<0){
			setRotation(getRotation()+2.6f);
		}
		if (Math.abs(getRotation())<1) {
			setRotation(0f);
		}
	}

	public int getxLimitLoopAcelerateMovement() {
		return xLimitLoopAcelerateMovement;
	}

	public void setxLimitLoopAcelerateMovement(int xLimitLoopAcelerateMovement) {
		this.xLimitLoopAcelerateMovement = xLimitLoopAcelerateMovement;
	}

	public int getyLimitLoopAcelerateMovement() {
		return yLimitLoopAcelerateMovement;
	}

	public void setyLimitLoopAcelerateMovement(int yLimitLoopAcelerateMovement) {
		this.yLimitLoopAcelerateMovement = yLimitLoopAcelerateMovement;
	}

	public long getGoOutBalloonOffset() {
		return goOutObjectOffset;
	}

	public void setGoOutBalloonOffset(long goOutBalloonOffset) {
		this.goOutObjectOffset = goOutBalloonOffset;
	}

	public long getCountGoOutBalloon() {
		return countGoOutObject;
	}

	public void setCountGoOutBaloon(long countGoOutBaloon) {
		this.countGoOutObject = countGoOutBaloon;
	}

	 
}
