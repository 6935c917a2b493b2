/*
 * Fixed integer ids for layouts, a raw resource and views, read by Prueba and PushRegistrar; each
 * must equal the id of the packaged resource, or lookups fail.
 */
package com.gi.pushlibrary;

// Valores de los ids de recursos del proyecto Pushlibrary
public final class ResourceIds {
	
	public static final class LayoutIds{
		public static final int pushNotification = 2130903045;
		public static final int pushDeviceInfo = 2130903054;
	}
	
	public static final class RawIds{
		public static final int operatorCodes = 2131099649;
	}
	
	public static final class ViewIds{
		public static final int notificationIcon = 2131427353;
		public static final int notificationTitle = 2131427355;
		public static final int notificationText= 2131427356;
	}
	
	
}
