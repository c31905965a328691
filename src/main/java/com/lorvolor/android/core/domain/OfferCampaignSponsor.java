/*
 * Describes a campaign sponsor by display name, sponsor type and logo URI, as a Jackson-bound bean
 * with plain getters and setters.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Offer Campaign Sponsor entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCampaignSponsor {

    private String sponsorDisplayName;
    /**
     * Typed as the OfferSponsorType enum rather than a string, and null until set.
     */
    private OfferSponsorType offerSponsorType;
    /**
     * Kept as a raw string; nothing here checks that it is a well-formed URI.
     */
    private String sponsorLogoUri;

    public String getSponsorDisplayName() {
        return sponsorDisplayName;
    }

    public void setSponsorDisplayName(String sponsorDisplayName) {
        this.sponsorDisplayName = sponsorDisplayName;
    }

    public OfferSponsorType getOfferSponsorType() {
        return offerSponsorType;
    }

    public void setOfferSponsorType(OfferSponsorType offerSponsorType) {
        this.offerSponsorType = offerSponsorType;
    }

    public String getSponsorLogoUri() {
        return sponsorLogoUri;
    }

    public void setSponsorLogoUri(String sponsorLogoUri) {
        this.sponsorLogoUri = sponsorLogoUri;
    }
}
