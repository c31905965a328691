/*
 * Carries question-to-answer pairs for an update of the answers.
 */
package com.lorvolor.android.core.domain;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateMFAAnswers
{

    private Map<String, String> mfaQuestionAnswers;

    public UpdateMFAAnswers(){
        // A LinkedHashMap keeps answers in the order they were put, and that is the order they
        // serialize in; the setter may swap in a map without that ordering.
        mfaQuestionAnswers = new LinkedHashMap<String, String>();
    }

    public void setMfaQuestionAnswers(Map<String, String> mfaQuestionAnswers)
    {
        this.mfaQuestionAnswers = mfaQuestionAnswers;
    }

    public Map<String, String> getMfaQuestionAnswers()
    {
        return mfaQuestionAnswers;
    }
}
