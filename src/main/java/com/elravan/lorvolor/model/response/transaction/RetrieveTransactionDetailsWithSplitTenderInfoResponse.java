/*
 * Response wrapping transaction information with split-tender data; serialize passes this class
 * and the instance to Utils.serializeObject2, the same helper DoPaymentResponse uses, while
 * RetrieveTransactionInformationResponse goes through Utils.serializeObject instead.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.TransactionInformationWithSplitTender;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveTransactionDetailsWithSplitTenderInfoResponse extends Response {
    /**
     * Simple name minus "Response": "RetrieveTransactionDetailsWithSplitTenderInfo".
     */
    private static final String RESPONSE_NAME = RetrieveTransactionDetailsWithSplitTenderInfoResponse.class.getSimpleName().replace("Response", "");
    private TransactionInformationWithSplitTender transactionInformation;

    /**
     * Here the no-argument constructor comes first; both constructors only forward a name to
     * Response.
     */
    public RetrieveTransactionDetailsWithSplitTenderInfoResponse() {
        super(RESPONSE_NAME);
    }

    public RetrieveTransactionDetailsWithSplitTenderInfoResponse(String name) {
        super(name);
    }

    public TransactionInformationWithSplitTender getTransactionInformation() {
        return transactionInformation;
    }

    public void setTransactionInformation(TransactionInformationWithSplitTender transactionInformation) {
        this.transactionInformation = transactionInformation;
    }

    @Override
    public KrollDict serialize() {
        return Utils.serializeObject2(RetrieveTransactionDetailsWithSplitTenderInfoResponse.class, this);
    }
}
