package com.gi.libraryutility.concurrence;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.util.storage.FilesDownloader;

import java.util.Map;

public class SincronousDownloadDrawableAndSetToImageViews {

	private final static int maxNumberRetries = 5;
	String url;
	String pathImage;
	public static int NO_CHANGE_WIDTH = -698;

	boolean conexionProblems = false;
	/** Tiempo a descargar la imagen mas que suficiente para una conexionPobre*/
	long maxTimeToPoorConnection = 5000;

	private static long defaultTimeRetry= 200;
	private String tag = "ThreadDownloadDrawableAndSetToImageView";

	private boolean isDownloadedAndPosted = false; 
	
	/**Número de intentos*/
	private int numberRetries;
	
	Drawable drawableimageCircuit;
	Map<Integer, Drawable> funcion;
	Integer id;

	/**
	 * @param url Path o direccion de la imagen que hay que descargar
	 * @param id Clave con la que se guarda el drawable en funcion
	 * @param funcion Función que recibe y maneja la información/ guarda 
	 */
	public SincronousDownloadDrawableAndSetToImageViews (String url, Integer id, Map<Integer, Drawable> funcion) 
	{
		this.url = url;
		this.numberRetries = 0;
		this.funcion = funcion;
		this.id = id;
	}

	/**
	 * Makes a single attempt per call. After a failure it sleeps defaultTimeRetry only while
	 * failures stay below maxNumberRetries, so the caller decides whether to call again.
	 */
	public void action() 
	{
		drawableimageCircuit = null;

		// A null URL makes the call do nothing.
		if (this.url == null)
		{
			//Saltarlo pues no hay url
		}
		else 
		{
			try 
			{
				pathImage = FilesDownloader.downloadFile(this.url).getAbsolutePath();
				//Notificamos que la imagen ha sido correctamente descargada
				isDownloadedAndPosted = true;
				// A success resets the failure count to 0.
				this.numberRetries = 0;
				drawableimageCircuit = BitmapDrawable.createFromPath(pathImage);
			}
			catch (Exception e) 
			{
				numberRetries++;
				e.printStackTrace();
			}

			if (isDownloadedAndPosted)
			{
				// funcion gets the drawable under id only when decoding produced a drawable.
				if (this.funcion != null && this.drawableimageCircuit != null) 
				{
					this.funcion.put(this.id,this.drawableimageCircuit);
				}
			}
			else if (this.numberRetries<maxNumberRetries)
			{
				ActivityUtility.sleep(defaultTimeRetry);
			}
		}
	}



}
