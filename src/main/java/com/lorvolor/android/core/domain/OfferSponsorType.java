/*
 * Lists three sponsor kinds. value() returns a constant's name, and fromValue() maps a name back
 * through valueOf, which throws on text that matches no constant.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum OfferSponsorType {
     ACCEPTANCE_PARTNER_SPONSOR,
     ISSUING_PARTNER_SPONSOR,
     ADVERTISING_PARTNER_SPONSOR;

     public String value() {
         return name();
     }

     public static OfferSponsorType fromValue(String v) {
         return valueOf(v);
     }
 }
