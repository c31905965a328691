/*
 * No-op implementations of the three history callbacks, for a transaction list, a single
 * transaction and an error, so a caller overrides only those it uses.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;
import com.lorvolor.android.core.exception.LorvolorException;

public class TransactionHistoryRetrievalListenerAdapter implements ITransactionHistoryRetrievalListener {

    public void onTransactionListRetrievalSuccess(TransactionList transactionList) {}
    public void onTransactionRetrievalSuccess(Transaction transaction) {}
    public void onTransactionRetrievalError(LorvolorException lorvolorException) {}

}
