package com.lorvolor.android.config;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This is a singleton class, that sets up user specific configuration parameters for the app.
 */
public class LorvolorApplicationConfig {
    private static LorvolorApplicationConfig lorvolorApplicationConfig;

    private HostContext hostContext;
    private String deviceTypeUri;
    private String DEVICE_TYPE_NAME = "android";
    public final int IMAGE_DOWNLOAD_THREAD_POOL_SIZE = 5;
    public final int PAYMENT_ACCOUNT_DOWNLOAD_POOL_SIZE = 5;
    public final int HTTP_CLIENT_REQUEST_TIMEOUT = 120000;
    public final int HTTP_CLIENT_REQUEST_RETRY_COUNT = 3;
    private boolean encryptPassword = true;
    private boolean encryptPasscode = true;
    private boolean encryptMFAAnswer = true;
    private boolean mfaAnswerCaseSensitive = false;
    private List<X509CertPinInfo> pinningCertInfo;

    /**
     * The key to lookup the configuration value for encrypting passwords in the properties
     */
    public static final String PASSWORD_ENCRYPTION_KEY = "lorvolor.mobile.sdk.password.hash.enable";

    /**
     * The key to lookup the configuration value for encrypting passcode in the properties
     */
    public static final String PASSCODE_ENCRYPTION_KEY = "lorvolor.mobile.sdk.passcode.hash.enable";
    /**
     * The key to lookup the configuration value for encrypting MFA answers in the properties
     */
    public static final String MFA_ANSWER_ENCRYPTION_KEY = "lorvolor.mobile.sdk.mfa.hash.enable";
    /**
     * The key to lookup the configuration value for setting MFA answers as case sensitive in the properties
     */
    public static final String MFA_ANSWER_CASE_SENSITIVITY_KEY = "lorvolor.mobile.sdk.mfa.case.sensitivity.enable";

    /**
     * The key to lookup the configuration value for a hard coded SSL Pinning certificate data in the properties
     */
    @Deprecated
    public static final String PIN_CERTIFICATE_DATA_KEY = "lorvolor.mobile.sdk.certificate.pin.data";

    /**
     * This method is used as a single point of initialization for all the user specific configuration parameters
     */
    LorvolorApplicationConfig() {
        //Default Constructor
    }

    public void setupLorvolorApplicationConfig(String serverHost, String protocol) {
        if (lorvolorApplicationConfig.hostContext == null) {
            lorvolorApplicationConfig.hostContext = new HostContext(serverHost, protocol);
        } else {
            lorvolorApplicationConfig.hostContext.setHost(serverHost);
            lorvolorApplicationConfig.hostContext.setProtocol(protocol);
        }
        lorvolorApplicationConfig.DEVICE_TYPE_NAME = DEVICE_TYPE_NAME;
    }

    public void setupLorvolorApplicationConfig(String serverHost, String protocol, Properties paydaintSDKConfigProps) {
        if (lorvolorApplicationConfig.hostContext == null) {
            lorvolorApplicationConfig.hostContext = new HostContext(serverHost, protocol);
        } else {
            lorvolorApplicationConfig.hostContext.setHost(serverHost);
            lorvolorApplicationConfig.hostContext.setProtocol(protocol);
        }

        // add additional configuration properties here
        if (paydaintSDKConfigProps != null) {
            if (paydaintSDKConfigProps.containsKey(PASSWORD_ENCRYPTION_KEY)) {
                encryptPassword = (Boolean) paydaintSDKConfigProps.get(PASSWORD_ENCRYPTION_KEY);
            }
            if (paydaintSDKConfigProps.containsKey(PASSCODE_ENCRYPTION_KEY)) {
                encryptPasscode = (Boolean) paydaintSDKConfigProps.get(PASSCODE_ENCRYPTION_KEY);
            }
            if (paydaintSDKConfigProps.containsKey(MFA_ANSWER_ENCRYPTION_KEY)) {
                encryptMFAAnswer = (Boolean) paydaintSDKConfigProps.get(MFA_ANSWER_ENCRYPTION_KEY);
            }
            if (paydaintSDKConfigProps.containsKey(MFA_ANSWER_CASE_SENSITIVITY_KEY)) {
                mfaAnswerCaseSensitive = (Boolean) paydaintSDKConfigProps.get(MFA_ANSWER_CASE_SENSITIVITY_KEY);
            }
        }
        lorvolorApplicationConfig.DEVICE_TYPE_NAME = DEVICE_TYPE_NAME;
    }

