/*
 * Provider config whose name is fixed to "default_iso_code", with empty primary and secondary
 * lists.
 */
package com.gi.adslibrary.a;

public class DefaultIsoConfig extends AdProviderConfig {

	public DefaultIsoConfig(){
		super();
		this.name = "default_iso_code";
	}

}
