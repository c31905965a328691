/*
 * Bundles what is exchanged about the app and device: application info, user credentials and a
 * device, while the Android context and a question and answer are kept out of JSON. Both
 * constructors start with a fresh UserCredentials and a Device whose fingerprint already exists,
 * so callers can fill nested fields without null checks. Application info starts null and must be
 * set by the caller.
 */
package com.lorvolor.android.core.domain;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceSecurityProfile {

    private ApplicationInfo applicationInfo;

    /**
     * Separate from the question and answer held inside the device fingerprint; nothing here
     * copies one into the other.
     */
    @JsonIgnore
    private QuestionAndAnswer questionAndAnswer;

    /**
     * Used only at runtime and never serialized; it stays null after the no-argument constructor,
     * which is the one the JSON mapper uses, so code that needs it after deserialization must set
     * it first.
     */
    @JsonIgnore
    private Context applicationContext = null;

    private UserCredentials userCredentials;
    private Device device;

    public DeviceSecurityProfile() {
        userCredentials = new UserCredentials();
        device = new Device();
    }

    public DeviceSecurityProfile(Context context) {
        this.applicationContext = context;
        userCredentials = new UserCredentials();
        device = new Device();
    }

    @JsonIgnore
    public QuestionAndAnswer getQuestionAndAnswer() {
        return this.questionAndAnswer;
    }

    @JsonIgnore
    public void setQuestionAndAnswer(QuestionAndAnswer questionAndAnswer) {
        this.questionAndAnswer = questionAndAnswer;
    }

    public ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    @JsonIgnore
    public Context getApplicationContext() {
        return this.applicationContext;
    }

    @JsonIgnore
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * @return the userCredentials
     */
    public UserCredentials getUserCredentials() {
        return this.userCredentials;
    }

    /**
     * @param userCredentials
     *            the userCredentials to set
     */
    public void setUserCredentials(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;
    }

    /**
     * @return the device
     */
    public Device getDevice() {
        return this.device;
    }

    /**
     * @param device
     *            the device to set
     */
    public void setDevice(Device device) {
        this.device = device;
    }

}
