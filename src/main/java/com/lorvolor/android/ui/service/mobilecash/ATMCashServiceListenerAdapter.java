/*
 * Implements both ATM cash listener callbacks as empty methods, so a subclass overrides only the
 * ones it needs.
 */
package com.lorvolor.android.ui.service.mobilecash;

import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * The listener adapter for an ATM Cash service listener.
 */
public class ATMCashServiceListenerAdapter implements IATMCashServiceListener {

	public void onATMCashServiceError(LorvolorException lorvolorException) {
    }


	public void onSubmitATMCashAmountSuccess(CashTransactionResult cashTransactionResult) {
	}
}
