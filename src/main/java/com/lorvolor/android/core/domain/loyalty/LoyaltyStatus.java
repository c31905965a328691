/*
 * Reports whether a customer is registered.
 */
package com.lorvolor.android.core.domain.loyalty;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltyStatus {
    /**
     * Defaults to false when absent. Jackson reads the property "customerRegistered" through the
     * isCustomerRegistered getter.
     */
    private boolean customerRegistered;

    public boolean isCustomerRegistered() {
        return customerRegistered;
    }

    public void setCustomerRegistered(boolean customerRegistered) {
        this.customerRegistered = customerRegistered;
    }
}
