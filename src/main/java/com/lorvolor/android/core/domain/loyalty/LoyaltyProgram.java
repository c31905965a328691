/*
 * Describes one loyalty program: its URI, type string and status enum, URIs for its account type
 * and network type, and a list of LoyaltyProgramArtifact entries. All are mapped by bean names.
 */
package com.lorvolor.android.core.domain.loyalty;

import com.lorvolor.android.core.enums.loyalty.LoyaltyProgramStatus;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltyProgram {

    /**
     * These reference the account type and network type by URI string. The gift account classes
     * use the PaymentAccountType and PaymentAccountNetworkType enums instead.
     */
    private String paymentAccountNetworkTypeUri;
    private String paymentAccountTypeUri;
    private String loyaltyProgramUri;
    private String loyaltyProgramType;
    /**
     * Null when absent from the JSON.
     */
    private LoyaltyProgramStatus loyaltyProgramStatus;
    /**
     * Null when absent. The setter stores the caller's list reference.
     */
    private List<LoyaltyProgramArtifact> loyaltyProgramArtifacts;

    public String getPaymentAccountTypeUri() {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    /**
     * Returns the stored list itself, so changes through it alter this program.
     */
    public List<LoyaltyProgramArtifact> getLoyaltyProgramArtifacts() {
        return loyaltyProgramArtifacts;
    }

    public void setLoyaltyProgramArtifacts(List<LoyaltyProgramArtifact> loyaltyProgramArtifacts) {
        this.loyaltyProgramArtifacts = loyaltyProgramArtifacts;
    }

    public LoyaltyProgramStatus getLoyaltyProgramStatus() {
        return loyaltyProgramStatus;
    }

    public void setLoyaltyProgramStatus(LoyaltyProgramStatus loyaltyProgramStatus) {
        this.loyaltyProgramStatus = loyaltyProgramStatus;
    }

    public String getLoyaltyProgramType() {
        return loyaltyProgramType;
    }

    public void setLoyaltyProgramType(String loyaltyProgramType) {
        this.loyaltyProgramType = loyaltyProgramType;
    }

    public String getLoyaltyProgramUri() {
        return loyaltyProgramUri;
    }

    public void setLoyaltyProgramUri(String loyaltyProgramUri) {
        this.loyaltyProgramUri = loyaltyProgramUri;
    }

    public String getPaymentAccountNetworkTypeUri() {
        return paymentAccountNetworkTypeUri;
    }

    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }
}
