package com.lorvolor.android;

/**
 * Holds the version number for the Android SDK
 * 
 */
public final class Version {

    /**
     * Android SDK version
     */
    public static final String SDK_VERSION = "4.4.0.5";
}
