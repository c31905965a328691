package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.springframework.util.StringUtils;

/**
 * This class models device profile in core services.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Device {

    private String deviceId;
    private String deviceProfileUri;
    private String deviceDescription;
    private String deviceTypeName;
    @JsonIgnore
    private String deviceTypeUri;
    private DeviceFingerprint deviceFingerprint;

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId
     *            the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return the deviceProfileUri
     */
    public String getDeviceProfileUri() {
        return deviceProfileUri;
    }

    /**
     * @param deviceProfileUri
     *            the deviceProfileUri to set
     */
    public void setDeviceProfileUri(String deviceProfileUri) {
        this.deviceProfileUri = deviceProfileUri;
    }

    /**
     * @return the deviceDescription
     */
    public String getDeviceDescription() {
        return deviceDescription;
    }

    /**
     * @param deviceDescription
     *            the deviceDescription to set
     */
    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    /**
     * @param deviceTypeName
     *            the deviceTypeName to set
     */
    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    /**
     * @return the deviceTypeName
     */
    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    /**
     * deviceId must contain non-whitespace text, while deviceTypeName only has to be non-null, so
     * an empty type name is allowed. Anything else throws IllegalArgumentException. Unlike the
     * no-argument constructor, this one leaves deviceFingerprint null.
     */
    public Device(String deviceId, String deviceTypeName) {
        if (!StringUtils.hasText(deviceId) || deviceTypeName == null) {
            throw new IllegalArgumentException("Device arguements are empty or null");
        }
        this.deviceId = deviceId;
        this.deviceTypeName = deviceTypeName;
    }

    /**
     * Starts with an empty DeviceFingerprint, so getDeviceFingerprint is non-null until
     * setDeviceFingerprint replaces it.
     */
    public Device() {
        this.deviceFingerprint = new DeviceFingerprint();
    }

    /**
     * @return the deviceFingerprint
     */
    public DeviceFingerprint getDeviceFingerprint() {
        return deviceFingerprint;
    }

    /**
     * @param deviceFingerprint
     *            the deviceFingerprint to set
     */
    public void setDeviceFingerprint(DeviceFingerprint deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    /**
     * @return the deviceTypeUri
     */
    public String getDeviceTypeUri() {
        return deviceTypeUri;
    }

    /**
     * @param deviceTypeUri
     *            the deviceTypeUri to set
     */
    public void setDeviceTypeUri(String deviceTypeUri) {
        this.deviceTypeUri = deviceTypeUri;
    }

    /**
     * deviceTypeUri is left out. DeviceFingerprint has no toString of its own, so it prints as the
     * default Object form.
     */
    @Override
    public String toString() {
        return "Device : [deviceId=" + deviceId + ", deviceTypeName=" + deviceTypeName + ", deviceProfileUri=" + deviceProfileUri + ", deviceDescription=" + deviceDescription
                + ", deviceFingerprint=" + deviceFingerprint + "]";
    }

}
