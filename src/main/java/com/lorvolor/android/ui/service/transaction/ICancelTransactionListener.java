/*
 * Success carries no data; a failed cancellation delivers its LorvolorException to the error
 * callback.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of cancelling a transaction.
 */
public interface ICancelTransactionListener {

    public void onCancelTransactionSuccess();

    public void onCancelTransactionError(LorvolorException lorvolorException);
}
