/*
 * Two choices; valueOf throws for any name other than ALL or NONE.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum EligibleOfferType {
    ALL, NONE
}
