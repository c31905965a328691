/*
 * Holds process-wide configuration read from an SDK Properties object and pushes it into the SDK's
 * application config. A caller stores the Properties with setLorvolorSDKProperties and then calls
 * initialize, which reads reachability and logging settings, derives the protocol and host URL,
 * reads the encryption flags, and finally hands a flag Properties object, the URL and the protocol
 * to LorvolorApplicationConfig. Endpoint values and the Properties live in static fields, so they
 * are shared process-wide, while the flags and credentials live on the single instance that
 * getInstance returns.
 */
package com.elravan.lorvolor.common;

import android.util.Log;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;

import java.util.Properties;

/**
 * Common Context class for the application. Stores the common information
 * related to the sessions such as end point to access the restful webservices,
 * lorvolor sdk objects and the environment.
 */

public class LorvolorContext {

    /**
     * Set by initEndPoints to "http" only when hostProtocol equals "http" ignoring case; any other
     * value, or a missing key, gives "https".
     */
    private static String HOST_PROTOCOL;

    /**
     * Built from the host, an optional port and MOBILE_CONTEXT: ipAddress "host" with hostPort
     * "8080" gives "host:8080/mobile", and with no port it gives "host/mobile".
     */
    private static String HOST_URL;

    /**
     * Singleton holder, filled on the first getInstance call and returned on every call after
     * that.
     */
    private static LorvolorContext PAYDIANTCONTEXT;

    /**
     * Static, so the object passed to setLorvolorSDKProperties is what every init step reads.
     */
    private static Properties LORVOLOR_SDK_PROPERTIES;

    private static String HOST_PORT;

    private static String APPLICATION_VERSION;

    private static String HOST_IP;

    public static final String MOBILE_CONTEXT = "/mobile";

    private static final String TAG = LorvolorContext.class.getSimpleName();

    private String username;

    private String password;

    /**
     * The encryption flags start enabled and change only when initEncryptionSettings finds their
     * key; initLorvolorSDK then passes them to the SDK.
     */
    private boolean isPasscodeEncryptionEnable = true;

    private boolean isPasswordEncryptionEnable = true;

    private boolean isMfaEncryptionEnable = true;

    /**
     * Kept inverted relative to the SDK key, so true here sends false for case sensitivity.
     */
    private boolean isMfaCaseInSensitive = false;

    private DeviceSecurityProfile deviceSecurityProfile;

    /**
     * These defaults hold until initLorvolorApplicationContext finds the matching property.
     */
    private boolean reachabilityEnabled = true;
    private int reachabilityRetryAttempts = 2;
    private int reachabilityRetryAttemptInterval = 2000;
    
    /**
     * Logging defaults, overridden the same way as the reachability values above.
     */
    private boolean loggingEnabled = true;
    private int loggingQueueSize = 10;

    /* private constructor for singleton pattern */
    private LorvolorContext() {

    }

    public static LorvolorContext getInstance() {
        if (PAYDIANTCONTEXT == null) {
            PAYDIANTCONTEXT = new LorvolorContext();
        }
        return PAYDIANTCONTEXT;
    }

    public void setLorvolorSDKProperties(Properties lorvolorSDKProperties) {
        LORVOLOR_SDK_PROPERTIES = lorvolorSDKProperties;
    }

    public Properties getLorvolorSDKProperties() {
        return LORVOLOR_SDK_PROPERTIES;
    }

