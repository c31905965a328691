/*
 * Lists eleven transaction subtypes, from payment and sale to non-reference refund and credit.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum TransactionSubType {

    PAYMENT,
    REFUND,
    CASH_BACK,
    RETURN,
    SALE,
    EXCHANGE,
    PAYMENT_ON_ACCOUNT,
    REWARD,
    OTHER, NON_REFERENCE_REFUND, CREDIT
}
