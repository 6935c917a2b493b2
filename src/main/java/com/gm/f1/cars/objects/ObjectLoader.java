package com.gm.f1.cars.objects;

import android.content.Context;
import android.util.Log;

import com.gm.f1.cars.concurrence.ThreadAdderAllObject;
import com.gm.f1.cars.concurrence.ThreadGraphics;
import com.gm.f1data.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Singleton that builds the object list for a level, hands it to the drawing thread and keeps the
 * list of interactive objects.
 */
public class ObjectLoader {
	
	
	/**
	 * Contexto donde se procesará la carga de los recursos (bitmap) de las animaciones.
	 * Necesitamos acceder a los recursos de la aplicación.
	 */
	private static Context context;
	private static String tag = "ObjectLoader";
	
	/**
	 * GRAPHICS is also the level id handled by chargeLevel; the RESOURCES_FOR_* ids below are
	 * derived from it and come out negative, from -1 down to -5.
	 */
	public final static int GRAPHICS = 0;
	public final static int PHYSICS = 1;
	public final static int INTERACTIVE = 2;
	
	/**
	 * Número de niveles que se pueden cargar.
	 */
	public final static int levels = 3;
	
	/**
	 * Número total de niveles.
	 */
	public final static int numberOfLevels = 6;
	
	/**
	 * Identificador de la carga de los Recursos del Robot.
	 */
	public final static int RESOURCES_FOR_ROBOT = GRAPHICS -3; 
	
	/**
	 * Identificador de la carga de los Recursos del Astronauta.
	 */
	public final static int RESOURCES_FOR_ASTRONAUT = GRAPHICS -2;
	
	
	/**
	 * Identificador para cargar los recursos del Coche.
	 */
	public final static int CAR = 0;
	
	/**
	 * Identificador de la carga de los Recursos de las Naves.
	 */
	public final static int RESOURCES_FOR_NAVE = GRAPHICS -1;
	/**
	 * Identificador de la carga de los Recursos de los Objetos que indican que damos al GO.
	 */
	public final static int RESOURCES_FOR_GO = GRAPHICS -4;
	/**
	 * Identificador de la carga de los Recursos de la salida.
	 */
	public final static int RESOURCES_FOR_EXIT = GRAPHICS -5;
	
	
	/**
	 * Variable estática que indica el nivel a cargar por si ha habido un cambio de nivel.
	 */
	public static int levelToLoad = 0;
	
	/**
	 * Instancia del objeto ObjectLoader para comprobar que estamos en una clase
	 * singleton.
	 */
	private static ObjectLoader objectLoader;
	
	/**
	 * Nivel por defecto cargado
	 */
	public static int defaultLevelToCharge = 0;
	
	/**
	 * Tiempo por defecto para la carga del menú.
	 */
	static final long defaultTimeToChargeMenu = 2500;
	
	/**
	 * Objetos entre los que existe interacción con el usuario.
	 */
	List<Objeto> objectsInteractive;
	/**
	 * Lista que contiene los objetos de tipo coche (objetos del juego del jugador) e información de
	 * velocidad, posición, tiempo en carrera...
	 */
	public static SortedSet<Car> cars = new TreeSet<Car>();
		
	/**
	 * Método estático para devolver la instancia del objeto ObjectLoader.
	 * @param context Contexto donde cargará los recursos gráficos.
	 * @return Instancia del objeto singleton ObjectLoader.
	 */
	public static ObjectLoader getInstance(Context context) {
		// The context is used only on the first call; later calls return the existing instance
		// whatever they pass, so passing null then is harmless.
		if(objectLoader == null) {
			objectLoader = new ObjectLoader(context);
		}
		return objectLoader;
	}
	
	/**
	 * Constructor de la clase.<br>
	 * Recibe el contexto en donde se van a cargar los recursos, y por lo tanto donde estarán
	 * los objetos.<br>Se le indica también el tamaño del mundo y con ello el centro de rotación.
	 * @param c Contexto donde cargaremos los recursos.
	 */
	public ObjectLoader(Context c) {
		context = c;
		objectsInteractive = new LinkedList<Objeto>();
		// The canvas size is read once here: on an 800x480 canvas the world rotation center is
		// (400, 720), below the visible area.
		float width = ThreadGraphics.getCanvasWidth();
		float height = ThreadGraphics.getCanvasHeight();
		Objeto.setxRotationCenterWorld(width/2.0f);
		Objeto.setyRotationCenterWorld(height * 1.5f);
	}
	
