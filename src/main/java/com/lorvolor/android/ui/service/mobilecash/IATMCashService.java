/*
 * submitATMCashAmount returns nothing; the result or error reaches the IATMCashServiceListener set
 * beforehand. There is no removeListener here.
 */
package com.lorvolor.android.ui.service.mobilecash;

import com.lorvolor.android.core.domain.mobilecash.CashTransaction;

/**
 * Submits ATM cash access amounts; the outcome goes to the listener.
 */
public interface IATMCashService {

    public void submitATMCashAmount(CashTransaction cashTransaction);

    public void setATMCashServiceListener(IATMCashServiceListener cashServiceListener);
}
