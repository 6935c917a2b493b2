/*
 * A checked exception with no message or fields, which DeviceInfo.getDeviceId throws when no id
 * can be obtained.
 */
package com.gi.device.error;

public class DeviceIdException extends Exception { }