	/**
	 * Método para cargar el nivel de la variable estatica {@link ObjectLoader#levelToLoad levelToLoad}.
	 */
	public void chargeLevelToLoad() {
		chargeLevel(levelToLoad);
	}
	
	/**
	 * Método para cargar un nivel concreto de todos los posibles.
	 * @param levelId Identificador del nivel a cargar.
	 */
	public void chargeLevel(int levelId) {
		//Primero limpiamos los objetos existentes en estos momentos.
		killAllObjects();
		//Nueva lista de objetos que se quieren cargar.
		List<Objeto> objectsForALevel = new LinkedList<Objeto>();
		// Only GRAPHICS builds objects; any other id logs an error, and since everything was
		// already killed, an empty list is added.
		switch(levelId) {
		case GRAPHICS:
			chargeCarsObjects(objectsForALevel);
			break;
		default:
			Log.e(tag, "Level doesn't exist");
		}
		
		
		addAllObject(objectsForALevel);
		
		
	}
	
	
	/**
	 * Método para cargar un nivel de tipo 0 con los coches y el fondo.
	 * @param objects Lista de objetos del nivel.
	 */
	private void chargeCarsObjects(List<Objeto> objects) {
		Log.d(tag,"chargeCarsObjects");
		//Añado los coches.
		for(Car car:cars) {
			objects.add(car);
			// Cars are laid out side by side by race position: position 2 with car width 100 gives
			// x 200.
			car.setX(car.getPositionInRace()*Car.getCarWidth());
		}
		Objeto fondo = new Objeto(R.drawable.fondo, 0, 0, 3000, 60);
		objects.add(fondo);
	}
	
	/**
	 * Método que añade todos los objetos a la lista de objetos del hilo de pintar (ThreadGraphics).
	 * @param objects Lista de objetos que se cargan en cada nivel.
	 */
	private void addAllObject(List<Objeto> objects) {
		// Adding happens on a separate thread, so the objects may not be in the drawing list yet
		// when chargeLevel returns.
		new ThreadAdderAllObject(objects).start();
	}
	
	
	/**
	 * Método para obtener el contexto. Donde están los recursos para cargar las imágenes.
	 * @return Contexto (actividad) donde se deberian de cargar los recursos.
	 */
	public static Context getContext() {
		return context;
	}
	/**
	 * Método para establecer el contexto. Actividad en donde se encuentran los recursos.
	 * @param c Contexto donde se encuentran los recursos para cargar.
	 */
	public static void setContext(Context c) {
		context = c;
	}
	/**
	 * Método para agregar Objetos a la lista de interactivos.<br>
	 * <Li>Lista mayormente usada por la clase OnTouchListener.</li>
	 * @param o Objeto que se desea agregar a la lista de objetos interactivos con el usuario.
	 */
	public void addObjectInteractive(Objeto o) {
		synchronized(objectsInteractive) {
			objectsInteractive.add(o);
		}
	}
	/**
	 * Método para obtener la lista de los objetos interactivos.
	 * @return Lista de objetos interactivos.
	 */
	public List<Objeto> getObjectsInteractive() {
		// Returns the live list, not a copy; callers must lock on it themselves, as
		// addObjectInteractive does.
		return objectsInteractive;
	}
	
	/**
	 * Método para eliminar todos los objetos que se están dibujando.
	 */
	public static void killAllObjects() {
		List<Objeto> objects = null;
		// A NullPointerException while getting the list is logged and ends the method without
		// marking any object.
		try {	
			//Obtener todos los objetos.
			objects = ThreadGraphics.getInstance().getObjects();
			Log.d("ObjectLoader", "All object have been killed");
		} catch (NullPointerException ne) {
			Log.d("ObjectLoader", "Exception but all is ok");
			ne.printStackTrace();
			return;
		}
		// Objects are only flagged as dead here; none is removed from the list.
		synchronized (objects) {
			Iterator<Objeto> itObjects = objects.iterator();
			while (itObjects.hasNext()) {
				Objeto objeto = itObjects.next();
				objeto.killMe();
			}
		}
	}
}
