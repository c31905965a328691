/*
 * Adds no members to FilterParameters, only a distinct type for offer filters.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferFilterParameters extends FilterParameters {
}
