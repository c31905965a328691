/*
 * Two offer kinds; valueOf throws for any name other than BASKET or SKU.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum OfferType {
    BASKET, SKU
}
