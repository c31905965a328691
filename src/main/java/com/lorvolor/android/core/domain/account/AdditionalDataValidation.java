/*
 * Holds a minimum length, a maximum length and a regex pattern string read by Jackson. Nothing
 * here applies them. The lengths are primitive ints, so a missing bound reads as 0, and the regex
 * stays null when it is absent.
 */
package com.lorvolor.android.core.domain.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdditionalDataValidation {

    private int minLength;
    private int maxLength;
    private String regex;

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }
}
