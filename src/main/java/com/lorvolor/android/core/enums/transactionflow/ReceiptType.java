/*
 * Lists receipt kinds: purchase, refund, and cash withdrawal or deposit.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum ReceiptType {
    PURCHASE,
    REFUND,
    CASH_WITHDRAWAL, CASH_DEPOSIT
}
