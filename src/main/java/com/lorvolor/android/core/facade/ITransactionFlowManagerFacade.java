package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;

/**
 * Retrieve the metadata first; updateTransaction then sends the parameters that this metadata
 * requires. getBuilder returns an ITransactionFlowBuilder for stepping through the same flow.
 */
public interface ITransactionFlowManagerFacade {

    /**
     * Get all the metadata required for specific transaction flows
     * 
     */
    TransactionMetaDataResponse retrieveTransactionMetaData(TransactionMetaDataParameters transactionMetaDataParams);
    
    /**
     * Update the transaction with the required metadata request
     * 
     */
    TransactionResponse updateTransaction(TransactionParameters transactionParams);
    
    /**
     * Get the builder object 
     * 
     */
    ITransactionFlowBuilder getBuilder();
}
