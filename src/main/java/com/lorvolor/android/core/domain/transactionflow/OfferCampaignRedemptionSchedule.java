/*
 * Holds one redemption time window that is read from and written to JSON under single-letter keys;
 * the start time, end time and schedule value are kept as raw strings, so nothing here parses them
 * or checks their format.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.OfferCampaignRedemptionScheduleType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys in the incoming JSON are skipped rather than failing the whole read, so extra
 * fields from the sender do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCampaignRedemptionSchedule {
	/**
	 * The wire key is "a", not the field name, so renaming the field leaves the JSON format
	 * unchanged but changing the letter does not.
	 */
	@JsonProperty("a")
	private String redemptionEndTime;
	@JsonProperty("b")
	private String redemptionStartTime;
	@JsonProperty("c")
	private String scheduleValue;
	/**
	 * Left null when key "d" is missing, as are the three strings above.
	 */
	@JsonProperty("d")
	private OfferCampaignRedemptionScheduleType offerCampaignRedemptionScheduleType;

	/**
	 * @return the redemptionEndTime
	 */
	public String getRedemptionEndTime() {
		return redemptionEndTime;
	}

	/**
	 * @param redemptionEndTime
	 *            the redemptionEndTime to set
	 */
	public void setRedemptionEndTime(String redemptionEndTime) {
		this.redemptionEndTime = redemptionEndTime;
	}

	/**
	 * @return the redemptionStartTime
	 */
	public String getRedemptionStartTime() {
		return redemptionStartTime;
	}

	/**
	 * @param redemptionStartTime
	 *            the redemptionStartTime to set
	 */
	public void setRedemptionStartTime(String redemptionStartTime) {
		this.redemptionStartTime = redemptionStartTime;
	}

	/**
	 * @return the scheduleValue
	 */
	public String getScheduleValue() {
		return scheduleValue;
	}

	/**
	 * @param scheduleValue
	 *            the scheduleValue to set
	 */
	public void setScheduleValue(String scheduleValue) {
		this.scheduleValue = scheduleValue;
	}

	/**
	 * @return the offerCampaignRedemptionScheduleType
	 */
	public OfferCampaignRedemptionScheduleType getOfferCampaignRedemptionScheduleType() {
		return offerCampaignRedemptionScheduleType;
	}

	/**
	 * @param offerCampaignRedemptionScheduleType
	 *            the offerCampaignRedemptionScheduleType
	 *            to set
	 */
	public void setOfferCampaignRedemptionScheduleType(
			OfferCampaignRedemptionScheduleType offerCampaignRedemptionScheduleType) {
		this.offerCampaignRedemptionScheduleType = offerCampaignRedemptionScheduleType;
	}

}
