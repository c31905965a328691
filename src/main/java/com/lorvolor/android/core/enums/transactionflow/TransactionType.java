/*
 * Lists three transaction kinds: purchase, refund and cash withdrawal.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum TransactionType {
    PURCHASE,
    REFUND,
    CASH_WITHDRAWAL
}
