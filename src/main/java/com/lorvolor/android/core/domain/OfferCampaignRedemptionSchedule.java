/*
 * Holds one redemption schedule of an offer campaign as four strings that its setters store and
 * its getters return unchanged. Jackson can bind it from JSON and skips any property it has no
 * field for.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCampaignRedemptionSchedule {

    /**
     * No parsing or validation is applied, so each value stays null until set and is kept exactly
     * as given.
     */
    private String scheduleType;
    private String scheduleValue;
    private String redemptionStartTime;
    private String redemptionEndTime;

    public String getScheduleType() {
        return scheduleType;
    }

    public String getScheduleValue() {
        return scheduleValue;
    }

    public String getRedemptionStartTime() {
        return redemptionStartTime;
    }

    public String getRedemptionEndTime() {
        return redemptionEndTime;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setScheduleValue(String scheduleValue) {
        this.scheduleValue = scheduleValue;
    }

    public void setRedemptionStartTime(String redemptionStartTime) {
        this.redemptionStartTime = redemptionStartTime;
    }

    public void setRedemptionEndTime(String redemptionEndTime) {
        this.redemptionEndTime = redemptionEndTime;
    }
}
