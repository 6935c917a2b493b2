/*
 * On each broadcast it receives, it logs the intent's action together with whether
 * FileDownloader.isConnected reports a connection for the context. It changes no state.
 */
package com.gi.androidutilities.net.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gi.androidutilities.logging.Logger;
import com.gi.libraryutility.download.FileDownloader;

/**
 * Registra en el log cada cambio de estado de la red.
 */
public class NetworkStateReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	Logger.logDetailed("AndroidUtilities", NetworkStateReceiver.class.getSimpleName(), "action: " + intent.getAction() +
        		" hay conexion -> " + FileDownloader.isConnected(context));
    }
}
