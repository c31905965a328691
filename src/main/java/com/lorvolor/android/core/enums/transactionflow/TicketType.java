/*
 * Lists ticket kinds: purchase, refund, cash withdrawal and cash deposit.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum TicketType {
    PURCHASE,
    REFUND,
    CASH_WITHDRAWAL,
    CASH_DEPOSIT
}
