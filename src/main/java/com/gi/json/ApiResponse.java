/*
 * Wraps a raw JSON response string. parse turns each entry of its "errors" array into an error
 * ResultMessage, and turns a "success" value of "OK" into one success message with code "0". Both
 * lists are empty until parse runs, and each call to parse clears them first.
 */
package com.gi.json;

import com.gi.pushlibrary.model.ResultMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponse
{
	private String raw;
	
	private JSONObject json;
	
	private List<ResultMessage> successes;
	private List<ResultMessage> errors;
	
	public ApiResponse(String responseData)
	{
		if(responseData!=null) raw = responseData;
		
		successes = new ArrayList<ResultMessage>();
		errors = new ArrayList<ResultMessage>();
	}
	
	public void parse() throws Exception
	{
		json = new JSONObject(raw);
		
		successes.clear();
		errors.clear();
		
		JSONArray jsonArrayErrors = null;
		// A missing "errors" key, or one that is not an array, leaves this null and counts as no
		// errors.
		try { jsonArrayErrors = json.getJSONArray("errors"); }
		catch (Exception e) {}
		
		String success = null;
		try { success = json.getString("success"); }
		catch (Exception e) {}
		
		if(jsonArrayErrors!=null && jsonArrayErrors.length()>0)
		{
			int l = jsonArrayErrors.length();
			for(int i=0;i<l;i++)
			{
				// Every error entry must have "code" and "description"; if one is missing, parse
				// throws and leaves the lists partly filled.
				JSONObject error = jsonArrayErrors.getJSONObject(i);
				
				ResultMessage message = new ResultMessage(error.getString("code"),
						error.getString("description"));
						
				errors.add(message);
			}
		}
		
		// The match ignores case, so "ok" also counts, and the message keeps the text as it was
		// received.
		if(success!=null && success.equalsIgnoreCase("OK"))
		{
			ResultMessage message = new ResultMessage("0", success);
			successes.add(message);
		}
	}
	
	public List<ResultMessage> getSuccesses()
	{
		return successes;
	}
	
	public List<ResultMessage> getErrors()
	{
		return errors;
	}
}
