/*
 * Same constants as the loyalty enum of this name, yet a distinct type that does not convert.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum LoyaltyAccrualActivityType {
    PURCHASE, REFUND, EXTERNAL_ACTIVITY
}
