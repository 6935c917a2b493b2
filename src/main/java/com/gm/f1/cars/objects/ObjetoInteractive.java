package com.gm.f1.cars.objects;

import com.gm.f1.cars.animation.Animation;
import com.gm.f1.cars.concurrence.ThreadGraphics;

/**
 * Adds click handling on top of the physics object: a click inside its bounds sets STATE_CLICKED,
 * and each physics tick then runs the chosen interactive movement until the object returns to
 * STATE_NORMAL.
 */
public class ObjetoInteractive extends ObjetoPhysics {
	
	
	//STATE INTERACTIVE
	/**
	 * Estado normal del objeto.
	 */
	public static final int STATE_NORMAL = 0;
	/**
	 * Estado interactivo clicado. Solo en este estado se ejecuta la acción interactiva.
	 */
	public static final int STATE_CLICKED = 1;
	
	//STATE MOVEMENT INTERACTIVE
	/**
	 * No se mueve
	 */
	public static final int INTERACTIVE_DO_NOTHING = -1;
	/**
	 * Debe estar animado, cuando entramos en el estado, nos incrementamos un frame,
	 * y nos paramos al final.
	 */
	public static final int INTERACTIVE_FRAME_ANIMATION_AND_STOP = 0;
	/**
	 * Se mueve hasta desaparecer y vuelve a la posición que contenía el objeto,
	 * recuperando la velocidad anterior.
	 */
	public static final int INTERACTIVE_GO_DISAPEAR_RETURN_TO_POSITION_STOP = 1;
	/**
	 * Movimiento periodico de subida y bajada.
	 */
	public static final int INTERACTIVE_GO_DOWN_AND_RETURN = 2;
	/**
	 * Animación de frames.
	 */
	public static final int INTERACTIVE_FRAME_ANIMATION = 4;
	/**
	 * Desaparecer.
	 */
	public static final int INTERACTIVE_DISAPEAR_ON_TOUCH = 5;
	
	private String tag = "ObjetoInteractive";
	
	int stateInteractive = STATE_NORMAL;
	public int xClicked = Integer.MIN_VALUE, yClicked = Integer.MIN_VALUE;
	boolean stateInteractiveChanged;
	float initialVX;
	float initialVY;
	
	//STATE KLICABLE
	/**
	 * Movimiento que efectuará el objeto ante el evento de clikado.
	 */
	int stateInteractiveMovement = INTERACTIVE_FRAME_ANIMATION_AND_STOP;
	
	//INTERACTIVE_GO_DISAPEAR_RETURN_TO_POSITION_STOP
	int statePhysicsOld;
	
	/**
	 * Field initializers run after the super constructor, so getHeight() already holds this
	 * object's height: canvas 480 and height 60 give 420.
	 */
	int maxY = ThreadGraphics.getCanvasHeight() - getHeight();
	int minY = 190;
	
	//INTERACTIVE_GO_DOWN_AND_RETURN
	/**
	 * Máxima altura a la que baja el objeto antes de volver.
	 */
	private int maxYGoDownAndReturn = 125;

	/**
	 * Velocidad a la que debe bajar y subir el objeto.
	 */
	private float velocityGoDownAndReturn = 0.4f;
	
	/**
	 * Coordenadas donde se ha hecho click en el objeto.
	 */
	private int xOffsetClicked, yOffsetClicked;
	/**
	 * Coordenada a la que el usuario ha movido desde el primer click en el objeto.
	 */
	private int xMoved, yMoved;
	
	
	boolean goDown = true;
	boolean primero = true;
	/**
	 * Número de repeticiones que se han realizado por parte del objeto.
	 */
	int repetitions;
	/**
	 * Número de repeticiones máximo que debe realizar este objeto cuando está activo.
	 */
	int maxRepetitions = 1;

	public ObjetoInteractive(int x, int y, int width, int heigth, int stateMovement, int stateInteractiveMovement) {
		super(x, y, width, heigth, stateMovement);
		this.stateInteractiveMovement = stateInteractiveMovement;
	}
	
