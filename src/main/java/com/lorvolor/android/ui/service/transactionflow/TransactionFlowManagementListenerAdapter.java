/*
 * Implements every listener callback as an empty method, so a caller can extend this class and
 * override only the callbacks it needs, such as the error callback, while the other results are
 * ignored.
 */
package com.lorvolor.android.ui.service.transactionflow;

import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.exception.LorvolorException;

public class TransactionFlowManagementListenerAdapter implements ITransactionFlowManagementListener
{

	@Override
	public void onUpdateTransactionSuccess(TransactionResponse transactionResponse) { }

	@Override
	public void onRetrieveTransactionMetaDataSuccess(TransactionMetaDataResponse transactionMetaDataResponse) { }

	@Override
	public void onTransactionFlowManagementError(LorvolorException lorvolorException) { }
}
