/*
 * Exposes the secure property store to Titanium scripts as get, set and key-list calls that never
 * throw; failures are logged and returned as ErrorProxy objects, or as null keys. Setting a
 * reserved property name switches a test mode in which get and set fail on purpose, while listing
 * keys keeps working.
 */
package com.elravan.mb.secureprops;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "Secureprops", id = "com.elravan.mb.secureprops")
public class SecurePropertyStoreModule extends KrollModule {

    public static final String PROPERTY_ACCEPT_FLAG = "flag_accept";
    public static final String PROPERTY_USERNAME = "username";
    public static final String PROPERTY_MUID = "muid";
    public static final String PROPERTY_SAVE_STATE = "saveState";
    public static final String PROPERTY_TEST_ERROR_CONDITIONS = "com.elravan.mb.test_error_conditions";
    private static final String LCAT = "SecurepropsModule";
    private SecurePropertyStore securePropertyStore;

    /**
     * Only changed through setProperty with the reserved name; starts off.
     */
    private AtomicBoolean errorConditionMode = new AtomicBoolean(false);

    public SecurePropertyStoreModule() {
        super();

        Context applicationContext = TiApplication.getInstance().getApplicationContext();
        securePropertyStore = new SecurePropertyStore(applicationContext);
    }

    /**
     * getProperty
     *
     * @param propertyName name of the property to lookup
     * @return result holding the property value, or the error on failure
     */
    @Kroll.method
    public GetPropertyResultProxy getProperty(String propertyName) {
        GetPropertyResultProxy result;
        try {
            // Thrown inside the try so test-mode failures take the same logging and error-result
            // path as real ones.
            if (errorConditionMode.get()) {
                throw new Exception("getProperty failure due to error condition testing enabled");
            }
            String propertyValue = securePropertyStore.getProperty(propertyName);
            // An absent property gives a non-error result with a null value.
            result = new GetPropertyResultProxy(propertyValue);
        }
        catch (Throwable t) {
            Log.w(LCAT, "Exception retrieving secure property: " + propertyName, t);
            result = new GetPropertyResultProxy(t);
        }
        return result;
    }

    /**
     * setProperty
     *
     * @param propertyName  name of the property to set
     * @param propertyValue value to be set
     * @return null if success, Error with message on failure.
     */
    @Kroll.method
    public ErrorProxy setProperty(String propertyName, String propertyValue) {
        ErrorProxy errorResult = null;
        try {
            // A null propertyName throws here and comes back as an ErrorProxy; the reserved name
            // is never written to the store.
            if (propertyName.equals(PROPERTY_TEST_ERROR_CONDITIONS)) {
                // Any value other than "true" in any case, including null, turns test mode off.
                errorConditionMode.set("true".equalsIgnoreCase(propertyValue));
            }
            else {
                if (errorConditionMode.get()) {
                    throw new Exception("setProperty failure due to error condition testing enabled");
                }
                securePropertyStore.setProperty(propertyName, propertyValue);
            }
        }
        catch (Throwable t) {
            Log.w(LCAT, "Exception setting secure property: " + propertyName, t);
            errorResult = new ErrorProxy(t);
        }
        return errorResult;
    }

    /**
     * getKeys
     *
     * @return array of property keys, or null if they could not be retrieved.
     */
    @Kroll.method
    public Object[] getKeys() {
        // Stays null when loading fails, so callers must check for null rather than an empty
        // array.
        Object[] keys = null;
        try {
            Enumeration<String> enumKeys = securePropertyStore.getNames();
            // Key order follows the Properties enumeration, not insertion order.
            keys = Collections.list(enumKeys).toArray();
        }
        catch (Throwable t) {
            Log.w(LCAT, "Exception retrieving secure property keys: ", t);
        }
        return keys;
    }
}
