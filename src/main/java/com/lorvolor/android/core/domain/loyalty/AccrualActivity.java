/*
 * Records the result of one accrual against a loyalty program: points balance, points earned, post
 * status, reward balance and points toward the reward balance. With no @JsonProperty, Jackson maps
 * each field by the bean name its getter and setter derive, such as "pointsBalance".
 */
package com.lorvolor.android.core.domain.loyalty;

import com.lorvolor.android.core.enums.loyalty.PointsPostStatus;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true)
public class AccrualActivity {

    private String loyaltyProgramUri;
    /**
     * The int and double fields default to 0 when their key is absent, so a missing value cannot
     * be told apart from a real zero.
     */
    private int pointsBalance;
    private int pointsEarned;
    /**
     * Stays null when the key is absent, because enums get no default.
     */
    private PointsPostStatus pointsPostStatus;
    private double rewardBalance;
    private int pointsToRewardBalance;

    public String getLoyaltyProgramUri() {
        return this.loyaltyProgramUri;
    }

    public void setLoyaltyProgramUri(String loyaltyProgramUri) {
        this.loyaltyProgramUri = loyaltyProgramUri;
    }

    public int getPointsBalance() {
        return this.pointsBalance;
    }

    public void setPointsBalance(int pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public int getPointsEarned() {
        return this.pointsEarned;
    }

    public void setPointsEarned(int pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public PointsPostStatus getPointsPostStatus() {
        return this.pointsPostStatus;
    }

    public void setPointsPostStatus(PointsPostStatus pointsPostStatus) {
        this.pointsPostStatus = pointsPostStatus;
    }

    public int getPointsToRewardBalance() {
        return this.pointsToRewardBalance;
    }

    public void setPointsToRewardBalance(int pointsToRewardBalance) {
        this.pointsToRewardBalance = pointsToRewardBalance;
    }

    public double getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(double rewardBalance) {
        this.rewardBalance = rewardBalance;
    }
}
