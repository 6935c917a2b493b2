/*
 * Singleton that registers the device with a push web service and queries or removes that
 * registration. register builds a PushProvider or BatchPushProvider from device data and
 * credentials; registerDevice asks C2DM for a token using the provider's sender id;
 * verifyRegistration posts the token to the service and saves the provider on success. Every
 * instance method except registerDevice creates a provider from the Context when none exists.
 */
package com.gi.pushlibrary;

import android.content.Context;
import android.os.Build;

import com.gi.androidutilities.logging.Logger;
import com.gi.device.DeviceInfo;
import com.gi.device.error.DeviceException;
import com.gi.device.error.DeviceIdException;
import com.gi.http.HttpHelper;
import com.gi.json.ApiResponse;
import com.gi.table.Cell;
import com.gi.table.Row;
import com.gi.table.TableReader;
import com.gi.prefs.Prefs;

import com.gi.pushlibrary.c2dm.C2dmClient;
import com.gi.pushlibrary.model.ResultMessage;
import com.gi.pushlibrary.provider.BatchPushProvider;
import com.gi.pushlibrary.provider.PushProvider;
import com.gi.pushlibrary.provider.UserType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

/**
 * This class manages a set of action that can be performed on the push registrar web service.<br>
 * The actions included are:<br>
 * <ul>
 *   <li>register</li>
 *   <li>unregister</li>
 *   <li>verify registration</li>
 *   <li>check if registered</li>
 *   <li>fetch the response</li>
 * </ul>
 *
 */
public class PushRegistrar {
	
	private static final String TAG = PushRegistrar.class.getSimpleName();
	
	/**
	 * Static, so overwritten by each register call.
	 */
	public static String appKey;
	public static String appSecret;
	private PushProvider provider;
	private static PushRegistrar instance = null;

	/**
	 * Null until register runs; while it is null, ensureProvider replaces any provider.
	 */
	private Boolean useBatch;
	
	private static Map<String,String> operatorCodes;
	
	public static PushRegistrar getInstance() {
		if (instance==null)
			instance = new PushRegistrar();
		return instance;
	}
	

	public void register (Context context, UserType userType, String accountName, String password, String registerMethod, Boolean useBatch) throws DeviceIdException {
		// useBatch must not be null, since it is unboxed when choosing the provider type below.
		this.useBatch = useBatch;
		PushRegistrar.appKey = accountName;
		PushRegistrar.appSecret = password;
		// Runs after useBatch is set, so with a non-null flag it only creates a provider if none
		// exists.
		ensureProvider(context);
		try {
			// Keeps an existing provider only when it reports itself initialized; otherwise it is
			// rebuilt from current device data and the given credentials.
			if(provider == null || !provider.isInitialized())
			{
				String deviceId = DeviceInfo.getDeviceId(context);
				
				String operatorCode = getDeviceCode(context);
				String language = DeviceInfo.getLanguage().toLowerCase();
				String os = getOsInfo();
				String deviceType = getDeviceInfo();
				
				if(!this.useBatch)
					provider = new PushProvider(userType, deviceId, operatorCode,
									language, os, deviceType,
									"", registerMethod, accountName, 
									password, true);
				else
					provider = new BatchPushProvider(userType, deviceId, operatorCode, 
									language, os, deviceType, 
									"", registerMethod, accountName, 
									password,new ArrayList(), true);
			}
		} catch (DeviceIdException e) {
			Logger.logInfo(TAG, "Can't obtain UID\n" + e.getStackTrace());
			throw e;
		}
	}


	public void registerDevice(Context context) {
		// Uses the provider field directly, so register or another method that creates the
		// provider must run first.
		C2dmClient.register(context, provider.getSenderId());
	}
	
	/**
	 * This method try to perform the action of register the device on the push service.
	 * If it is successful, then this method returns true, otherwise false.
	 * 
	 * @param context
	 * @return true or false
	 * @throws DeviceException
	 */
	public boolean verifyRegistration(Context context, String token) throws DeviceException {
		
		boolean verified = false;
		
		if(provider == null)
			ensureProvider(context);

		if(token != null)
			provider.setToken(token);
		
		// With no token, neither given nor held by the provider, returns false without contacting
		// the service.
		if(provider.getToken()!=null && provider.getToken().length()>0){
			
			HttpEntity entity = HttpHelper.post(context, provider.getRegisterUrl(), provider.getRegisterParams());
			if(entity == null)
				throw new DeviceException("register_failure");
			
			String jsonResult = null;
			try {
				jsonResult = EntityUtils.toString(entity);
			} catch (ParseException e) {
				Logger.logInfo(TAG, "Can't parse the response\n" + e.getStackTrace());
			} catch (IOException e) {
				Logger.logInfo(TAG, "Can't read the response\n" + e.getStackTrace());
			} catch (NullPointerException e) {
				Logger.logInfo(TAG, "Response is null\n" + e.getStackTrace());
			}
			
			if(jsonResult == null)
				throw new DeviceException("register_failure");
			
			Logger.log("RESPONSE", "RESPONSE: "+jsonResult);
			String message = parseResponse(jsonResult);
			// parseResponse yields "register_success" only when the response lists successes and
			// no errors; any other outcome, including a specific error message, is thrown as a
			// DeviceException.
			if(message !=null && message.equalsIgnoreCase("register_success")){
				verified = true;
				provider.save(context);
			}else
				throw new DeviceException(message);
			 
		}
		return verified;
	}
	
