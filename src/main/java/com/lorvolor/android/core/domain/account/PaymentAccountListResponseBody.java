/*
 * Wraps the list of payment accounts in a response body; the no-argument constructor lets Jackson
 * create it before filling the list.
 */
package com.lorvolor.android.core.domain.account;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountListResponseBody
{
    /**
     * Package-private with no default, so it is null until a setter, the constructor or Jackson
     * fills it.
     */
    List<PaymentAccountData> paymentAccounts;

    public PaymentAccountListResponseBody()
    {
    }

    public PaymentAccountListResponseBody(List<PaymentAccountData> paymentAccounts)
    {
        this.paymentAccounts = paymentAccounts;
    }

    public List<PaymentAccountData> getPaymentAccounts()
    {
        return paymentAccounts;
    }

    public void setPaymentAccounts(List<PaymentAccountData> paymentAccounts)
    {
        this.paymentAccounts = paymentAccounts;
    }
}
