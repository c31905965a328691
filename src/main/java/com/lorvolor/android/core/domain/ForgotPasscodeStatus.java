/*
 * A response bean for the forgot-passcode flow: a message plus a list of MFA question strings, the
 * same shape as ForgotPasswordStatus.
 */
package com.lorvolor.android.core.domain;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForgotPasscodeStatus {

    private String message;
    /**
     * Holds question texts only, in JSON order; the list is null when absent.
     */
    private List<String> mfaQuestions;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getMfaQuestions() {
        return mfaQuestions;
    }

    public void setMfaQuestions(List<String> mfaQuestions) {
        this.mfaQuestions = mfaQuestions;
    }
}
