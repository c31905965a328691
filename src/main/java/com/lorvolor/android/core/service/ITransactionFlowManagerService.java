/*
 * Each call takes a parameters object and returns the matching response object synchronously;
 * ITransactionFlowManagementListener has one success callback for each of these two responses plus
 * a shared error callback.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;

/**
 * Host calls of the transaction flow: transaction meta data and transaction updates.
 */
public interface ITransactionFlowManagerService {

    public TransactionResponse updateTransaction(TransactionParameters transactionParameters);

    public TransactionMetaDataResponse retrieveTransactionMetaData(
            TransactionMetaDataParameters transactionMetaDataParameters);
}
