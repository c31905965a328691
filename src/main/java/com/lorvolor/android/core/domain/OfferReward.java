/*
 * Carries an offer's reward as a discount percentage, a discount value and a reward type string,
 * bound from JSON by Jackson.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferReward {

    /**
     * Both discount fields are primitive doubles, so an unset one reads 0.0, the same as an
     * explicit zero.
     */
    private double discountPercentage;
    private double discountValue;
    private String rewardType;

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