	public String fetchResponse(Context context){
		String response = null;
		
		if(provider == null)
			ensureProvider(context);
		
		HttpEntity entity = HttpHelper.get(context, provider.getStatusUrl());
		
		// Returns null when the GET yields no entity or its body can't be read.
		if (entity!=null) {
			try {
				response = EntityUtils.toString(entity);
			} catch (ParseException e) {
				Logger.logInfo(TAG, "Can't parse the response\n" + e.getStackTrace());
			} catch (IOException e) {
				Logger.logInfo(TAG, "Can't read the response\n" + e.getStackTrace());
			} catch (NullPointerException e) {
				Logger.logInfo(TAG, "Response is null\n" + e.getStackTrace());
			}
		}
		return response;
	}
	
	/**
	 * This method try to perform the action of unregister the device from the push service.
	 * 
	 * @param context
	 */
	public void unregister(Context context) {
		if(provider == null)
			ensureProvider(context);
		// The response of the unregister request is not read, so its outcome is not reported to
		// the caller.
		HttpHelper.get(context, provider.getUnregisterUrl());
	}

	/**
	 * This method returns and indication of if the device is registered for the push service.
	 * @param context
	 * @return true or false
	 */
	public Boolean isRegistered(Context context) {		
		Boolean registered = false;
		if(provider == null)
			ensureProvider(context);
		
		// Registered means both token and sender id are set and differ from Prefs.defaultString.
		if(provider!=null && ((provider.getToken()!=null) && !(provider.getToken()).equals(Prefs.defaultString)) && ((provider.getSenderId()!=null)&& !(provider.getSenderId()).equals(Prefs.defaultString)))
			registered = true;
		
		return registered;
	}
	
	public static String parseResponse(String response){
		String result = null;
		if(response!=null && response.length()>0){
			try {
				ApiResponse apiResponse = new ApiResponse(response);
				apiResponse.parse();
				List<ResultMessage> exceptions = apiResponse.getErrors();
				List<ResultMessage> successes = apiResponse.getSuccesses();
				
				// Errors take precedence: a response with one error and one success returns the
				// error's message. A parse exception, or a null or empty response, gives
				// "register_failure".
				if(exceptions!=null && exceptions.size()>0)
					result = exceptions.get(0).getMessage();
				else if(successes!= null && successes.size()>0)
					result = "register_success";
				else
					result = "register_failure"; 
				
			} catch (Exception e) {
				e.printStackTrace();
				result = "register_failure";
			}
		}
		else
			result = "register_failure";
		return result;
	}
	
	private void ensureProvider(Context context){
		// Also replaces an existing provider when useBatch is null, as before any register call.
		if(provider == null || useBatch == null)
			provider = new BatchPushProvider(context);
	}
	
	private String getDeviceInfo(){
		String manufacturer = Build.MANUFACTURER;
        // Model name 
        String model = Build.MODEL;
        // Gives "manufacturer:model".
        return manufacturer+":"+model;
	}
	
	private String getOsInfo(){
		// Gives "release:API level", for example "4.0.4:15" for release 4.0.4 at level 15.
		return Build.VERSION.RELEASE + ":" + Build.VERSION.SDK_INT;
	}
	
	private String getDeviceCode(Context context){
		// The table is built once per process; if reading fails, the empty or partial map is kept
		// and never retried.
		if(operatorCodes==null){
			operatorCodes = new HashMap<String, String>();
			try {
				InputStream csvResource = context.getApplicationContext().getResources().openRawResource(ResourceIds.RawIds.operatorCodes); 
				
				TableReader reader = new TableReader(csvResource, ",");
				Integer i = 1;
				for(Row row: reader.getRows()){
					for(Cell cell: row.getCells()){
						// Each cell value maps to its 1-based position counting cell by cell
						// across all rows: with rows "a,b" and "c", a gets 1, b 2, c 3; a repeated
						// value keeps its last position.
						operatorCodes.put(cell.getValue(), i.toString());
						i++;
					}
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		String defaultCode = "999";
		// The lookup key is the device time zone id; ids not in the table get "999".
		String timeZone = DeviceInfo.getTimeZoneId();
		
		if(operatorCodes.containsKey(timeZone))
			return operatorCodes.get(timeZone);
		
		return defaultCode;
	}
	
	public PushProvider getProvider(Context context) {
		if(provider == null)
			ensureProvider(context);
		return provider;
	}
}
