/*
 * Eleven view kinds, the last named UNKNOWN; valueOf throws for any other name.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum OfferArtifactViewType {
    THUMBNAIL, IMAGE, SUMMARY, DETAILS, CONFIRMATION, TERMS_AND_CONDITIONS, OFFER_TITLE, DESCRIPTION, ADDITIONAL_INFO, REDEMPTION_SCHEDULE, UNKNOWN
}