    public static LorvolorApplicationConfig getLorvolorApplicationConfig() {
        // Synchronized check and set so only one instance is ever created
        synchronized (LorvolorApplicationConfig.class) {
            if (lorvolorApplicationConfig == null) {
                lorvolorApplicationConfig = new LorvolorApplicationConfig();
                /* Setup default Pinning Info */
                lorvolorApplicationConfig.pinningCertInfo = new ArrayList<X509CertPinInfo>(0);

                lorvolorApplicationConfig.pinningCertInfo.add(new X509CertPinInfo("RSA",
                        new byte[]{}, (short) 1));
                lorvolorApplicationConfig.pinningCertInfo.add(new X509CertPinInfo("RSA",
                        new byte[]{}, (short) 1));
                lorvolorApplicationConfig.pinningCertInfo.add(new X509CertPinInfo("RSA",
                        new byte[]{}, (short) 1));
            }
        }
        return lorvolorApplicationConfig;
    }

    /**
     * Method used to get the host context configured for the SDK
     *
     * @return the configured hostContext
     */
    public HostContext getHostContext() {
        if (hostContext == null) {
            throw new LorvolorClientException(LorvolorClientException.HOST_CONTEXT_REQUIRED, "hostContext is null", "hostContext is not set");
        }
        return lorvolorApplicationConfig.hostContext;
    }

    public void setHostContext(String serverHost, String protocol) {
        if (lorvolorApplicationConfig.hostContext == null) {
            lorvolorApplicationConfig.hostContext = new HostContext(serverHost, protocol);
        } else {
            lorvolorApplicationConfig.hostContext.setHost(serverHost);
            lorvolorApplicationConfig.hostContext.setProtocol(protocol);
        }
    }

    public String getDeviceTypeUri() {
        if (lorvolorApplicationConfig.DEVICE_TYPE_NAME == null) {
            throw new LorvolorClientException(LorvolorClientException.DEVICE_TYPE_REQUIRED, "device type is null", "device type uri not set");
        }
        return deviceTypeUri;
    }

    public void setDeviceTypeUri(String deviceTypeUri) {
        this.deviceTypeUri = deviceTypeUri;
    }

    public String getDeviceTypeName() {
        if (DEVICE_TYPE_NAME == null) {
            throw new LorvolorClientException(LorvolorClientException.DEVICE_TYPE_REQUIRED, "device type is null", "device type name not set");
        }
        return DEVICE_TYPE_NAME;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        DEVICE_TYPE_NAME = deviceTypeName;
    }

    public boolean isEncryptPassword() {
        return encryptPassword;
    }

    public boolean isEncryptPasscode() {
        return encryptPasscode;
    }

    public boolean isEncryptMFAAnswer() {
        return encryptMFAAnswer;
    }

    public boolean isMfaAnswerCaseSensitive() {
        return mfaAnswerCaseSensitive;
    }

    public List<X509CertPinInfo> getPinningCertInfo() {
        return pinningCertInfo;
    }

    public static class X509CertPinInfo {
        public String authType;
        public byte[] fingerprint;
        public short chainPosition;

        public X509CertPinInfo(String authType, byte[] fingerprint) {
            this.authType = authType;
            this.fingerprint = fingerprint;
        }

        public X509CertPinInfo(String authType, byte[] fingerprint, short chainPosition) {
            this.authType = authType;
            this.fingerprint = fingerprint;
            this.chainPosition = chainPosition;
        }
    }
}
