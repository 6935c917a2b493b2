/*
 * Shared base for the mediation events. It parses the semicolon-separated server parameter string
 * into a key/value map and holds a readyToClean flag that subclasses and callers can set and read.
 */
package com.gi.adslibrary.mediation;

import java.util.HashMap;
import java.util.Map;

public abstract class BasicMediationEvent implements IMediationEvent {

	private static final String PARAM_SEPARATOR = ";";
	private static final String PARAM_ASIGNATOR = "=";
	
	private static final String TAG = BasicMediationEvent.class.getSimpleName();
	
	protected boolean readyToClean = false;
	
	
	/**
	 * Se leen los parametros
	 * @param serverParameter
	 */
	public Map<String, String> checkParameters(String serverParameter){
		// For example, "a=1;PublisherId=x" gives {a=1, publisherid=x}: keys are lower-cased and
		// values are kept as they are. A piece without "=" is skipped, and "k=a=b" keeps only "a".
		// Null or empty input returns null, but non-empty input with no valid pairs returns an
		// empty map.
		Map<String, String> result = null;
		if (serverParameter != null && serverParameter.length() > 0){
			String[] paramList = serverParameter.split(PARAM_SEPARATOR);
			if (paramList != null && paramList.length > 0){
				result = new HashMap<String, String>();
				for (String param : paramList){
					String[] paramName = param.split(PARAM_ASIGNATOR);
					if (paramName != null && paramName.length > 1){
						result.put(paramName[0].toLowerCase(), paramName[1]);
					}
				}
			}
		}
		return result;
	}
	
	public boolean isReadyToClean() {
		return this.readyToClean;
	}
	
	public void setReadyToClean(boolean readyToClean) {
		this.readyToClean = readyToClean;
	}
	
	@Override
	public abstract boolean cleanAds();
	
	public abstract String getPublisher();
	
}
