/*
 * The success callback hands over a CashTransactionResult, a different type from the
 * CashTransaction that was submitted; the error callback covers any failure.
 */
package com.lorvolor.android.ui.service.mobilecash;

import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of IATMCashService.submitATMCashAmount.
 */
public interface IATMCashServiceListener {

    public void onSubmitATMCashAmountSuccess(CashTransactionResult cashTransactionResult);

    public void onATMCashServiceError(LorvolorException lorvolorException);
}
