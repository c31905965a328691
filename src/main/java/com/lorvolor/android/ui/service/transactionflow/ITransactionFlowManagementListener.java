/*
 * Each success callback carries the response object that ITransactionFlowManagerService returns
 * for the matching call; errors from either call share onTransactionFlowManagementError.
 */
package com.lorvolor.android.ui.service.transactionflow;

import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of ITransactionFlowManagementService requests.
 */
public interface ITransactionFlowManagementListener {

	public void onUpdateTransactionSuccess(TransactionResponse transactionResponse);

	public void onRetrieveTransactionMetaDataSuccess(TransactionMetaDataResponse transactionMetaDataResponse);

	public void onTransactionFlowManagementError(LorvolorException lorvolorException);
}
