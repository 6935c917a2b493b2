package com.gm.f1.cars.objects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.Log;

import com.gm.f1.cars.animation.Animation;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Clase Objeto donde estarán incluidas todas las caracteristicas tanto gráficas, de movimiento
 * y de animación.<br><br>
 * Para pintar la imagen actual puede usar esta función{@link Objeto#paint(Canvas)}.
 */
public class Objeto {
	private String tag = "Objeto";
	boolean alive = true;
	static final int X=0, Y=1, dimensions=2;
	
	/**
	 * Integer.MIN_VALUE marks that no resource has been recorded yet; chargeResources only records
	 * the first resource it is given.
	 */
	int resourcesToCharge = Integer.MIN_VALUE;
	/**
	 * Velocidad de cambio de las imágenes por defecto.
	 */
	long defaultTimeToChangeFrame = 200;

	/**
	 * Holds the position before the last setX or setY, so each single set overwrites it.
	 */
	float[] positionBefore = new float[dimensions];
	/**
	 * Posición en pixeles del objeto en el mundo.
	 */
	float[] position = new float[dimensions];
	
	/**
	 * Anchura del objeto en el mundo.
	 */
	int width = 10;
	/**
	 * Altura del objeto en el mundo.
	 */
	int height = 10;
	
	
	/**
	 * El punto de rotación en el mundo se fija a la mitad del ancho del canvas.
	 * Solo vale para un nivel.<br>
	 * <i>Ahora queda bien colocado para nuestro juego</i>.
	 */
	static float xRotationCenterWorld;
	/**
	 * El punto de rotación en el mundo se fija muy abajo, variable incluso negativa si el mundo es más grande
	 * que la altura del canvas.<br>
	 * Está pues muy recalcada al nivel en el que estemos.
	 */
	static float yRotationCenterWorld;
	
	/**
	 * Lista de imagenes que describen el movimiento del objeto.<br>
	 * Puede no existir ninguna imagen y todo se aconseja que exista al menos una imagen...
	 */
	List<Animation> animations;
	/**
	 * indice de la animación que se encuantra activa.
	 */
	int indexActualAnimation;
	/**
	 * Rotación dentro del mundo.
	 */
	float rotationWorldBefore;
	float rotationWorld = 0;
	float vRotationWorld;
	
	float rotationBefore;
	float rotation = 0;
	float vRotation;
	float xRotationCenter;
	float yRotationCenter;
	
	
	/**
	 * Variable para recortar la imagen por debajo de esta cuota.
	 */
	int clippingDown = Integer.MIN_VALUE;
	/**
	 * Reused across frames and rebuilt by createClipping each time clipping is active.
	 */
	Path path;
	
	/**
	 * Constructor de un objeto según los datos recibidos.<br>
	 * @param x Posición X del objeto en el mundo.
	 * @param y Posición Y del objeto en el mundo.
	 * @param width Anchura en pixeles del objeto.
	 * @param heigth Altura del objeto.
	 */
	public Objeto(int x, int y, int width, int heigth) {
		// The animation list must exist before the other constructors call chargeResources.
		animations = new LinkedList<Animation>();
		setX(x);
		setY(y);
		// Width and height are set before any resource is loaded, because loaded bitmaps are
		// scaled to them.
		setHeight(heigth);
		setWidth(width);
	}
	/**
	 * Constructor de un objeto según los datos recibidos y la imagen (recurso).<br>
	 * También cargará esa imagen o imagenes en la animación por defecto de la entidad.
	 * @param r Recurso a cargar del tipo de la clase R.
	 * @param x Posición X del objeto en el mundo.
	 * @param y Posición Y del objeto en el mundo.
	 * @param width Anchura en pixeles del objeto.
	 * @param heigth Altura del objeto.
	 */

	public Objeto(int r, int x, int y, int width, int heigth) {
		this(x, y, width, heigth);
		// Recorded before chargeResources, so the sentinel check there does not replace it.
		resourcesToCharge = r;
		chargeResources(r);
	}
	
	protected void chargeResources(int resource) {
		// Only the first resource is kept: with two resources loaded, getResourcesToCharge returns
		// the first.
		if(getResourcesToCharge() == Integer.MIN_VALUE) {
			setResourcesToCharge(resource);
		}
		List<Bitmap> bitmaps = new LinkedList<Bitmap>();
		// If decoding fails the bitmap list stays empty and an animation with no frames is still
		// added, so animation indexes keep their loading order.
		initializeGeneralResource(resource, bitmaps);
		//Cargamos esta imagen por defecto.
		Animation animation = new Animation(bitmaps, defaultTimeToChangeFrame, width, height);
		animations.add(animation);
	}
	
	private void initializeGeneralResource(int resource, List<Bitmap> bitmaps) {
		
		try {
			Resources resources = ObjectLoader.getContext().getResources();
			Bitmap bitmap = BitmapFactory.decodeResource(resources, resource);
			// Scaled whenever either dimension differs: a 200x100 bitmap for a 3000x60 object
			// becomes 3000x60, stretched to fit.
			if(bitmap.getHeight() != getHeight() || bitmap.getWidth() != getWidth()) {
				//Escalar bitmap para que se ajuste al tamaño del objeto en pixeles.
				bitmap = Bitmap.createScaledBitmap(bitmap, 
						getWidth(), getHeight(), true); 
			}
			bitmaps.add(bitmap);
		} catch(OutOfMemoryError omem){
			Log.e(tag, "NO TENEMOS MEMORIA PARA CARGAR " + resource);
			omem.printStackTrace();
			
		} catch(NullPointerException e) {
			Log.e(tag, resource + " = resourcesToCharge --> ObjectLoader.getContext().getResources() = "
					+ ObjectLoader.getContext());
			e.printStackTrace();
		}
		
	}

	/**
	 * Método para cambiar la coordenada X de la posición donde se encuentra el objeto.
	 * @param x Posición X del objeto en el mundo.
	 */
	public void setX(float x) {
		positionBefore[X] = position[X];
		position[X] = x;
	}
	
	/**
	 * Método para cambiar la coordenada Y de la posición donde se encuentra el objeto.
	 * @param y Posición Y del objeto en el mundo.
	 */
	public void setY(float y) {
		positionBefore[Y] = position[Y];
		position[Y] = y;
	}
	
	
/**
 * Método para obtener la coordena X del objeto en el mundo en pixeles.
 * @return Coordenada x del obeto en el mundo.
 */
public float getX() {
	return position[X];
}

/**
 * Devuelve la coordenada X anterior del objeto.
 * @return Coordenada X anterior del objeto.
 */
public float getXBefore() {
	return positionBefore[X];
}

/**
 * Devuelve la coordenada Y anterior del objeto.
 * @return Coordenada Y anterior del objeto.
 */
public float getYBefore() {
	return positionBefore[Y];
}

/**
 * Método para obtener la coordenada Y del objeto en el mundo en pixeles.
 * @return Coordenada y del objeto.
 */
public float getY() {
	return position[Y];
}

/**
 * Método para obtener la anchura del objeto dentro del mundo en pixeles.
 * @return Anchura del objeto en el mundo.
 */
public int getWidth() {
	return width;
}

/**
 * Método para cambiar la anchura del Objeto en el mundo.
 * @param width Anchura objeto en el mundo en pixeles.
 */
public void setWidth(int width) {
	this.width = width;
}

/**
 * Método para obtener la altura del objeto en el mundo en pixeles.
 * @return Altura del objeto en el mundo.
 */
public int getHeight() {
	return height;
}

/**
 * Método para cambiar la altura del objeto dentro del mundo.
 * @param height Altura del objeto en pixeles.
 */
public void setHeight(int height) {
	this.height = height;
}

	
	/**
	 * Pinta la animación actual del objeto sobre el canvas.
     * @param canvas Canvas donde se pinta el bitmap.
	 */
	public void paint(Canvas canvas) {
		// Requires at least one animation; on an empty list this get throws.
		Animation animation = animations.get(indexActualAnimation);
		
		if(animation != null) {
			// Integer.MIN_VALUE disables clipping; the save in createClipping and the restore
			// below must stay paired.
			if(clippingDown != Integer.MIN_VALUE) {
				createClipping(canvas);
			}
			
			animation.paint(canvas, (int) getX(), (int) getY(), getRotation(),
					getxRotationCenter(), getyRotationCenter(),
					getRotacionWorld(),
					getxRotationCenterWorld(), getyRotationCenterWorld());
			
			if(clippingDown != Integer.MIN_VALUE) {
				canvas.restore();
			}
		}
	}
	private void createClipping(Canvas canvas) {
		canvas.save();
		if(path == null) {
			path = new Path();
		} else {
			path.reset();
		}
		// The clip spans the object's width from its top edge down to clippingDown: with y 100 and
		// clippingDown 300, rows between 100 and 300 stay visible.
		path.moveTo(getX(), getY());
		path.lineTo(getX() + getWidth(), getY());
		path.lineTo(getX() + getWidth(), clippingDown);
		path.lineTo(getX(), clippingDown);
		
		canvas.clipPath(path);
	}
	
	public float getRotacionWorld() {
		return rotationWorld;
	}
	
	public void setRotacionWorld(float rotacion) {
		this.rotationWorld = rotacion;
	}
	
	public static float getxRotationCenterWorld() {
		return xRotationCenterWorld;
	}
	
	public static void setxRotationCenterWorld(float xRotationWorld) {
		Objeto.xRotationCenterWorld = xRotationWorld;
	}
	public static float getyRotationCenterWorld() {
		return yRotationCenterWorld;
	}
	
	public static void setyRotationCenterWorld(float yRotationWorld) {
		Objeto.yRotationCenterWorld = yRotationWorld;
	}
	public float getvRotationWorld() {
		return vRotationWorld;
	}
	public void setvRotationWorld(float vRotationWorld) {
		this.vRotationWorld = vRotationWorld;
	}
	public float getRotation() {
		return rotation;
	}
	/**
	 * Método para cambiar la rotación sobre el eje Z del objeto.
	 * @param rotacion Rotación en grados sobre el eje Z en el mundo.
	 */
	public void setRotation(float rotacion) {
		this.rotation = rotacion;
	}
	public float getvRotation() {
		return vRotation;
	}
	public void setvRotation(float vRotation) {
		this.vRotation = vRotation;
	}
	public float getxRotationCenter() {
		return xRotationCenter;
	}
	public void setxRotationCenter(float xRotationCenter) {
		this.xRotationCenter = xRotationCenter;
	}
	public float getyRotationCenter() {
		return yRotationCenter;
	}
	public void setyRotationCenter(float yRotationCenter) {
		this.yRotationCenter = yRotationCenter;
	}
	
	/**
	 * Devuelve la vida del objeto.
	 */
	public boolean isAlive() {
		return alive;
	}
	
	/**
	 * Mátame.<br>
	 * Marca el objeto como muerto.
	 */
	public void killMe() {
		// Only flags the object; freeMemory is a separate step that releases the bitmaps.
		alive = false;
	}
	
	/**
	 * Método para liberar la memoria que ocupan las imagenes (bitmaps).
	 */
	public void freeMemory() {
		Iterator<Animation> itAnimation = animations.iterator();
		while(itAnimation.hasNext()) {
			Animation animation = itAnimation.next();
			animation.killMe();
		}
	}
	/**
	 * Método para obtener el valor del recurso a cargar.
	 * @return Identificador del recurso a cargar de R.
	 */
	public int getResourcesToCharge() {
		return resourcesToCharge;
	}
	/**
	 * Método para rellenar con el recurso de las imagenes que componen la animación del objeto.
	 * @param resourcesToCharge Identificador del recurso a cargar de R.
	 */
	public void setResourcesToCharge(int resourcesToCharge) {
		this.resourcesToCharge = resourcesToCharge;
	}

	/**
	 * Método para mover en rotación el objeto conforma a su velocidad de rotación.<br>
	 * Este método existe por si se quiere poner en pausa la rotación.
	 */
	public void moveRotation() {
		// The previous value is kept so callers can compare the step just taken.
		rotationBefore = rotation;
		rotation += vRotation;
	}
	
	/**
	 * Método para mover en rotación con respecto al mundo el objeto conforme
	 * a su velocidad de rotación con respecto al mundo (rotationWorld).<br>
	 * Este método existe por si se quiere poner en pausa la rotación del objeto con repecto al mundo.
	 */
	public void moveRotationWorld() {
		rotationWorldBefore = rotationWorld;
		rotationWorld += vRotationWorld;
	}
	public Animation getActualAnimation() {
		return animations.get(indexActualAnimation);
		
	}
	public void addAnimation(Animation animation) {
		animations.add(animation);
	}
	
	/**
	 * Método para adelantar un posición a la animación actual.
	 * Resetea la animación.
	 */
	public void nextAnimation() {
		// The animation left behind is reset so it restarts when selected again.
		getActualAnimation().initialize();
		// Wraps forward: with 3 animations, index 2 goes to 0.
		indexActualAnimation = (indexActualAnimation+1) % animations.size();
	}
	/**
	 * Método para retroceder una posición a la animación actual.
	 * Resetea la animación.
	 */
	public void prevAnimation() {
		getActualAnimation().initialize();
		indexActualAnimation--;
		if(indexActualAnimation < 0) {
			// Wraps backward: index 0 goes to the last animation.
			indexActualAnimation = animations.size() - 1;
		}
	}
	
}
