package com.gi.libraryutility.concurrence;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.util.storage.FilesDownloader;
import com.gi.libraryutility.views.AlertProgressBar;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Esta clase se usa para descargar imagenes de Internet<br>
 * <ul>
 * 	<li>1.- le entra una lista imagenes para meter en las imagenes</li>
 * 	<li>2.- una lista de path de URL</li>
 * 	<li>3.- si el numero de intentos llega a maxNumberRetries se detiene el hilo</li>
 * </ul>
 *
 */
public class ThreadDownloadDrawableAndSetToImageViews extends FatherThread{

	private final static int maxNumberRetries = 5;
	String pathImage;
	/**
	 * Sentinel for width or height meaning "keep the view's layout size".
	 */
	public static int NO_CHANGE_WIDTH = -698;
	int width;
	int height;
	boolean conexionProblems = false;
	/** Tiempo a descargar la imagen mas que suficiente para una conexionPobre*/
	long maxTimeToPoorConnection = 5000;

	private static long defaultTimeRetry= 200;
	private String tag = "ThreadDownloadDrawableAndSetToImageView";
	List<ImageView> imageViews; 
	List<String> urls; 
	private boolean isDownloadedAndPosted = false; 
	AlertProgressBar alertProgressBar;
	/**Número de intentos*/
	private int numberRetries;
	Drawable drawableimageCircuit;
	Map<Integer, Drawable> funcion;
	Integer id;

	/**
	 * @param imageViews Lista con las vistas donde se descargará la(s) imagenes
	 * @param urls Los path o direcciones de las imagenes que hay que descargar
	 * @param width son los que utilizaremos para mover los bitmap una vez descargados
	 * @param height son los que utilizaremos para mover los bitmap una vez descargados
	 * @param id Clave con la que se guarda el drawable en funcion
	 * @param funcion Función que recibe y maneja la información/ guarda 
	 */
	public ThreadDownloadDrawableAndSetToImageViews (List<ImageView> imageViews, List<String> urls, int width, int height, AlertProgressBar alertProgressBar, Integer id, Map<Integer, Drawable> funcion) 
	{
		super();
		// Both lists are reversed in place, so the caller's lists change. Walking from the last
		// index down to 0 then handles the URLs in their original order. Index j pairs a view with
		// a URL, so both lists must have the same length.
		Collections.reverse(imageViews);
		Collections.reverse(urls);
		
		this.imageViews = imageViews;
		this.urls = urls;
		this.numberRetries = 0;
		this.width = width;
		this.height = height; 
		this.alertProgressBar = alertProgressBar;
		this.funcion = funcion;
		this.id = id;
	}
	/**
	 * @param imageViews Lista con las vistas donde se descargará la(s) imagenes
	 * @param urls Los path o direcciones de las imagenes que hay que descargar
	 * @param width son los que utilizaremos para mover los bitmap una vez descargados
	 * @param height son los que utilizaremos para mover los bitmap una vez descargados
	 */
	public ThreadDownloadDrawableAndSetToImageViews (List<ImageView> imageViews, List<String> urls, int width, int height, AlertProgressBar alertProgressBar) 
	{
		super();
		Collections.reverse(imageViews);
		Collections.reverse(urls);
		
		this.imageViews = imageViews;
		this.urls = urls;
		this.numberRetries = 0;
		this.width = width;
		this.height = height; 
		this.alertProgressBar = alertProgressBar;
		this.funcion = null;
	}
	/**
	 * @param imageViews Lista con las vistas donde se descargará la(s) imagenes
	 * @param urls Los path o direcciones de las imagenes que hay que descargar
	 */
	public ThreadDownloadDrawableAndSetToImageViews (List<ImageView> imageViews, List<String> urls, int width, int height) 
	{
		// No progress bar, no funcion and no id.
		this(imageViews, urls, width, height, null);
	}

