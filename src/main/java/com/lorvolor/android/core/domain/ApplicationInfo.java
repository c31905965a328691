/*
 * Holds an app version and signature for JSON binding, with unknown incoming properties ignored.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ApplicationInfo {

    private String appVersion;

    private String appSignature;

    /**
     * Always returns the same literal, and setSdkVersion discards its argument, so a deserialized
     * value never replaces it.
     */
    public String getSdkVersion() {
        return "4.4.0.5";
    }

    public void setSdkVersion(String sdkVersion) {
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppSignature() {
        return this.appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

}
