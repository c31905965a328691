/*
 * Wraps the billingAddresses JSON array as a list of Address beans; the list stays null when the
 * property is missing.
 */
package com.lorvolor.android.core.domain;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingAddressList {

    private List<Address> billingAddresses;

    public List<Address> getBillingAddresses() {
        return billingAddresses;
    }

    public void setBillingAddresses(List<Address> billingAddresses) {
        this.billingAddresses = billingAddresses;
    }
}
