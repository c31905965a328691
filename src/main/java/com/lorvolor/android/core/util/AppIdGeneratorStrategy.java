/*
 * Returns a fresh random UUID as 36-character hyphenated text on every call.
 */
package com.lorvolor.android.core.util;

import java.util.UUID;

/**
 * Generates a new application id.
 */
public class AppIdGeneratorStrategy {

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
