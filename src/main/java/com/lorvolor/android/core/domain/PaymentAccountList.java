/*
 * Pairs a list of complete payment accounts with a count, which the list constructor sets once
 * from the list's size and which is otherwise stored separately.
 */
package com.lorvolor.android.core.domain;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Class to encapsulate paymentAccountList and count( which represents no of payment accounts in paymentAccountList )
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountList {

    private int count;
    private List<PaymentAccountComplete> paymentAccountList;

    public PaymentAccountList(){}

    /**
     * The count comes from the list size only here. Later changes to the list or calls to
     * setPaymentAccountList leave it as it was, and a null list leaves it at 0.
     */
    public PaymentAccountList(List<PaymentAccountComplete> paymentAccountList){
        this.paymentAccountList = paymentAccountList;
        if (this.paymentAccountList != null) {
            this.count = paymentAccountList.size();
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PaymentAccountComplete> getPaymentAccountList() {
        return paymentAccountList;
    }

    public void setPaymentAccountList(List<PaymentAccountComplete> paymentAccountList) {
        this.paymentAccountList = paymentAccountList;
    }
}
