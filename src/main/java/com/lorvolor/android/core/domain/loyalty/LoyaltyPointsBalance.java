/*
 * Carries a single int points balance, which reads 0 when the JSON omits it.
 */
package com.lorvolor.android.core.domain.loyalty;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltyPointsBalance {
    private int pointsBalance;

    public int getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(int pointsBalance) {
        this.pointsBalance = pointsBalance;
    }
}
