/*
 * Password rules received as JSON: length bounds, a required flag, per-class requirements for
 * lowercase, numeric and uppercase characters, and a string of allowed characters. The class only
 * carries these values; nothing here applies them to a password or checks that the minimum does
 * not exceed the maximum.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordConfiguration {

    /**
     * These are primitive ints, so a bound missing from the JSON reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int passwordMaxLength;
    private int passwordMinLength;
    /**
     * All flags are primitive booleans and default to false when absent.
     */
    private boolean required;
    private boolean requiredLowercaseCharacters;
    private boolean requiredNumericCharacters;
    private boolean requiredUppercaseCharacters;
    /**
     * validCharacters holds the allowed characters as one String and is null when the property is
     * absent.
     */
    private String validCharacters;

    public int getPasswordMaxLength() {
        return passwordMaxLength;
    }

    public void setPasswordMaxLength(int passwordMaxLength) {
        this.passwordMaxLength = passwordMaxLength;
    }

    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequiredLowercaseCharacters() {
        return requiredLowercaseCharacters;
    }

    public void setRequiredLowercaseCharacters(boolean requiredLowercaseCharacters) {
        this.requiredLowercaseCharacters = requiredLowercaseCharacters;
    }

    public boolean isRequiredNumericCharacters() {
        return requiredNumericCharacters;
    }

    public void setRequiredNumericCharacters(boolean requiredNumericCharacters) {
        this.requiredNumericCharacters = requiredNumericCharacters;
    }

    public boolean isRequiredUppercaseCharacters() {
        return requiredUppercaseCharacters;
    }

    public void setRequiredUppercaseCharacters(boolean requiredUppercaseCharacters) {
        this.requiredUppercaseCharacters = requiredUppercaseCharacters;
    }

    public String getValidCharacters() {
        return validCharacters;
    }

    public void setValidCharacters(String validCharacters) {
        this.validCharacters = validCharacters;
    }
}
