/*
 * Pairs a payment account type's URI with its display name, read from JSON with unknown properties
 * ignored; TenderType holds one of these next to a network type.
 */
package com.lorvolor.android.core.domain.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountType
{
    private String paymentAccountTypeUri;
    private String paymentAccountTypeName;

    public String getPaymentAccountTypeUri()
    {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(String paymentAccountTypeUri)
    {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    public String getPaymentAccountTypeName()
    {
        return paymentAccountTypeName;
    }

    public void setPaymentAccountTypeName(String paymentAccountTypeName)
    {
        this.paymentAccountTypeName = paymentAccountTypeName;
    }
}
