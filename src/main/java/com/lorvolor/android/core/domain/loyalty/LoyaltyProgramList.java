/*
 * Wraps the list of LoyaltyProgram entries from a JSON response. The list is null when the
 * property is absent, and other properties are ignored.
 */
package com.lorvolor.android.core.domain.loyalty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltyProgramList {

    private List<LoyaltyProgram> loyaltyPrograms;

    public List<LoyaltyProgram> getLoyaltyPrograms() {
        return loyaltyPrograms;
    }

    public void setLoyaltyPrograms(List<LoyaltyProgram> loyaltyPrograms) {
        this.loyaltyPrograms = loyaltyPrograms;
    }
}
