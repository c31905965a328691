/*
 * Three offer states; valueOf throws for any other name.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum OfferStatus {
    ACTIVE, REDEEMED, EXPIRED
}
