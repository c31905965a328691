/*
 * Pairs a checkout token value with the URI of an offer campaign as two string properties for JSON
 * binding, ignoring unknown properties.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PickOfferCampaign {

    /**
     * Both fields start null and are stored exactly as given.
     */
    private String checkoutTokenValue;
    private String offerCampaignUri;

    public String getCheckoutTokenValue() {
        return checkoutTokenValue;
    }

    public void setCheckoutTokenValue(String checkoutTokenValue) {
        this.checkoutTokenValue = checkoutTokenValue;
    }

    public String getOfferCampaignUri() {
        return offerCampaignUri;
    }

    public void setOfferCampaignUri(String offerCampaignUri) {
        this.offerCampaignUri = offerCampaignUri;
    }
}
