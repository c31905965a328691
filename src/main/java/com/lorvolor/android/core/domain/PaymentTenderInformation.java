/*
 * Holds the account type and the network type of a payment tender, each as a display name paired
 * with a URI. Jackson fills the four string properties through the setters and skips any unknown
 * JSON properties.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTenderInformation {

    /**
     * Each name and URI is stored on its own; nothing checks that a name matches its URI, and any
     * of the four stays null if the input leaves it out.
     */
    private String accountTypeName;
    private String accountTypeUri;
    private String networkTypeName;
    private String networkTypeUri;

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getAccountTypeUri() {
        return accountTypeUri;
    }

    public void setAccountTypeUri(String accountTypeUri) {
        this.accountTypeUri = accountTypeUri;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public String getNetworkTypeUri() {
        return networkTypeUri;
    }

    public void setNetworkTypeUri(String networkTypeUri) {
        this.networkTypeUri = networkTypeUri;
    }
}
