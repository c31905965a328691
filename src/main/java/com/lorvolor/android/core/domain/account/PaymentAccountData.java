/*
 * Describes one payment account: type and network descriptions and URIs, additional data,
 * verification status, state and balance. Jackson ignores unknown properties on read and leaves
 * out null fields on write. additionalData starts as an empty list, so it is written as an empty
 * array unless set to null. Two setters keep the attached AccountBalance pointing at this
 * account's URI, whichever of the two runs first.
 */
package com.lorvolor.android.core.domain.account;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PaymentAccountData
{
    /**
     * Description
     */
    private String paymentAccountNetworkTypeDescription;

    /**
     * Description
     */
    private String paymentAccountTypeDescription;

    /**
     * URI
     */
    private String paymentAccountUri;

    /**
     * URI
     */
    private String paymentAccountTypeUri;

    /**
     * URI
     */
    private String paymentAccountNetworkTypeUri;

    /**
     * List of additional data
     */
    private List<AdditionalData> additionalData = new ArrayList<>();

    /**
     * On/Off value
     */
    private Boolean balanceUpdates;

    /**
     * Verification status
     */
    private String accountVerificationStatus;

    /**
     * Indicates if the mobile device shall display this payment account's verification warning
     */
    private Boolean displayWarning;

    /**
     * Payment account state
     */
    private String paymentAccountState;

    /**
     * AccountBalance
     */
    private AccountBalance accountBalance;

    public String getPaymentAccountNetworkTypeDescription()
    {
        return paymentAccountNetworkTypeDescription;
    }

    public void setPaymentAccountNetworkTypeDescription(String paymentAccountNetworkTypeDescription)
    {
        this.paymentAccountNetworkTypeDescription = paymentAccountNetworkTypeDescription;
    }

    public String getPaymentAccountTypeDescription()
    {
        return paymentAccountTypeDescription;
    }

    public void setPaymentAccountTypeDescription(String paymentAccountTypeDescription)
    {
        this.paymentAccountTypeDescription = paymentAccountTypeDescription;
    }

    public String getPaymentAccountUri()
    {
        return paymentAccountUri;
    }

    /**
     * Also pushes the new URI into the current balance, so a balance set earlier stays in sync.
     */
    public void setPaymentAccountUri(String paymentAccountUri)
    {
        this.paymentAccountUri = paymentAccountUri;
        if(accountBalance!=null){
        accountBalance.setPaymentAccountUri(paymentAccountUri);
        }
    }

    public String getPaymentAccountTypeUri()
    {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(String paymentAccountTypeUri)
    {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    public String getPaymentAccountNetworkTypeUri()
    {
        return paymentAccountNetworkTypeUri;
    }

    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
    {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }

    /**
     * Returns the field itself, so additions to it change this account.
     */
    public List<AdditionalData> getAdditionalData()
    {
        return additionalData;
    }

    public void setAdditionalData(List<AdditionalData> additionalData)
    {
        this.additionalData = additionalData;
    }

    /**
     * The Boolean fields use null for "not given", and under NON_NULL a null is left out of the
     * JSON.
     */
    public Boolean getBalanceUpdates()
    {
        return balanceUpdates;
    }

    public void setBalanceUpdates(Boolean balanceUpdates)
    {
        this.balanceUpdates = balanceUpdates;
    }

    public String getAccountVerificationStatus()
    {
        return accountVerificationStatus;
    }

    public void setAccountVerificationStatus(String accountVerificationStatus)
    {
        this.accountVerificationStatus = accountVerificationStatus;
    }

    public Boolean getDisplayWarning()
    {
        return displayWarning;
    }

    public void setDisplayWarning(Boolean displayWarning)
    {
        this.displayWarning = displayWarning;
    }

    public String getPaymentAccountState()
    {
        return paymentAccountState;
    }

    public void setPaymentAccountState(String paymentAccountState)
    {
        this.paymentAccountState = paymentAccountState;
    }

    /**
     * Copies this account's URI into the balance, overwriting the URI the balance carried.
     * Example: if setAccountBalance runs first, the balance gets null, and a later
     * setPaymentAccountUri("u1") pushes "u1". In the other order the balance copies "u1" here, so
     * both orders end with "u1". A later direct change to the balance's URI does not flow back
     * here.
     */
    public void setAccountBalance(AccountBalance accountBalance)
    {
        this.accountBalance = accountBalance;
        if(accountBalance!=null){
            accountBalance.setPaymentAccountUri(paymentAccountUri);
        }
    }

    public AccountBalance getAccountBalance()
    {
        return accountBalance;
    }

}