    /**
     * Builds a fresh Properties holding four Boolean objects rather than strings and passes it
     * with HOST_URL and HOST_PROTOCOL to LorvolorApplicationConfig. It uses whatever the earlier
     * steps left in the fields.
     */
    private void initLorvolorSDK() {
        Properties properties = new Properties();
        properties.put("lorvolor.mobile.sdk.passcode.hash.enable", isPasscodeEncryptionEnable);
        properties.put("lorvolor.mobile.sdk.password.hash.enable", isPasswordEncryptionEnable);
        properties.put("lorvolor.mobile.sdk.mfa.hash.enable", isMfaEncryptionEnable);
        // Example: caseInsensitiveMfaAnswer "true" makes isMfaCaseInSensitive true, so this key
        // receives false.
        properties.put("lorvolor.mobile.sdk.mfa.case.sensitivity.enable", !isMfaCaseInSensitive);
        Log.d(TAG,
              "Host url=" + HOST_URL + ", Host protocol=" + HOST_PROTOCOL + ",encrypted passcode="
                      + isPasscodeEncryptionEnable + ", encrypted password=" + isPasswordEncryptionEnable
                      + ", mfa encryption=" + isMfaEncryptionEnable + ", mfa case sensitivity=" + !isMfaCaseInSensitive);

        LorvolorApplicationConfig.getLorvolorApplicationConfig()
                .setupLorvolorApplicationConfig(HOST_URL, HOST_PROTOCOL, properties);
    }

    private void initLorvolorApplicationContext() {
        Log.i(TAG, "initLorvolorApplicationContext");
        // Without Properties, every setting keeps its field default and only the log lines run.
        if (LORVOLOR_SDK_PROPERTIES != null) {
            // Each key has its own try block. A bad value for one key, such as a retry count of
            // "two" that makes parseInt throw NumberFormatException, leaves that field at its
            // default and does not stop the other keys.
            try {
                String enabled = LORVOLOR_SDK_PROPERTIES.getProperty(LorvolorConstants.LORVOLOR_REACHABILITY_ENABLED);
                if (enabled != null) {
                    // Boolean.valueOf returns true only for "true" ignoring case, so any other
                    // text present, such as "yes", sets false instead of keeping the default.
                    reachabilityEnabled = Boolean.valueOf(enabled);
                }
            } catch (Exception e) {
            }
            try {
                String attempts =
                        LORVOLOR_SDK_PROPERTIES.getProperty(LorvolorConstants.LORVOLOR_REACHABILITY_RETRY_ATTEMPTS);
                if (attempts != null) {
                    reachabilityRetryAttempts = Integer.parseInt(attempts);
                }
            } catch (Exception e) {
            }
            try {
                String interval =
                        LORVOLOR_SDK_PROPERTIES
                                .getProperty(LorvolorConstants.LORVOLOR_REACHABILITY_RETRY_ATTEMPTS_INTERVAL);
                if (interval != null) {
                    reachabilityRetryAttemptInterval = Integer.parseInt(interval);
                }
            } catch (Exception e) {
            }
            try {
                String loggingEnabledProp = LORVOLOR_SDK_PROPERTIES.getProperty(LorvolorConstants.LORVOLOR_LOGGING_ENABLED);
                if (loggingEnabledProp != null) {
                    loggingEnabled = Boolean.valueOf(loggingEnabledProp);
                }
            } catch (Exception e) {
            }
            try {
                String loggingQueueSizeProp = LORVOLOR_SDK_PROPERTIES.getProperty(LorvolorConstants.LORVOLOR_LOGGING_QUEUE_SIZE);
                if (loggingQueueSizeProp != null) {
                    loggingQueueSize = Integer.parseInt(loggingQueueSizeProp);
                }
            } catch (Exception e) {
            }
        }
        Log.i(TAG, "reachabilityEnabled=" + reachabilityEnabled);
        Log.i(TAG, "reachabilityRetryAttempts=" + reachabilityRetryAttempts);
        Log.i(TAG, "reachabilityRetryAttemptInterval=" + reachabilityRetryAttemptInterval);
        Log.i(TAG, "loggingEnabled=" + loggingEnabled);
        Log.i(TAG, "loggingQueueSize=" + loggingQueueSize);
    }    
    
