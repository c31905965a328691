/*
 * Two network kinds; valueOf throws for any name other than these.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum AdvertisingNetworkType {
    INTERNAL, EXTERNAL
}
