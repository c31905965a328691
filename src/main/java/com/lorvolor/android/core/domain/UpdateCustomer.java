/*
 * Carries a customer update for Jackson to write or read as JSON: username, first and last name,
 * email, phone, and a free-form map of extra string entries. Nothing is validated here, and fields
 * left unset stay null.
 */
package com.lorvolor.android.core.domain;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateCustomer {

    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /**
     * Keys and values are both strings. The setter keeps the caller's map itself, not a copy, so
     * later changes to that map show through the getter.
     */
    private Map<String, String> additionalCustomerInformation;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public Map<String, String> getAdditionalCustomerInformation() {
        return additionalCustomerInformation;
    }

    public void setAdditionalCustomerInformation(Map<String, String> additionalCustomerInformation) {
        this.additionalCustomerInformation = additionalCustomerInformation;
    }
}
