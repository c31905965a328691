/*
 * Pairs a payment network type's URI with its name, read from JSON with unknown properties
 * ignored; it forms the network half of a TenderType, beside the PaymentAccountType that gives the
 * account half.
 */
package com.lorvolor.android.core.domain.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentNetworkType
{
    private String paymentAccountNetworkTypeUri;
    private String paymentAccountNetworkTypeName;

    public String getPaymentAccountNetworkTypeName()
    {
        return paymentAccountNetworkTypeName;
    }

    public void setPaymentAccountNetworkTypeName(String paymentAccountNetworkTypeName)
    {
        this.paymentAccountNetworkTypeName = paymentAccountNetworkTypeName;
    }

    public String getPaymentAccountNetworkTypeUri()
    {
        return paymentAccountNetworkTypeUri;
    }

    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
    {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }
}
