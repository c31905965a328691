/*
 * Wraps a provisioning result: the ProvisionCard under key "a", plus an external payment status
 * code and description under "b" and "c". Jackson binds them by these one-letter keys and ignores
 * any unknown keys.
 */
package com.lorvolor.android.core.domain.provisioncard;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvisionCardResponse {
    @JsonProperty("a")
    private ProvisionCard provisionCard;
    /**
     * The status code is a String, not a number, so comparisons must be textual. It and the
     * description are protected, so subclasses can read or set them directly.
     */
    @JsonProperty("b")
    protected String externalPaymentStatusCode;
    @JsonProperty("c")
    protected String externalPaymentStatusDescription;

    public ProvisionCard getProvisionCard() {
        return provisionCard;
    }

    public void setProvisionCard(ProvisionCard provisionCard) {
        this.provisionCard = provisionCard;
    }

    public String getExternalPaymentStatusCode() {
        return externalPaymentStatusCode;
    }

    public void setExternalPaymentStatusCode(String externalPaymentStatusCode) {
        this.externalPaymentStatusCode = externalPaymentStatusCode;
    }

    public String getExternalPaymentStatusDescription() {
        return externalPaymentStatusDescription;
    }

    public void setExternalPaymentStatusDescription(String externalPaymentStatusDescription) {
        this.externalPaymentStatusDescription = externalPaymentStatusDescription;
    }
}
