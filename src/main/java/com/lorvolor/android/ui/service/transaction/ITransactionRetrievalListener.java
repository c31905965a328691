/*
 * Information and amount requests both deliver a TransactionInformation, each through its own
 * success and error callbacks, so the receiver knows which request answered.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the information or the amount of a transaction, or the retrieval error.
 */
public interface ITransactionRetrievalListener {

    public void onTransactionInformationRetrievalSuccess(TransactionInformation transactionInformation);

    public void onTransactionInformationRetrievalError(LorvolorException lorvolorException);

    public void onTransactionAmountRetrievalSuccess(TransactionInformation transactionInformation);

    public void onTransactionAmountRetrievalError(LorvolorException lorvolorException);
}
