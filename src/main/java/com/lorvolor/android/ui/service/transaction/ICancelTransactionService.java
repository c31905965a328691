/*
 * Contract for cancelling a transaction by checkout token and transaction ref id;
 * CancelTransactionService implements it and reports to the listener set through
 * setCancelTransactionListener.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.exception.LorvolorClientException;

public interface ICancelTransactionService {

    public void cancelTransaction(String checkoutToken, String lorvolorTransactionRefId)
            throws LorvolorClientException;

    public void setCancelTransactionListener(ICancelTransactionListener cancelTransactionListener);

    public void removeListener();
}
