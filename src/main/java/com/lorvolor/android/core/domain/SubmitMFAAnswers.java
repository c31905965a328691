/*
 * Bundles a username, a submit type and the MFA answers to send, mapping each question string to
 * its answer string.
 */
package com.lorvolor.android.core.domain;

import com.elravan.lorvolor.model.MFAAnswersSubmitType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitMFAAnswers {

    private String username;
    private MFAAnswersSubmitType mfaAnswersSubmitType;
    /**
     * Starts as an empty LinkedHashMap, so answers keep their insertion order and callers can add
     * to the live map from the getter without a null check. setMfaQuestionAnswers replaces the
     * map, possibly with null.
     */
    private Map<String, String> mfaQuestionAnswers = new LinkedHashMap<>();


    public void setMfaQuestionAnswers(Map<String, String> mfaQuestionAnswers) {
        this.mfaQuestionAnswers = mfaQuestionAnswers;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public MFAAnswersSubmitType getMfaAnswersSubmitType() {
        return mfaAnswersSubmitType;
    }

    public void setMfaAnswersSubmitType(MFAAnswersSubmitType mfaAnswersSubmitType) {
        this.mfaAnswersSubmitType = mfaAnswersSubmitType;
    }

    public Map<String, String> getMfaQuestionAnswers() {
        return mfaQuestionAnswers;
    }
}