    /*
     * Initialize the lorvolor webservice endpoint from the host ip, host port
     * and host protocol (http/https).
     */
    private void initEndPoints() {
        Properties properties = LORVOLOR_SDK_PROPERTIES;
        try {
            // Without Properties the static endpoint fields keep their earlier values, null on a
            // first run.
            if (properties != null) {
                HOST_PORT = LORVOLOR_SDK_PROPERTIES.getProperty("hostPort");
                HOST_PROTOCOL = LORVOLOR_SDK_PROPERTIES.getProperty("hostProtocol");
                APPLICATION_VERSION = LORVOLOR_SDK_PROPERTIES.getProperty("applicationVersion");
                HOST_IP = LORVOLOR_SDK_PROPERTIES.getProperty("ipAddress");

                if (HOST_PROTOCOL == null) {
                    HOST_PROTOCOL = "https";
                } else {
                    // Example: "HTTP" gives "http", while "ftp" gives "https".
                    HOST_PROTOCOL = (HOST_PROTOCOL.equalsIgnoreCase("http")) ? "http" : "https";
                }

                // The port goes into the URL only when hostPort is present; the protocol is kept
                // apart in HOST_PROTOCOL.
                if (HOST_PORT == null) {
                    HOST_URL = HOST_IP + LorvolorContext.MOBILE_CONTEXT;
                } else {
                    HOST_URL = HOST_IP + ":" + HOST_PORT + LorvolorContext.MOBILE_CONTEXT;
                }

                Log.i(TAG, "Host protocol=" + HOST_PROTOCOL);
                Log.i(TAG, "Host url=" + HOST_URL);
                Log.i(TAG, "Host ip=" + HOST_IP);
                Log.i(TAG, "Application version=" + APPLICATION_VERSION);
            }
        } catch (Exception exception) {
            // A failure here is only logged, so initialize goes on and initLorvolorSDK receives
            // whatever values were set before the failure.
            Log.e(TAG, "Failed to initialize lorvolor end point!", exception);
        }

    }

    private void initEncryptionSettings() {
        // Boolean.parseBoolean turns the flag off for any present value other than "true" ignoring
        // case; an absent key keeps the current value.
        if (LORVOLOR_SDK_PROPERTIES.getProperty("encryptedPasscode") != null) {
            isPasscodeEncryptionEnable = Boolean.parseBoolean(LORVOLOR_SDK_PROPERTIES.getProperty("encryptedPasscode"));
        }

        if (LORVOLOR_SDK_PROPERTIES.getProperty("encryptedPassword") != null) {
            isPasswordEncryptionEnable = Boolean.parseBoolean(LORVOLOR_SDK_PROPERTIES.getProperty("encryptedPassword"));
        }

        if (LORVOLOR_SDK_PROPERTIES.getProperty("mfaAnswerEncryption") != null) {
            isMfaEncryptionEnable = Boolean.parseBoolean(LORVOLOR_SDK_PROPERTIES.getProperty("mfaAnswerEncryption"));
        }

        if (LORVOLOR_SDK_PROPERTIES.getProperty("caseInsensitiveMfaAnswer") != null) {
            isMfaCaseInSensitive = Boolean.parseBoolean(LORVOLOR_SDK_PROPERTIES.getProperty("caseInsensitiveMfaAnswer"));
        }
    }

    /**
     * Order matters. Endpoints and encryption flags must be read before initLorvolorSDK, because
     * it passes HOST_URL, HOST_PROTOCOL and the flags on to the SDK. setLorvolorSDKProperties must
     * be called before this.
     */
    public void initialize() {
        // init application context
        initLorvolorApplicationContext();

        // init end points
        initEndPoints();

        // init encryption settings
        initEncryptionSettings();

        // init lorvolor SDK
        initLorvolorSDK();
    }

    /**
     * Credentials are kept in memory on the singleton and are set and read by callers.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceSecurityProfile(DeviceSecurityProfile deviceSecurityProfile) {
        this.deviceSecurityProfile = deviceSecurityProfile;
    }

    public DeviceSecurityProfile getDeviceSecurityProfile() {
        return deviceSecurityProfile;
    }

    /**
     * Only the passcode flag has a public getter and setter. A change made after initialize does
     * not reach the SDK until initLorvolorSDK runs again, and only initialize calls it.
     */
    public boolean isPasscodeEncryptionEnable() {
        return isPasscodeEncryptionEnable;
    }

    public void setPasscodeEncryptionEnable(boolean isPasscodeEncryptionEnable) {
        this.isPasscodeEncryptionEnable = isPasscodeEncryptionEnable;
    }

}
