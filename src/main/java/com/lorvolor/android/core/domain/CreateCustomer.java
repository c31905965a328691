/*
 * A request bean for creating a customer, bound to JSON by Jackson through its getters and
 * setters. It carries credentials with their confirmations, name and contact fields, and two
 * string maps. Nothing here checks that the confirmation fields match, and no value is validated.
 */
package com.lorvolor.android.core.domain;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateCustomer {

    private String username;
    /**
     * password and confirmPassword are held as plain Strings on this object and are serialized
     * like any other property.
     */
    private String password;
    private String confirmPassword;
    /**
     * passcode is a separate credential from password and has its own confirmation field.
     */
    private String passcode;
    private String confirmPasscode;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * Maps each MFA question to its answer. With String keys a question appears only once, and a
     * repeated key in the JSON keeps the last value.
     */
    private Map<String, String> mfaQuestionAnswers;
    /**
     * Free-form extra attributes as string pairs, the same shape Customer carries.
     */
    private Map<String, String> additionalCustomerInformation;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getConfirmPasscode() {
        return confirmPasscode;
    }

    public void setConfirmPasscode(String confirmPasscode) {
        this.confirmPasscode = confirmPasscode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Map<String, String> getMfaQuestionAnswers() {
        return mfaQuestionAnswers;
    }

    public void setMfaQuestionAnswers(Map<String, String> mfaQuestionAnswers) {
        this.mfaQuestionAnswers = mfaQuestionAnswers;
    }

    public Map<String, String> getAdditionalCustomerInformation() {
        return additionalCustomerInformation;
    }

    public void setAdditionalCustomerInformation(Map<String, String> additionalCustomerInformation) {
        this.additionalCustomerInformation = additionalCustomerInformation;
    }
}
