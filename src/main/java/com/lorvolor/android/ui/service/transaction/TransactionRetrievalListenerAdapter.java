package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Gives every callback an empty body, so a client can subclass it and override only the callbacks
 * it needs.
 */
public class TransactionRetrievalListenerAdapter  implements ITransactionRetrievalWithSplitTenderInfoListener{
    @Override
    public void onTransactionInformationRetrievalSuccess(TransactionInformation transactionInformation) {
        //to be overridden by the clients at need
    }

    @Override
    public void onTransactionInformationRetrievalError(LorvolorException lorvolorException) {
        //to be overridden by the clients at need
    }

    @Override
    public void onTransactionAmountRetrievalSuccess(TransactionInformation transactionInformation) {
        //to be overridden by the clients at need
    }

    @Override
    public void onTransactionAmountRetrievalError(LorvolorException lorvolorException) {
        //to be overridden by the clients at need
    }

    /**
     * This overload takes the split-tender TransactionInformation type rather than the imported
     * one, so both result kinds have a no-op.
     */
    @Override
    public void onTransactionInformationRetrievalSuccess(com.lorvolor.android.core.domain.splittender.TransactionInformation transactionInformation) {
        //to be overridden by the clients at need
    }

}
