/*
 * Response wrapping a TransactionInformation object, set by setTransactionInformation and
 * serialized through Utils.serializeObject with this class and the instance; it holds the plain
 * type, not the split-tender variant.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.TransactionInformation;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveTransactionInformationResponse extends Response {
    /**
     * Equals "RetrieveTransactionInformation" once "Response" is removed from the simple name.
     */
    private static final String RESPONSE_NAME = RetrieveTransactionInformationResponse.class.getSimpleName().replace("Response", "");
    private TransactionInformation transactionInformation;

    public RetrieveTransactionInformationResponse(String name) {
        super(name);
    }

    public RetrieveTransactionInformationResponse() {
        super(RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        return Utils.serializeObject(RetrieveTransactionInformationResponse.class, this);
    }

    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }

    public void setTransactionInformation(TransactionInformation transactionInformation) {
        this.transactionInformation = transactionInformation;
    }
}
