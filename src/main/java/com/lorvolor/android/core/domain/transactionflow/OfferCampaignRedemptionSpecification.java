/*
 * Groups the redemption rules of an offer campaign: a list of time-window schedules, a minimum
 * spend and an offer type; OfferCampaign carries one under its key "e".
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.OfferType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCampaignRedemptionSpecification {
	/**
	 * Null, not an empty list, when key "a" is absent from the JSON, so callers that iterate it
	 * must check for null first.
	 */
	@JsonProperty("a")
	private List<OfferCampaignRedemptionSchedule> offerCampaignRedemptionSchedules;
	/**
	 * A primitive double, so a missing key "b" reads as 0.0 and cannot be told apart from an
	 * explicit zero.
	 */
	@JsonProperty("b")
	private double minimumSpendValue;
	/**
	 * Separate from OfferCampaign's own offerType under key "k"; nothing here keeps the two equal.
	 */
	@JsonProperty("c")
	private OfferType offerType;

	/**
	 * @return the offerCampaignRedemptionSchedules
	 */
	public List<OfferCampaignRedemptionSchedule> getOfferCampaignRedemptionSchedules() {
		return offerCampaignRedemptionSchedules;
	}

	/**
	 * @param offerCampaignRedemptionSchedules
	 *            the offerCampaignRedemptionSchedules to set
	 */
	public void setOfferCampaignRedemptionSchedules(
			List<OfferCampaignRedemptionSchedule> offerCampaignRedemptionSchedules) {
		this.offerCampaignRedemptionSchedules = offerCampaignRedemptionSchedules;
	}

	/**
	 * @return the minimumSpendValue
	 */
	public double getMinimumSpendValue() {
		return minimumSpendValue;
	}

	/**
	 * @param minimumSpendValue
	 *            the minimumSpendValue to set
	 */
	public void setMinimumSpendValue(double minimumSpendValue) {
		this.minimumSpendValue = minimumSpendValue;
	}

	/**
	 * @return the offerType
	 */
	public OfferType getOfferType() {
		return offerType;
	}

	/**
	 * @param offerType
	 *            the offerType to set
	 */
	public void setOfferType(OfferType offerType) {
		this.offerType = offerType;
	}

}
