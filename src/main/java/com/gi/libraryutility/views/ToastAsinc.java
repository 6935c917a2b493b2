package com.gi.libraryutility.views;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.time.Temporizador;

import java.util.HashMap;

/**
 * Sincronizacion de toast
 *
 */
public class ToastAsinc{

	//Datos estaticos
	private static HashMap<Integer,Temporizador> mapTemporizadorToast;                      //Mapa de temporizados por mensaje de Toast
	/**
	 * 5 * 1000, passed to every new Temporizador created in mustAppear.
	 */
	private static long defaultTimeTemporizator = 5 * 1000;                                 //Tiempo por defecto del temporizador de mensajes

	private static String tag = "ToastAsinc";

	/**
	 * Funcion que muestra un Toast Seguro.
	 * Esto es que si intenta hacerlo y no lo permite lo crea un Runnable que se encarga de hacerlo despues.
	 * @param message Mensaje
	 * @param length Tiempo del Toast
	 */
	public static void show(int message,int length){

		// Toasts are throttled per message resource id, so repeated calls with the same id do not
		// stack up.
		boolean mustAppear = mustAppear(message);

		Log.d(tag, "mustAppear = " + mustAppear);
		if(mustAppear){

			try{
				Toast.makeText(ActivityUtility.getInstance(), message, length).show();
			}catch(Exception e){
				if(mustAppear){
					// If showing throws on this thread, the same toast is posted to the main
					// handler.
					ActivityUtility.mainHandler.post(new RunnableToast(ActivityUtility.getInstance() , message , length));
				}
			}

		}

	}

	private static boolean mustAppear(int message){

		boolean mustAppear = false;

		if(mapTemporizadorToast == null)
			mapTemporizadorToast = new HashMap<Integer, Temporizador>();

		// On the first sight of an id, the toast shows and a timer is stored. Later calls show it
		// only when that timer's comprueba() returns true. Entries are never replaced or removed
		// here.
		Object temporizadorObject = mapTemporizadorToast.get(message);
		if(temporizadorObject == null){
			mustAppear = true;
			mapTemporizadorToast.put(message, new Temporizador(defaultTimeTemporizator));
		}else{
			Temporizador temporizadorMessageActual = (Temporizador) temporizadorObject;

			if(temporizadorMessageActual.comprueba()){
				mustAppear = true;
			}
		}

		return mustAppear;
	}

	/**
	 * Runnable para visualizar el Toast de forma Asincrona
	 */
	private static class RunnableToast implements Runnable {
		String tag = "RunnableToast";
		Context interfazGraficaAHeredar;  //Interfaz a la que heredar
		int menssage;                //Mensaje a visualizar
		int length;                  //Longitud del Toast

		/***
		 * CONSTRUCTOR
		 * @param interfazGraficaAHeredar al que heredar
		 * @param menssage a visualizar
		 * @param length del toast
		 */
		public RunnableToast(Context interfazGraficaAHeredar , int menssage , int length) {
			this.interfazGraficaAHeredar = interfazGraficaAHeredar;
			this.menssage = menssage;
			this.length = length;
		}

		/**
		 * Uses the context captured when the runnable was built, not the one current at run time.
		 */
		public void run() {
			Toast.makeText(this.interfazGraficaAHeredar, this.menssage, this.length).show(); //Mostramos el menssage
		}
	}
	
}
