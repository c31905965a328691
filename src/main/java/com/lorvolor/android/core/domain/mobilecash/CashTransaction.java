package com.lorvolor.android.core.domain.mobilecash;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON fields are skipped, and a transaction parsed without either part returns null from
 * that getter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashTransaction {

    /**
     * The setters store the caller's object itself, so later changes to that object are seen
     * through this transaction.
     */
    private TransactionKey transactionKey;
    private CashAccessDetail cashAccessDetail;

    /**
     * Get a cash transaction key.
     *
     * @return transaction key.
     */
    public TransactionKey getTransactionKey() {
        return transactionKey;
    }

    /**
     * Set a cash transaction key.
     *
     * @param transactionKey transaction key.
     */
    public void setTransactionKey(TransactionKey transactionKey) {
        this.transactionKey = transactionKey;
    }

    /**
     * Get a cash access detail.
     *
     * @return cash access detail.
     */
    public CashAccessDetail getCashAccessDetail() {
        return cashAccessDetail;
    }

    /**
     * Set a cash access detail.
     *
     * @param cashAccessDetail cash access detail.
     */
    public void setCashAccessDetail(CashAccessDetail cashAccessDetail) {
        this.cashAccessDetail = cashAccessDetail;
    }
}
