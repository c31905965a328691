/*
 * Response holding a split-tender payment transaction and a partial-payment flag; serialize hands
 * this class and the instance to Utils.serializeObject2, which builds the KrollDict from them.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.PaymentTransactionWithSplitTender;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class DoPaymentResponse extends Response {

    /**
     * Yields "DoPayment" from "DoPaymentResponse"; the no-argument constructor uses it.
     */
    private static final String DO_PAYMENT_RESPONSE_NAME = DoPaymentResponse.class.getSimpleName().replace("Response", "");

    private PaymentTransactionWithSplitTender paymentTransaction;
    /**
     * Primitive, so it stays false until setPartialPayment is called, while paymentTransaction
     * starts null.
     */
    private boolean partialPayment;

    public DoPaymentResponse(String name) {
        super(name);
    }

    public DoPaymentResponse() {
        super(DO_PAYMENT_RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        return Utils.serializeObject2(DoPaymentResponse.class, this);
    }

    public PaymentTransactionWithSplitTender getPaymentTransaction() {
        return paymentTransaction;
    }

    public void setPaymentTransaction(PaymentTransactionWithSplitTender paymentTransaction) {
        this.paymentTransaction = paymentTransaction;
    }

    public boolean isPartialPayment() {
        return partialPayment;
    }

    public void setPartialPayment(boolean partialPayment) {
        this.partialPayment = partialPayment;
    }
}
