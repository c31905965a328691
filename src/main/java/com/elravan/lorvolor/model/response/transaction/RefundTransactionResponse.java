/*
 * Response wrapping a single RefundTransaction, set through setRefundTransaction and turned into a
 * KrollDict by Utils.serializeObject, which receives this class and the instance. One constructor
 * takes a caller's name, the other the derived one.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.RefundTransaction;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RefundTransactionResponse extends Response {
    /**
     * Yields "RefundTransaction", passed up by the no-argument constructor.
     */
    private static final String REFUND_TRANSACTION_RESPONSE_NAME = RefundTransactionResponse.class.getSimpleName().replace("Response", "");

    /**
     * Starts null until setRefundTransaction is called.
     */
    private RefundTransaction refundTransaction;

    public RefundTransactionResponse(String name) {
        super(name);
    }

    public RefundTransactionResponse() {
        super(REFUND_TRANSACTION_RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        KrollDict krollDict = Utils.serializeObject(RefundTransactionResponse.class, this);
        return krollDict;
    }

    public RefundTransaction getRefundTransaction() {
        return refundTransaction;
    }

    public void setRefundTransaction(RefundTransaction refundTransaction) {
        this.refundTransaction = refundTransaction;
    }
}
