/*
 * Activity that, on creation, writes the device's build details and default time zone id to the
 * log under the tag "Prueba", then shows the pushDeviceInfo layout.
 */
package com.gi.pushlibrary;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.gi.androidutilities.logging.Logger;

import java.util.TimeZone;

public class Prueba extends Activity {
	/*
	 * Clase para leer algunos datos del Device...
	 * 
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Build.VERSION.SDK is the API level as a string; the next line logs the same level as an
        // int.
        Logger.log("Prueba", "VERSION SDK: " + Build.VERSION.SDK);
        Logger.log("Prueba", "VERSION SDK INT: " + Build.VERSION.SDK_INT);
        Logger.log("Prueba", "MODEL: " + Build.MODEL);
        Logger.log("Prueba", "DEVICE: " + Build.DEVICE);
        Logger.log("Prueba", "MANUFACTURER: " + Build.MANUFACTURER); // Fabricante 
        Logger.log("Prueba", "HARDWARE (Version 8): " + Build.HARDWARE); 
        Logger.log("Prueba", "BRAND: " + Build.BRAND);
        Logger.log("Prueba", "PRODUCT: " + Build.PRODUCT);
        Logger.log("Prueba", "FINGERPRINT: " + Build.FINGERPRINT);
        Logger.log("Prueba", "VERSION CODENAME: " + Build.VERSION.CODENAME);
        Logger.log("Prueba", "VERSION INCREMENTAL: " + Build.VERSION.INCREMENTAL);
        Logger.log("Prueba", "VERSION RELEASE: " + Build.VERSION.RELEASE);
        Logger.log("Prueba", "TIME ZONE: " + TimeZone.getDefault().getID());

        // The layout id is the constant in ResourceIds, so it must match the packaged layout.
        setContentView(ResourceIds.LayoutIds.pushDeviceInfo);
    }
}
