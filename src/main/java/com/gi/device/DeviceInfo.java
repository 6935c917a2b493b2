package com.gi.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gi.device.error.DeviceIdException;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo
{
	/**
	 * Any failure becomes a DeviceIdException with no message, so callers cannot tell a missing id
	 * from a missing permission or service.
	 */
	public static String getDeviceId(Context ctx) throws DeviceIdException
	{
		try
		{
			String deviceId = android.provider.Settings.System.getString(ctx.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID)	;
			
			if(deviceId==null) throw new DeviceIdException();
			
			//para este ANDROID_ID concreto se usa en su lugar el id del telefono
			if(deviceId.equals("9774d56d682e549c"))
			{
				deviceId = ((TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				// A blank telephony id is rejected like a null one.
				if(deviceId==null || deviceId.trim().equals(""))  throw new DeviceIdException();
			}
			
			return deviceId;
		}
		catch (Exception e)
		{
			throw new DeviceIdException();	
		}
	}
	
	/**
	 * Only the language code of the default locale, without the country, e.g. "es".
	 */
	public static String getLanguage()
	{
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Devuelve el identificador de la zona horaria seleccionada por el dispositivo.
	 */
	public static String getTimeZoneId()
	{
		return TimeZone.getDefault().getID();
	}
}
