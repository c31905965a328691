/*
 * Both onTransactionInformationRetrievalSuccess methods differ only by parameter type, so an
 * implementor provides both, and the call picks one by the argument's static type.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.splittender.TransactionInformation;

/**
 * Overloads the inherited success callback with the splittender TransactionInformation, which
 * carries the split tender details.
 */
public interface ITransactionRetrievalWithSplitTenderInfoListener extends ITransactionRetrievalListener {

    public void onTransactionInformationRetrievalSuccess(TransactionInformation transactionInformation);
}
