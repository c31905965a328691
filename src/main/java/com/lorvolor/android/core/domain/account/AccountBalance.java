/*
 * Holds the balance and available credit for one payment account, with an error code and message,
 * as Jackson maps them from JSON.
 */
package com.lorvolor.android.core.domain.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBalance
{
    /**
     * The JSON key accountUri fills this field; PaymentAccountData overwrites it with its own URI
     * when the balance is attached.
     */
    @JsonProperty("accountUri")
    private String paymentAccountUri;
    /**
     * The amounts are Doubles that stay null when absent, while the primitive balanceErrorCode
     * defaults to 0.
     */
    private Double availableBalance;
    private Double availableCredit;
    private String balanceAsOfDate;
    private int balanceErrorCode;

    private String balanceErrorMessage;

    public String getPaymentAccountUri()
    {
        return paymentAccountUri;
    }

    public void setPaymentAccountUri(String paymentAccountUri)
    {
        this.paymentAccountUri = paymentAccountUri;
    }

    public Double getAvailableBalance()
    {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance)
    {
        this.availableBalance = availableBalance;
    }

    public Double getAvailableCredit()
    {
        return availableCredit;
    }

    public void setAvailableCredit(Double availableCredit)
    {
        this.availableCredit = availableCredit;
    }

    public String getBalanceAsOfDate()
    {
        return balanceAsOfDate;
    }

    public void setBalanceAsOfDate(String balanceAsOfDate)
    {
        this.balanceAsOfDate = balanceAsOfDate;
    }

    public int getBalanceErrorCode()
    {
        return balanceErrorCode;
    }

    public void setBalanceErrorCode(int balanceErrorCode)
    {
        this.balanceErrorCode = balanceErrorCode;
    }

    public String getBalanceErrorMessage()
    {
        return balanceErrorMessage;
    }

    public void setBalanceErrorMessage(String balanceErrorMessage)
    {
        this.balanceErrorMessage = balanceErrorMessage;
    }
}
