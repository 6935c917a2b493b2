package com.gm.f1.thread;

import com.gm.f1.motion.GameObject;
import com.gm.f1.motion.ObjectLoader;

/**
 * Ejecuta operaciones sobre objetos en un thread aparte.
 */
public class ActionThread extends Thread {
    /**
     * 0 adds to GameThread, 1 to PhysicsThread and 2 to ObjectLoader. Any other value does
     * nothing.
     */
    private int action;
    private GameObject target;

    public ActionThread(GameObject object, int action) {
        target = object;
        this.action = action;
    }

    @Override
    public void run() {
        // Remitimos a la operacion correspondiente
        switch (action) {
            case 0:
                addToGame(target);
                break;
            case 1:
                addToPhysics(target);
                break;
            case 2:
                addToLoader(target);
                break;

            default:
                break;
        }
    }

    /**
     * Agregamos el objeto al game thread.
     */
    private void addToGame(GameObject object) {
        try {
            // getInstance is null until GameThread.create has run; the NullPointerException below
            // then drops the add.
            GameThread.getInstance().addObject(object);
        } catch (NullPointerException e) {
            // ¿En que casos el thread no existe aun?
            e.printStackTrace();
        }
    }

    /**
     * Agregamos el objeto al physics thread.
     */
    private void addToPhysics(GameObject object) {
        try {
            // getInstance creates the thread on demand, so this add goes to a thread that may not
            // be started yet.
            PhysicsThread.getInstance().addObject(object);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Agregamos el objeto al object loader.
     */
    private void addToLoader(GameObject object) {
        try {
            // If no loader exists yet, this creates one with a null context.
            ObjectLoader.getInstance(null).addObject(object);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
