/*
 * A contact details bean for JSON binding that nests an Address under addressInformation; Customer
 * holds one of these as its contactInformation.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The nested Address carries its own ignoreUnknown annotation, so unknown fields are skipped at
 * both levels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactInformation {

    private String email;
    /**
     * phone is a plain String with no format enforced here.
     */
    private String phone;
    private Address addressInformation;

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

    public Address getAddressInformation() {
        return addressInformation;
    }

    public void setAddressInformation(Address addressInformation) {
        this.addressInformation = addressInformation;
    }
}
