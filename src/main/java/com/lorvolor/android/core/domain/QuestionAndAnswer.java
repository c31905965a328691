/*
 * One security question with its answer, bound to JSON by Jackson.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionAndAnswer {

    private String securityQuestion;
    private String securityAnswer;

    /**
     * Jackson needs this no-argument constructor to create the object before calling the setters.
     */
    public QuestionAndAnswer() {
    }

    /**
     * Prefills only the question; securityAnswer stays null until setSecurityAnswer is called.
     */
    public QuestionAndAnswer(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }
}
