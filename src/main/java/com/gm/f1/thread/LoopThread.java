package com.gm.f1.thread;

import android.util.Log;

import com.gm.f1.motion.GameObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Each pass waits for the frame interval, runs beginFrame, processes objects from last to first,
 * removing null or hidden ones, then runs endFrame.
 */
public abstract class LoopThread extends Thread
{
	/**
	 * El tiempo en ms entre cada 'frame' si queremos conseguir nuestro fps
	 * deseado
	 */
	protected long frameIntervalMs;

	/** La cantidad de 'frames' que tenemos que renderizar por segundo */
	protected int targetFps = 30;

	/** La cantidad de fps actual (Depende de los recursos del telefono) */
	protected int currentFps;

	/** Iniciado ? */
	boolean running = false;

	/** La lista de objetos a manejar. */
	List<GameObject> objects = new LinkedList<GameObject>();

	boolean enabled = true;

	boolean drawEnabled = true;

	/** Limite 'bajo' de fps. */
	int lowFpsLimit = 25;

	/** Cuanto va a dormir en ms. */
	private long sleepStepMs = 10;

	/** Limite 'Alto' de ms entre 'frames'. */
	protected long maxFrameMs = 2000;

	protected long minFrameMs = 10;
	/**
	 * Logging identifier.
	 */
	private String tag = "ThreadFather";

	/**
	 * Gets the time of most recent frame
	 */
	long lastFrameTime = 0;


	/**
	 * Indica si el ultimo frame tardo mas de lo esperado.
	 */
	boolean lagging = false;

	/**
	 * The default of 30 fps gives a 33 ms frame interval.
	 */
	public LoopThread()
	{
		objects = new LinkedList<GameObject>();
		setFps(targetFps);
	}

	@Override
	public void run()
	{
		Log.d(tag, "Starting running");
		running = true;
		while (running)
		{
			// Control fps
			controlFrameRate();

			beginFrame();

			// The size is read once and the lock is held per access. Other threads only append, so
			// indices at or below i stay valid, and adders never wait out a whole frame.
			for (int i = objects.size() - 1; i >= 0; i--)
			{
				GameObject object = null;
				synchronized (objects)
				{
					object = objects.get(i);
				}

				if (object != null && object.isVisible())
				{
					processObject(object);
				} 
				else
				{
					synchronized (objects)
					{
						// Removing by index is safe because the loop goes downwards.
						objects.remove(i);
					}
				}
			}

			// hook para realizar algo al final del frame..
			endFrame();
		}
	}

	protected abstract void processObject(GameObject object);

	protected abstract void endFrame();

	public abstract void beginFrame();

	/**
	 * Sleeps away the rest of the interval: at 30 fps (33 ms) with 10 ms elapsed, it sleeps 23 ms.
	 * It always ends by setting 1 fps, so objects needing more must raise it every frame.
	 */
	protected void controlFrameRate()
	{
		// Get the current time so we can check to see
		// if we need to sleep
		long currentTime = System.currentTimeMillis();
		/**
		 * Estamos en menos tiempo del esperado para terminar el frame ?
		 */
		if (currentTime - lastFrameTime < frameIntervalMs)
		{
			try
			{
				lagging = false;
				// compute elapsed frame time
				Thread.sleep(frameIntervalMs - (currentTime - lastFrameTime));

			} 
			catch (InterruptedException e)
			{
				Log.e(tag, "fpsController sleeping error");
				e.printStackTrace();
			}
			// Get the new current time (after the sleeping)
			currentTime = System.currentTimeMillis();
			// Callback to let the main thread know our cuurFPS value (thread
			// monitoring)
			updateFps((int) (currentTime - lastFrameTime));
			// next frame offset
			lastFrameTime = currentTime;
		}
		// estamos perdiendo demasiado tiempo en el frame
		else
		{
			// Over budget, so there is no sleep and the next frame starts at once.
			lagging = true;
			updateFps((int) (currentTime - lastFrameTime));
			// next frame offset
			lastFrameTime = currentTime;
		}
		// por defecto bajamos a 1 fps; los objetos lo suben cuando lo necesitan
		setFps(1);
	}

	public boolean stopThread()
	{
		// Ocultamos todos los objetos para evitar dibujarlos
		synchronized (objects)
		{
			for (GameObject go: this.objects)
			{
				go.hide();
			}
		}
		boolean result = this.running;
		// The loop exits after finishing its current pass. The return value says whether it was
		// running.
		this.running = false;
		return result;
	}

	/**
	 * Fixes the updates/second rate for the core application. The default value
	 * is 30. use this method if you need to change that value.
	 */
	public void setFps(int newFps)
	{

		// En caso que necesitemos cambiar los 'fps' en tiempo de ejecución
		targetFps = newFps;
		// limit de 'fps' que no podemos sobrepasar (osea cuantas veces por
		// segundo vamos a 'ejecutar' el metodo go
		frameIntervalMs = (1000 / getFps());
	}

	/**
	 * Gets the target Fps
	 */
	public int getFps()
	{
		return targetFps;
	}

	/**
	 * Update the programs current frames/second rate.
	 */
	public void updateFps(int frameTime)
	{
		try{
			// A 40 ms frame gives 25 fps. A 0 ms frame throws, is caught, and leaves currentFps
			// unchanged.
			currentFps = 1000 / frameTime;
		}
		catch(ArithmeticException e){
			e.printStackTrace();
		}
	}

	/**
	 * @return the object collection for drawing to the screen
	 */
	public List<GameObject> getObjects()
	{
		return objects;
	}
	
	/**
	 * Adds the specified object to the list of objects used in the animation
	 */
	public void addObject(GameObject object)
	{
		// Synch on the thread's list of object for thread safety
		synchronized (objects)
		{
			objects.add(object);
		}
	}
}
