package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This class models the possible MFA questions from the core services.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class MFAQuestionList {

    /**
     * Starts empty, but the setter may replace it with null. The getter returns the live list, not
     * a copy.
     */
    private List<String> mfaQuestions = new ArrayList<String>();

    /**
     * @return the mfaQuestions
     */
    public List<String> getMfaQuestions() {
        return this.mfaQuestions;
    }

    /**
     * @param mfaQuestions
     *            the mfaQuestions to set
     */
    public void setMfaQuestions(List<String> mfaQuestions) {
        this.mfaQuestions = mfaQuestions;
    }

}
