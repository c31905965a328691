/*
 * Same constants as the mobilecash CashAccessType, but a separate type, so values do not convert
 * between them.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum CashAccessType {
    WITHDRAWAL, DEPOSIT
}
