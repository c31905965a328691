package com.lorvolor.android.ui.service.transactionflow;

import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;

/**
 * Entry point for the transaction flow. Set a listener before calling retrieveTransactionMetaData
 * or updateTransaction, or they throw at once. Both check the listener first and the parameters
 * second, so a call with neither set reports LISTENER_NOT_FOUND. Work runs in the background and
 * results reach the listener only. Nothing is returned from these calls. getBuilder gives the
 * step-by-step builder, which reports what the current flow rule requires and submits on its own.
 */
public interface ITransactionFlowManagementService {

    /**
     * Returns the TransactionFlowManagementServiceBuilder. This must be
     * called before calling any method in TransactionFlowManagementServiceBuilder
     *
     * @return ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder getBuilder();

    /**
     * Retrieves the Transaction Metadata asynchronously.
     * <p/>
     * <p><b>Preconditions:</b>
     * <br>(i) Transaction Flow Management Listener should be set.
     * <br>(ii) transactionMetaDataParameters should be provided.</p>
     * <p><b>LorvolorExceptions:</b>
     * <br>(i) If transactionFlowManagementListener is null,
     * a LorvolorClientException with status code LISTENER_NOT_FOUND is thrown.
     * <br>(ii) If transactionMetaDataParameters is null,
     * a LorvolorClientException with status code PARAM_REQUIRED is thrown.</p>
     * <p><b>Listener Methods:</b>
     * <br>1. onRetrieveTransactionMetaDataSuccess() of the TransactionFlowManagementListener is called if this method is executed
     * successfully.</p>
     * <p><b>onTransactionFlowManagementError():</b>
     * <br>onTransactionFlowManagementError() method of TransactionFlowManagementListener receives errors raised while
     * retrieving the metadata.</p>
     *
     * @param transactionMetaDataParameters
     *            The parameters required to perform this operation
     */
    public void retrieveTransactionMetaData(TransactionMetaDataParameters transactionMetaDataParameters);

    /**
     * Updates the Transaction asynchronously.
     * <p/>
     * <p><b>Preconditions:</b>
     * <br>(i) Transaction Flow Management Listener should be set.
     * <br>(ii) transactionParameters should be provided.</p>
     * <p><b>LorvolorExceptions:</b>
     * <br>(i) If transactionFlowManagementListener is null,
     * a LorvolorClientException with status code LISTENER_NOT_FOUND is thrown.
     * <br>(ii) If transactionParameters is null,
     * a LorvolorClientException with status code PARAM_REQUIRED is thrown.</p>
     * <p><b>Listener Methods:</b>
     * <br>1. onUpdateTransactionSuccess() of the TransactionFlowManagementListener is called if this method is executed
     * successfully.</p>
     * <p><b>onTransactionFlowManagementError():</b>
     * <br>onTransactionFlowManagementError() method of TransactionFlowManagementListener receives errors raised while
     * updating the transaction.</p>
     *
     * @param transactionParameters
     *            The parameters required to perform this operation
     */
    public void updateTransaction(TransactionParameters transactionParameters);

    /**
     * Method to be called to set TransactionFlowManagementListener
     *
     * @param transactionFlowManagementListener
     *            listener to get notification callbacks from the service
     */

    public void setTransactionFlowManagementListener(ITransactionFlowManagementListener transactionFlowManagementListener);

    /**
     * Removes Listener
     */
    public void removeListener();

}
