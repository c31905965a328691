/*
 * Lists three accrual activity kinds, the same constants as the transactionflow enum of this name.
 */
package com.lorvolor.android.core.enums.loyalty;

public enum LoyaltyAccrualActivityType {
    PURCHASE, REFUND, EXTERNAL_ACTIVITY
}