	/**
	 * Constructor de un objeto interactivo.<br>
	 * @param r Recurso de la imagen por defecto.
	 * @param x Posición X del objeto en el mundo.
	 * @param y Posición Y del objeto en el mundo.
	 * @param width Anchura en pixeles del objeto.
	 * @param heigth Altura del objeto.
	 * @param stateMovement Estado que se debe inicializar para el movimiento del objeto.
	 * @param stateMovementClicable Estado del movimiento que podrá tener el objeto cuando sea clicado.
	 */
	public ObjetoInteractive(int r, int x, int y, int width, int heigth, int stateMovement, int stateMovementClicable) {
		this(x, y, width, heigth, stateMovement, stateMovementClicable);
		//Cargar recursos;
		chargeResources(r);
	}
	
	/**
	 * Constructor de un objeto interactivo.<br>
	 * @param r Recurso de la imagen por defecto.
	 * @param rc Recurso de la imagen clicada.
	 * @param x Posición X del objeto en el mundo.
	 * @param y Posición Y del objeto en el mundo.
	 * @param width Anchura en pixeles del objeto.
	 * @param heigth Altura del objeto.
	 * @param stateMovement Estado que se debe inicializar para el movimiento del objeto.
	 * @param stateInteractive Estado en el que se inicializa.
	 */
	public ObjetoInteractive(int r, int rc, int x, int y, int width, int heigth, int stateMovement, int stateInteractive) {
		// The clicked movement is fixed to frame-animation-and-stop; r is loaded as animation 0
		// and rc as animation 1, which nextAnimation selects on click.
		this(r, x, y, width, heigth, stateMovement, INTERACTIVE_FRAME_ANIMATION_AND_STOP);
		chargeResources(rc);
		setStateInteractive(stateInteractive);
	}
	
	
	/**
	 * Define una acción cuando el objeto ha sido clicado por el usuario.<br>
	 * @param x Coordenada X del click en el mundo para el canvas actual.
	 * @param y Coordenada Y del click en el mundo para el canvas actual.
	 */
	private void interact(int x, int y) {
		
		setStateInteractive(STATE_CLICKED);
		//Donde se ha pulsado por encima del objeto.
		xClicked = x;
		yClicked = y;
	}
	
	@Override
	public void physics() {
		// Own physics runs first; the interactive action only runs while clicked.
		super.physics();
		if(getStateInteractive() == STATE_CLICKED) {
			interactiveAction();
		}
	}
	
	protected void interactiveAction() {
		switch(stateInteractiveMovement) {
		case INTERACTIVE_FRAME_ANIMATION_AND_STOP:
			frameAnimationAndStop();
			break;
		case INTERACTIVE_GO_DISAPEAR_RETURN_TO_POSITION_STOP:
			goDisapearReturnToPositionStop();
			break;
		case INTERACTIVE_GO_DOWN_AND_RETURN:
			goDownAndReturn();
			break;
		case INTERACTIVE_FRAME_ANIMATION:
			frameAnimation();
			break;
		case INTERACTIVE_DISAPEAR_ON_TOUCH:
			// Kills the object only when the recorded click lies strictly inside the canvas;
			// before any click both coordinates are Integer.MIN_VALUE.
			if(xClicked != Integer.MIN_VALUE && yClicked != Integer.MIN_VALUE) {
				if(xClicked > 0 && xClicked < ThreadGraphics.getCanvasWidth()) {
					if(yClicked > 0 && yClicked < ThreadGraphics.getCanvasHeight())
							killMe();
				}
			}
			break;
		}
		// Cleared after the switch, so entry branches see a change for exactly one tick; a state
		// change made during this same call is cleared too.
		if(stateInteractiveChanged) {stateInteractiveChanged = false;}
	}
	
