package com.lorvolor.android.core.domain.mobilecash;

import com.lorvolor.android.core.enums.mobilecash.CashAccessType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON fields are ignored rather than rejected, and every field may be null after parsing
 * since none is required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashAccessResult {

    private String accountUri;
    private CashAccessType cashAccessType;
    /**
     * Boxed, unlike the amount in CashAccessDetail, so an absent amount stays null; unboxing it
     * into a double without a check throws NullPointerException.
     */
    private Double cashAmount;
    /**
     * Stored as given, with no check that it is a valid currency code.
     */
    private String currencyCode;
    private String lorvolorTransactionRefId;
    /**
     * Kept as the raw text received; nothing here parses or checks its format, so callers must
     * parse it themselves.
     */
    private String transactionDate;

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
    public Double getCashAmount() {
        return cashAmount;
    }

    /**
     * Set cash amount.
     *
     * @param cashAmount cash amount.
     */
    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    /**
     * Get currency code.
     *
     * @return currency code.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Set currency code.
     *
     * @param currencyCode currency code.
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Get lorvolor transaction ref id.
     *
     * @return lorvolor transaction ref id.
     */
    public String getLorvolorTransactionRefId() {
        return lorvolorTransactionRefId;
    }

    /**
     * Set lorvolor transaction ref id.
     *
     * @param lorvolorTransactionRefId lorvolor transaction ref id.
     */
    public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
        this.lorvolorTransactionRefId = lorvolorTransactionRefId;
    }

    /**
     * Get transaction date.
     *
     * @return transaction date.
     */
    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * Set transaction date.
     *
     * @param transactionDate transaction date.
     */
    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
