package com.lorvolor.android.core.util;

/**
 * Marker for the classes that read device properties.
 */
public interface IDevicePropertyCodes {
}
