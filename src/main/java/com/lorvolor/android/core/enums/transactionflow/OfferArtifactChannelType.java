/*
 * Two channel kinds; valueOf throws for any name other than MOBILE or POS.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum OfferArtifactChannelType {
    MOBILE, POS
}
