/*
 * Two cash access kinds; the transactionflow enum of this name is a distinct type.
 */
package com.lorvolor.android.core.enums.mobilecash;

public enum CashAccessType {
    WITHDRAWAL, DEPOSIT
}
