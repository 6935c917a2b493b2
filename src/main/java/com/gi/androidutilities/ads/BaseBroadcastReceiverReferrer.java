/*
 * Receives the install-referrer broadcast, reads its "referrer" extra and URL-decodes it into a
 * key/value map in a protected field that subclasses can read. Control runs from onReceive into
 * parseReferrer. The map stays null until a matching broadcast arrives with a referrer string, and
 * each such broadcast replaces it.
 */
package com.gi.androidutilities.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gi.androidutilities.logging.Logger;

import java.net.URLDecoder;
import java.util.HashMap;

public abstract class BaseBroadcastReceiverReferrer extends BroadcastReceiver
{
	protected HashMap<String, String> referrerParams;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Only this action is handled; any other broadcast leaves referrerParams as it was.
		if(intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) 
		{
			Bundle extras = intent.getExtras();
			if (extras != null) 
			{
				String referrerString = extras.getString("referrer");
				Logger.log("Referrer", "Se para en el receiver: ReferrerString: " + referrerString);
				if(referrerString!=null) referrerParams = parseReferrer(referrerString);
			}
		}
	}

	/**
	 * Parsea el query string del referrer en pares clave-valor.
	 */
	private HashMap<String, String> parseReferrer(String referrerString)
	{
		HashMap<String, String> referrerProperties = null;
		if (referrerString != null)
		{
			referrerProperties = new HashMap<String, String>();
			// The whole string is decoded before splitting, so "a%3D1%26b" becomes "a=1&b" and
			// yields a→"1" and b→"".
			String[] queryStringProperties = URLDecoder.decode(referrerString).split("&");
			for(String queryStringProperty : queryStringProperties)
			{
				String[] keyvalue = queryStringProperty.split("=");
				// A repeated key overwrites the earlier value, and "a=1=2" splits into three parts
				// of which only "1" is kept.
				referrerProperties.put(keyvalue[0], keyvalue.length > 1 ? keyvalue[1] : "");
			}
		}
		return referrerProperties;
	}
}
