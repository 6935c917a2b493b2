/*
 * Turns Android touches into world coordinates and passes presses and drags to the interactive
 * objects held by the ObjectLoader singleton. Each touch is stored in static fields with its
 * timestamp, so other code can read the last position through the static getters. Those getters
 * return OLD_EVENT once more than 500 ms have passed since that touch.
 */
package com.gm.f1.cars.listener;

import android.view.MotionEvent;
import android.view.View;

import com.gm.f1.cars.concurrence.ThreadGraphics;
import com.gm.f1.cars.objects.ObjectLoader;
import com.gm.f1.cars.objects.Objeto;
import com.gm.f1.cars.objects.ObjetoInteractive;
import com.gm.f1.cars.tools.Temporizador;

import java.util.List;

public class OnTouchCanvas implements View.OnTouchListener {
	private static int x = -100;
	private static int y = -100;
	private static int oldX = -100;
	private static int oldY = -100;
	public static final int OLD_EVENT = -100;
	private static long time;
	private static long maxTime = 500; //0,5 segundo
	private String tag = "OnTouchCanvas"; 
	
    long defaultTimeToWait = 10;
    Temporizador temporizador = new Temporizador(defaultTimeToWait);


    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean eventAtended = false;
		x = (int) event.getX();
		y = (int) event.getY();
	
		// Screen pixels are divided by the scale, then shifted by the offset; e.g. x=300,
		// scaleX=2, offSetX=20 gives 150-20=130.
		if(ThreadGraphics.isScaled()) { 
			x = Math.round(x/ThreadGraphics.scaleX) - ThreadGraphics.offSetX;
			y = Math.round(y/ThreadGraphics.scaleY) - ThreadGraphics.offSetY;
		}
		//Momento del último evento, para saber si las coordenadas siguen vigentes.
		time = System.currentTimeMillis();
		// Only DOWN and MOVE are reported as handled, yet the coordinates and time above are
		// updated for every action.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			objectInteractiveClicked(x, y);
			eventAtended = true;
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			objectInteractiveMove(x,y);
			eventAtended = true;
		}
		return eventAtended;
	}
	
    public static int getX() {
    	return oldEvent()?OLD_EVENT:x;
    }
	
	public static int getY() {
		return oldEvent()?OLD_EVENT:y;
	}
	
	/**
	 * time starts at 0, so before the first touch the event already counts as old.
	 */
	public static boolean oldEvent() {
		long timePassed = System.currentTimeMillis() - time;
		return timePassed > maxTime;
	}
	
	
	/**
	 * Método que se llama para ejecutar las acciones de la clase ObjetoInteractive.
	 * @param x Posición X del evento.
	 * @param y Posición Y del evento.
	 */
	private void objectInteractiveClicked(int x, int y) {
		Objeto objeto;
		List<Objeto> objetosInteractive = ObjectLoader.getInstance(null).getObjectsInteractive();
		// Walking from the end lets remove(i) drop a dead object without shifting indices still to
		// visit; only the get is synchronized.
		for (int i = objetosInteractive.size() - 1; i >= 0; i--) {
			synchronized (objetosInteractive) {
				objeto = objetosInteractive.get(i);
			}
			if (objeto != null) {
				if (objeto.isAlive()) {
					ObjetoInteractive objetoInteractive = (ObjetoInteractive) objeto;
					objetoInteractive.interactingClicked(x, y);
				} else {
					objetosInteractive.remove(i);
				}
			}
		}
	}
	/**
	 * Same backwards walk and dead-object removal as the click dispatch, but it calls
	 * interactingMove instead.
	 */
	private void objectInteractiveMove(int x, int y) {
		Objeto objeto;
		List<Objeto> objetosInteractive = ObjectLoader.getInstance(null)
				.getObjectsInteractive();
		for (int i = objetosInteractive.size() - 1; i >= 0; i--) {
			synchronized (objetosInteractive) {
				objeto = objetosInteractive.get(i);
			}
			if (objeto != null) {
				if (objeto.isAlive()) {
					ObjetoInteractive objetoInteractive = (ObjetoInteractive) objeto;
					objetoInteractive.interactingMove(x, y);
				} else {
					objetosInteractive.remove(i);
				}
			}
		}
	}

	public static int getOldX() {
		return oldX;
	}

	public static void setOldX(int oldX) {
		OnTouchCanvas.oldX = oldX;
	}

	public static int getOldY() {
		return oldY;
	}

	public static void setOldY(int oldY) {
		OnTouchCanvas.oldY = oldY;
	}
	
}
