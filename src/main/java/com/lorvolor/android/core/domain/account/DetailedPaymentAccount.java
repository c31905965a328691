/*
 * Pairs a payment account with a message object, read from JSON with unknown properties ignored.
 */
package com.lorvolor.android.core.domain.account;

import com.lorvolor.android.core.domain.Message;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This is a wrapper above PaymentAccount which just adds message fields
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class DetailedPaymentAccount
{
    /**
     * Holds a PaymentAccountData, so its balance URI syncing applies to the account held here.
     */
    private PaymentAccountData paymentAccount;

    private Message messageContent;

    public PaymentAccountData getPaymentAccount()
    {
        return paymentAccount;
    }

    public void setPaymentAccount(PaymentAccountData paymentAccount)
    {
        this.paymentAccount = paymentAccount;
    }

    public Message getMessageContent()
    {
        return messageContent;
    }

    public void setMessageContent(Message messageContent)
    {
        this.messageContent = messageContent;
    }

}