	private void frameAnimation() {
		if(stateInteractiveChanged) {
			if(getStateInteractive() == STATE_CLICKED) {
				nextAnimation();
				getActualAnimation().setLoop(false);
			}
		}
	}
	private void frameAnimationAndStop() {
		if(stateInteractiveChanged) {
			if(getStateInteractive() == STATE_CLICKED) {
				nextAnimation();
				Animation animation = getActualAnimation();
				animation.setLoop(false);
			}
		} else if(getStateInteractive() == STATE_CLICKED){
			// Reached on later ticks; when the non-looping animation ends, the object returns to
			// normal.
			if(getActualAnimation().finishToLoopAndStop()) {
				setStateInteractive(STATE_NORMAL);
			}
		}
	}
	
	
	private void changePositionByMove() {
		int yTMP = yMoved - yOffsetClicked;
		setY(yTMP);
		setyRotationCenter(yTMP);
		if(getY() < minY) {
			setY(minY);
			setyRotationCenter(minY);
		} else if(getY() > maxY) {
			setY(maxY);
			setyRotationCenter(maxY);
		}
	}

	
	private void goDownAndReturn() {
		
		if(stateInteractiveChanged) {
			if(getStateInteractive() == STATE_CLICKED) {
				//Al entrar en el estado se guarda la posición de vuelta.
				setyToGo(getY());
			}
		}
		// goDown and repetitions persist across clicks. With y 100, limit 125 and speed 0.4, the
		// down leg clamps at 125 and the up leg clamps back at the saved y.
		if(goDown) {
			//Incremento Y
			moveY(velocityGoDownAndReturn);
			if(getY() > maxYGoDownAndReturn) {
				setY(maxYGoDownAndReturn);
				goDown = false;
			}
		} else {
			//Decremento Y
			moveY(-velocityGoDownAndReturn);
			if(getY() < getyToGo()) {
				setY(getyToGo());
				goDown = true;
				repetitions++;
				// After maxRepetitions round trips, 1 by default, the counter resets and the
				// object returns to normal.
				if(repetitions >= maxRepetitions) {
					repetitions = 0;
					setStateInteractive(STATE_NORMAL);
				}
			}
		}
	}
	
	public int getMaxYGoDownAndReturn() {
		return maxYGoDownAndReturn;
	}
	public void setMaxYGoDownAndReturn(int maxYGoDownAndReturn) {
		this.maxYGoDownAndReturn = maxYGoDownAndReturn;
	}
	
	/**
	 * Movimiento que se aleja de la posición actual y vuelve a ella al terminar.
	 */
	private void goDisapearReturnToPositionStop() {
		// primero makes the setup run once per click: movement state, start position and
		// velocities are saved before the movement state is switched.
		if(primero) {
			statePhysicsOld = getStateMovement();
			setxToGo(getX());
			setyToGo(getY());
			initialVX = getVelocityX();
			initialVY = getVelocityY();
			super.setStateMovement(8);
			primero = false;
		} else {
			// Back at the saved position, everything saved on the first tick is restored and
			// primero is rearmed for the next click.
			if(isMeInPosition(getX(), getY(), getxToGo(), getyToGo())) {
				//He vuelto a mi posición inicial
				setStateInteractive(STATE_NORMAL);
				setVelocityX(initialVX);
				setVelocityY(initialVY);
				setStateMovement(statePhysicsOld);
				primero = true;
				repetitions = 0;
			}
			
		}
		// A jump in x between ticks of at least the canvas height counts as one repetition; once
		// maxRepetitions is reached the movement state is set to 7 and no more are counted.
		if(Math.abs(getX() - getXBefore()) >= ThreadGraphics.getCanvasHeight()) {
			if(getStateMovement() != 7) {
				repetitions++;
				if(repetitions >= maxRepetitions) {
					setStateMovement(7);
				}
			}
					
		}
	}
	
	public int getMaxRepetitionsInteractive() {
		return maxRepetitions;
	}
	public void setMaxRepetitionsInteractive(int maxRepetitions) {
		this.maxRepetitions = maxRepetitions;
	}
	public int getStateInteractive() {
		return stateInteractive;
	}
	public void setStateInteractive(int stateInteractive) {
		// The changed flag is raised only on a real change, so clicking an object that is already
		// clicked does not rerun the entry steps.
		if(this.stateInteractive != stateInteractive) {
			stateInteractiveChanged = true;
		}
		this.stateInteractive = stateInteractive;
	}
	
	public void interactingClicked(int x, int y) {
		int xObject = (int) getX();
		int yObject = (int) getY();
		//Relative position from canvas to this object.
		if(x > xObject & x < xObject + getWidth()) {
			if(y > yObject & y <  yObject + getHeight()) {
				//Object interacted by user.
				interact(x, y);
			}
		}
	}
	public void interactingMove(int x, int y) {
	}
}
