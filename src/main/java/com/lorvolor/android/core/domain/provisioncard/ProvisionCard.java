/*
 * Holds one card-provisioning record that Jackson 1.x maps to and from JSON: the account type, the
 * network type, a list of extra data and the account URI, each bound to a one-letter key.
 * ProvisionCardResponse nests it under its own key "a". The class has no logic, so any checks on
 * these values happen in its callers.
 */
package com.lorvolor.android.core.domain.provisioncard;

import com.lorvolor.android.core.domain.transactionflow.AdditionalData;
import com.lorvolor.android.core.domain.transactionflow.PaymentAccountNetworkType;
import com.lorvolor.android.core.domain.transactionflow.PaymentAccountType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are skipped instead of failing deserialization, so the payload can gain fields
 * without breaking this mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvisionCard {
    /**
     * The wire keys "a" to "d" are fixed by these annotations, not by the field names. Renaming a
     * field is harmless, but changing a letter breaks the payload contract.
     */
    @JsonProperty("a")
    private PaymentAccountType paymentAccountType;
    @JsonProperty("b")
    private PaymentAccountNetworkType paymentAccountNetworkType;
    @JsonProperty("c")
    private List<AdditionalData> additionalData;
    @JsonProperty("d")
    private String paymentAccountUri;

    public PaymentAccountType getPaymentAccountType() {
        return paymentAccountType;
    }

    public void setPaymentAccountType(PaymentAccountType paymentAccountType) {
        this.paymentAccountType = paymentAccountType;
    }

    public PaymentAccountNetworkType getPaymentAccountNetworkType() {
        return paymentAccountNetworkType;
    }

    public void setPaymentAccountNetworkType(PaymentAccountNetworkType paymentAccountNetworkType) {
        this.paymentAccountNetworkType = paymentAccountNetworkType;
    }

    public List<AdditionalData> getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(List<AdditionalData> additionalData) {
        this.additionalData = additionalData;
    }

    public String getPaymentAccountUri() {
        return paymentAccountUri;
    }

    public void setPaymentAccountUri(String paymentAccountUri) {
        this.paymentAccountUri = paymentAccountUri;
    }
}
