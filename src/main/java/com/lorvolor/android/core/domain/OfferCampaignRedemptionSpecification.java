/*
 * Groups an offer campaign's redemption schedules with a minimum spend amount and an offer type
 * string. Jackson can bind it from JSON and ignores unknown properties.
 */
package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCampaignRedemptionSpecification {

    /**
     * Starts as an empty list, so a fresh instance returns no schedules instead of null; the
     * setter replaces the list reference and accepts null.
     */
    private List<OfferCampaignRedemptionSchedule> offerCampaignRedemptionSchedules = new ArrayList<OfferCampaignRedemptionSchedule>();
    /**
     * A primitive double, so it reads 0.0 when never set and cannot be told apart from an explicit
     * zero.
     */
    private double minimumSpendValue;
    private String offerType;

    public OfferCampaignRedemptionSpecification() {
    }

    public List<OfferCampaignRedemptionSchedule> getOfferCampaignRedemptionSchedules() {
        return offerCampaignRedemptionSchedules;
    }

    public void setOfferCampaignRedemptionSchedules(List<OfferCampaignRedemptionSchedule> offerCampaignRedemptionSchedules) {
        this.offerCampaignRedemptionSchedules = offerCampaignRedemptionSchedules;
    }

    public double getMinimumSpendValue() {
        return minimumSpendValue;
    }

    public void setMinimumSpendValue(double minimumSpendValue) {
        this.minimumSpendValue = minimumSpendValue;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }
}
