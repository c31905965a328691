/*
 * Links an accrual activity URI and a loyalty program URI to the points awarded and the accrual
 * activity type.
 */
package com.lorvolor.android.core.domain.loyalty;

import com.lorvolor.android.core.enums.loyalty.LoyaltyAccrualActivityType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true)
public class LoyaltyReceipt {
    private String accrualActivityUri;
    private String loyaltyProgramUri;
    /**
     * Primitive, so omitted points read as 0.
     */
    private int points;
    /**
     * Null when the key is absent, so check it before use.
     */
    private LoyaltyAccrualActivityType loyaltyAccrualActivityType;


    public String getAccrualActivityUri() {
        return accrualActivityUri;
    }

    public void setAccrualActivityUri(String accrualActivityUri) {
        this.accrualActivityUri = accrualActivityUri;
    }

    public LoyaltyAccrualActivityType getLoyaltyAccrualActivityType() {
        return loyaltyAccrualActivityType;
    }

    public void setLoyaltyAccrualActivityType(LoyaltyAccrualActivityType loyaltyAccrualActivityType) {
        this.loyaltyAccrualActivityType = loyaltyAccrualActivityType;
    }

    public String getLoyaltyProgramUri() {
        return loyaltyProgramUri;
    }

    public void setLoyaltyProgramUri(String loyaltyProgramUri) {
        this.loyaltyProgramUri = loyaltyProgramUri;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
