package com.lorvolor.android.core.domain.mobilecash;

import com.lorvolor.android.core.enums.mobilecash.CashAccessType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson skips JSON fields this class has no property for instead of failing, so extra server
 * fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashAccessDetail {

    private CashAccessType cashAccessType;
    /**
     * A primitive, so a missing amount reads as 0.0 and cannot be told apart from an explicit
     * zero.
     */
    private double cashAmount;
    private String accountUri;

    /**
     * Get cash access type.
     *
     * @return cash access type.
     */
    public CashAccessType getCashAccessType() {
        return cashAccessType;
    }

    /**
     * Set cash access type.
     *
     * @param cashAccessType cash access type.
     */
    public void setCashAccessType(CashAccessType cashAccessType) {
        this.cashAccessType = cashAccessType;
    }

    /**
     * Get cash amount.
     *
     * @return cash amount.
     */
    public double getCashAmount() {
        return cashAmount;
    }

    /**
     * Set cash amount.
     *
     * @param cashAmount cash amount.
     */
    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    /**
     * Get account uri.
     *
     * @return account uri.
     */
    public String getAccountUri() {
        return accountUri;
    }

    /**
     * Set account uri.
     *
     * @param accountUri account uri.
     */
    public void setAccountUri(String accountUri) {
        this.accountUri = accountUri;
    }
}
