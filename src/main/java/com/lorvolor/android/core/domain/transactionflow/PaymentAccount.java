/*
 * A PaymentInstrument subtype that can be built as a copy of another instrument.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccount extends PaymentInstrument {

    public PaymentAccount() {
    }

    /**
     * Copies references only, so the tender and the additionalData list stay shared with the
     * source; a null argument throws NullPointerException.
     */
    public PaymentAccount(PaymentInstrument paymentInstrument) {
        this.setPaymentAccountUri(paymentInstrument.getPaymentAccountUri());
        this.setPaymentTender(paymentInstrument.getPaymentTender());
        this.setAdditionalData(paymentInstrument.getAdditionalData());
    }

}
