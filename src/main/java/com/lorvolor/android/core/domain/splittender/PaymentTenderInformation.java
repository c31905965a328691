/*
 * Extends the shared PaymentTenderInformation with one flag saying whether split payment is
 * enabled. The parent is named in full because the simple names clash.
 */
package com.lorvolor.android.core.domain.splittender;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTenderInformation extends com.lorvolor.android.core.domain.PaymentTenderInformation {

    /**
     * Primitive, so it is false when the key is absent.
     */
    private boolean splitPaymentEnabled;

    public boolean isSplitPaymentEnabled() {
        return splitPaymentEnabled;
    }

    public void setSplitPaymentEnabled(boolean splitPaymentEnabled) {
        this.splitPaymentEnabled = splitPaymentEnabled;
    }
}
