/*
 * Declares one call that takes a CashTransaction and returns a CashTransactionResult;
 * implementations decide how the amount is submitted.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.mobilecash.CashTransaction;
import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;

/**
 * ATM cash access facade interface
 */
public interface IATMCashManagerFacade {

	public CashTransactionResult submitATMCashAmount(CashTransaction cashTransaction);
}
