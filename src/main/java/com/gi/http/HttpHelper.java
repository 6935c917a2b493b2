/*
 * Sends HTTP GET and POST requests through a new HttpExecutor built from the context and returns
 * the response entity. post delegates to postWithHeaders with no headers. Any exception is printed
 * and swallowed, so callers get null on failure and must check for it before reading the entity.
 */
package com.gi.http;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.gi.androidutilities.logging.Logger;

public class HttpHelper
{
	private static final String tag = HttpHelper.class.getSimpleName();
	
	public static HttpEntity post(Context context,String url,String data)
	{
		return postWithHeaders(context, url, null, data);
	}
	
	/**
	 * @param headers pares nombre valor de las cabeceras
	 */
	public static HttpEntity postWithHeaders(Context context,String url, List<BasicNameValuePair> headers, String data)
	{
		HttpEntity httpEntity = null;
		try 
		{
			HttpExecutor httpExecutor = new HttpExecutor(context);
			
			HttpPost httpRequest = new HttpPost(url);
			httpRequest.setEntity(new StringEntity(data));
			
			if(headers!=null && headers.size()>0)
			{
				for(BasicNameValuePair header : headers)
				{
					// setHeader replaces an earlier header with the same name, so if a name
					// appears twice in headers only its last value is sent.
					httpRequest.setHeader(header.getName(), header.getValue());
				}
			}
			
			Logger.log("POST REQUEST: ", "URL: " + httpRequest.getURI().toString());
			// Reading the StringEntity to log it does not use it up, because that entity is
			// repeatable and can still be sent afterwards.
			Logger.log("POST REQUEST: ", "DATA: " + EntityUtils.toString(httpRequest.getEntity()));
			
			HttpResponse httpResponse = httpExecutor.execute(httpRequest);
			// The entity is returned without being consumed, so the caller reads its content.
			httpEntity = httpResponse.getEntity();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return httpEntity;
	}
	
	public static HttpEntity get(Context context,String url)
	{
		HttpEntity httpEntity = null;
		try 
		{
			HttpExecutor httpExecutor = new HttpExecutor(context);
			
			HttpGet httpRequest = new HttpGet(url);
			
			HttpResponse httpResponse = httpExecutor.execute(httpRequest);
			httpEntity = httpResponse.getEntity(); 
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return httpEntity;
	}
}
