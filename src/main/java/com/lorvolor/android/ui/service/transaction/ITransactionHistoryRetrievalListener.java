/*
 * Page requests answer with a TransactionList, matching the list methods of
 * ITransactionHistoryManagerService, while getTransaction answers with one Transaction. One error
 * callback covers both.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives a page of transaction history, a single transaction, or the retrieval error.
 */
public interface ITransactionHistoryRetrievalListener {

    public void onTransactionListRetrievalSuccess(TransactionList transactionList);

    public void onTransactionRetrievalSuccess(Transaction transaction);

    public void onTransactionRetrievalError(LorvolorException lorvolorException);
}
