/*
 * Gives each receipt type an int from its declaration order, so REFUND is 1 and CASH_DEPOSIT 3;
 * inserting or reordering constants changes those numbers.
 */
package com.lorvolor.android.core.enums;

/**
 * Receipt types with their numeric value (the position in this list, PURCHASE = 0).
 */
public enum ReceiptType {
    PURCHASE, REFUND, CASH_WITHDRAWAL, CASH_DEPOSIT;

    public int getValue() {
        return ordinal();
    }
}
