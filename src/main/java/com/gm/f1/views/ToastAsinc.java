package com.gm.f1.views;

import android.app.Activity;
import android.content.Context;

import com.gm.f1.concurrence.runnable.RunnableToast;
import com.gm.f1.main.InterfazGraficaAHeredar;

public class ToastAsinc {
    
	/**
	 * Runs the toast on the calling thread first and posts the same runnable to the main handler
	 * only if that throws. The context must be an Activity or the cast fails first.
	 */
	static public void show(Context activity, int toastString, int timeDuration){
		RunnableToast runnable = new RunnableToast((Activity)activity, toastString, timeDuration,"ToasSinchronoushAndAsinchronous");
		
		try{
			runnable.run(); //intenta ejecutarlo en el hilo actual, como un Toast sincrono
		}catch(Exception exception){
			//si falla se publica el Toast para ejecutarlo de forma asincrona
			InterfazGraficaAHeredar.postToMainHandler(runnable);
		}	
    }

}
