/*
 * A customer record bean bound with Jackson. It nests ContactInformation, which in turn nests an
 * Address, and keeps extra attributes as a string map.
 */
package com.lorvolor.android.core.domain;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer {

    /**
     * customerUri is an opaque string as received; nothing here parses it.
     */
    private String customerUri;
    /**
     * This is a Boolean rather than a boolean, so an absent active property stays null instead of
     * becoming false; test for null before unboxing.
     */
    private Boolean active;
    private String firstName;
    private String lastName;
    private String username;
    private ContactInformation contactInformation;
    /**
     * Unlike properties of this class, unknown keys inside this map are kept, because they bind as
     * map entries.
     */
    private Map<String, String> additionalCustomerInformation;

    public String getCustomerUri() {
        return customerUri;
    }

    public void setCustomerUri(String customerUri) {
        this.customerUri = customerUri;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        this.contactInformation = contactInformation;
    }

    public Map<String, String> getAdditionalCustomerInformation() {
        return additionalCustomerInformation;
    }

    public void setAdditionalCustomerInformation(Map<String, String> additionalCustomerInformation) {
        this.additionalCustomerInformation = additionalCustomerInformation;
    }
}