	@Override
	protected void action() 
	{
		// Every pass waits 1000 ms before trying any download.
		ActivityUtility.sleep(1000);
		/**
		 * Recorreremos la lista de imagenes a descargar las que se descarguen correctamente se eliminaran de la lista
		 */

		for (int j = imageViews.size()-1; j >=0; j--) 
		{
			// The loop runs from the end, so remove(j) never shifts entries that have not been
			// visited yet.
			drawableimageCircuit = null;
           final ImageView imageView;
              try 
               {
                      imageView = imageViews.get(j);

                 } 
                  catch (Exception e) 
                 {
                      Log.e(tag, "Error grave");
                      e.printStackTrace();
                     // Returning ends only this pass. run() calls action() again unless the thread
                     // was killed.
                     return;
                 }
			
			String url = urls.get(j);
			// Entries with a null URL are dropped without changing their view.
			if (url == null)
			{
				//Saltarlo pues no hay url
				this.imageViews.remove(j);
				this.urls.remove(j);
				if (imageViews.isEmpty())
				{
					killMe();
					killAlertProgressBar();
				}
			}

			else 
			{	
				try 
				{
					pathImage = FilesDownloader.downloadFile(url).getAbsolutePath();
					// An entry is removed only after its download succeeds. Failed entries stay in
					// the lists and are tried again on the next pass.
					imageViews.remove(j);
					urls.remove(j);

					if (imageViews.isEmpty())
					{
						//Notificamos que todas las imagenes han sido descargadas
						isDownloadedAndPosted = true;
					}

					this.numberRetries = 0;

					drawableimageCircuit = BitmapDrawable.createFromPath(pathImage);
					// View changes must run on the main thread, so the drawable is handed to
					// mainHandler rather than set here.
					ActivityUtility.mainHandler.post(new RunnableSetToImageViews(imageView, drawableimageCircuit));

				}
				catch (Exception e1) 
				{
					// numberRetries counts consecutive failures across all images and goes back to
					// 0 on any success. After 5 failures in a row the progress bar is dismissed
					// and the thread stops.
					numberRetries++;
					e1.printStackTrace();
				}
				if (isDownloadedAndPosted)
				{
					// funcion receives only the drawable decoded last, and always under the single
					// id.
					if (this.funcion != null && this.drawableimageCircuit != null) 
					{
						this.funcion.put(this.id,this.drawableimageCircuit);
					}
					
					killMe();
					killAlertProgressBar();
				}

				else if (numberRetries>=maxNumberRetries)
				{					
					killAlertProgressBar();
					killMe();
				}
				else 
				{
					ActivityUtility.sleep(defaultTimeRetry);
				}
			}
		}
	}

	private boolean prueba() 
	{
		bitmap  = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(id+" "+urls.get(0), (float)20.0, (float)20.0, new Paint());
		imageViews.get(0).post(
				new Runnable() { 
					public void run() 
					{
						imageViews.get(0).setImageBitmap(bitmap);
					} });
		
		
		return true;
	}
	
	private void killAlertProgressBar() 
	{
		if (this.alertProgressBar != null)
		{
			// dismiss() is static, so the field only decides whether a bar is dismissed at all.
			AlertProgressBar.dismiss();
		}
	}
	Bitmap bitmap;
	public class RunnableSetToImageViews implements Runnable
	{
		ImageView imageView;
		Drawable drawableimageCircuit;
		public RunnableSetToImageViews(ImageView imageView, Drawable drawableimageCircuit)
		{
			this.imageView = imageView;
			this.drawableimageCircuit = drawableimageCircuit; 
		}
		@Override
		public void run() 
		{ 
			// If either dimension equals NO_CHANGE_WIDTH, the view keeps its current layout
			// params. Otherwise they are replaced with LinearLayout.LayoutParams, which assumes
			// the parent is a LinearLayout.
			if (width != NO_CHANGE_WIDTH && height != NO_CHANGE_WIDTH) 
			{
				imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			}
			
			
			imageView.setImageDrawable(drawableimageCircuit);
			imageView.invalidate();
			
		} 
	}

}
