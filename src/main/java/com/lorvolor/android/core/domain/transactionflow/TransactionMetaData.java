/*
 * Holds an acceptance location and a list of payment tenders bound from JSON with Jackson 1.x, and
 * offers a TenderType view of those tenders. getTenderTypes wraps each stored PaymentTender in a
 * new TenderType, and setTenderTypes copies TenderType entries back into a fresh tender list.
 */
package com.lorvolor.android.core.domain.transactionflow;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionMetaData {

    @JsonProperty("a")
    private AcceptanceLocation acceptanceLocation;
    @JsonProperty("b")
    private List<PaymentTender> paymentTenders;

    public AcceptanceLocation getAcceptanceLocation() {
        return acceptanceLocation;
    }

    public void setAcceptanceLocation(AcceptanceLocation acceptanceLocation) {
        this.acceptanceLocation = acceptanceLocation;
    }

    public List<TenderType> getTenderTypes() {
        List<TenderType> tenderTypes = null;
        // Null tenders give null rather than an empty list, and an empty tender list gives a new
        // empty list. The list is new on each call, so adding or removing entries does not change
        // the stored tenders.
        if (paymentTenders == null) {
            tenderTypes = null;
        } else {
            tenderTypes = new ArrayList<TenderType>(0);
            for (PaymentTender paymentTender : paymentTenders) {
                tenderTypes.add(new TenderType(paymentTender));
            }
        }
        return tenderTypes;
    }

    /**
     * Replaces the stored tenders with a new list holding the given entries in the same order.
     * A null argument throws NullPointerException from addAll.
     */
    public void setTenderTypes(List<TenderType> tenderTypes) {
        List<PaymentTender> replacement = new ArrayList<PaymentTender>(0);
        replacement.addAll(tenderTypes);
        paymentTenders = replacement;
    }

    public List<PaymentTender> getPaymentTenders() {
        return paymentTenders;
    }

    public void setPaymentTenders(List<PaymentTender> paymentTenders) {
        this.paymentTenders = paymentTenders;
    }
}
