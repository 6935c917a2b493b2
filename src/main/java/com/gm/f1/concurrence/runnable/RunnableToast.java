package com.gm.f1.concurrence.runnable;

import android.content.Context;
import android.widget.Toast;

import com.gm.f1.cars.tools.Temporizador;

import java.util.HashMap;

public class RunnableToast implements  Runnable{
	
	/**
	 * Static and shared by all instances: one timer per message id, keyed by the string resource.
	 */
	private static HashMap<Integer,Temporizador> mapTemporizadorToast;
	/**
	 * 10*1000 = 10000 ms, given to each new Temporizador.
	 */
	private static long defaultTimeTemporizator = 10*1000;
	
	
	
	
	private boolean temporizatorCreatedRecent = false; 
	String tag = "RunnableToast";
	Context interfazGraficaAHeredar;
	int message;
	int length;

	/** Shows a Toast, avoiding too many Toasts:
	 * can have only one Toast of the same message  by interval of time
	 * @param interfazGraficaAHeredar Class for create view
	 * @param message Int with number of modifier in R.String
	 * @param length Duration of the Toast
	 */
	public RunnableToast(Context interfazGraficaAHeredar,int message, int length, String nameClassWithMetodo ){
		super();
		inicializeMapTemporizadorToast(message);
		this.interfazGraficaAHeredar=interfazGraficaAHeredar;
		this.message = message;			
		this.length = length;
	}


	@Override
	public void run() {
		// The first instance built for a message always shows. Later ones show only when that
		// message's timer comprueba() returns true.
		if(mapTemporizadorToast.get(message).comprueba() || temporizatorCreatedRecent){	
			Toast.makeText(interfazGraficaAHeredar, message, length).show();			
		}				
	}
	/**Initialize static param
	 * @param message 
	 */
	private void inicializeMapTemporizadorToast(int message){
		// The map is created on first construction and then kept for the life of the process.
		if(mapTemporizadorToast == null){
			mapTemporizadorToast = new HashMap<Integer, Temporizador>();
		}
		if(!mapTemporizadorToast.containsKey(message)){
			mapTemporizadorToast.put(message,new Temporizador(defaultTimeTemporizator));		
			temporizatorCreatedRecent= true;
		}
	}

}
