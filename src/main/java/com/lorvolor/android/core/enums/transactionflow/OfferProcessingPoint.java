/*
 * Two processing points, with the same names as OfferArtifactChannelType but a distinct type.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum OfferProcessingPoint {
    MOBILE, POS
}
