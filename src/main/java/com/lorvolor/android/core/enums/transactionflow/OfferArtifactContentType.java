/*
 * Same six constants as the loyalty ArtifactContentType, but a separate type.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum OfferArtifactContentType {
    TEXT, VIDEO, URL, XML, TAGS, UNKNOWN
}
