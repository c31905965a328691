/*
 * Declares the same call as IATMCashManagerFacade: it takes a CashTransaction and returns a
 * CashTransactionResult.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.mobilecash.CashTransaction;
import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;

/**
 * Submits the amount of an ATM cash access transaction to the host.
 */
public interface IATMCashManagerService {

    public CashTransactionResult submitATMCashAmount(CashTransaction cashTransaction);
}
