/*
 * Passes an ATM cash transaction straight to the injected cash manager service and returns that
 * service's result unchanged.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.mobilecash.CashTransaction;
import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;
import com.lorvolor.android.core.service.IATMCashManagerService;

/**
 * 
 * AtmCashManagerFacade facade implementation
 * 
 */
public class ATMCashManagerFacade implements  IATMCashManagerFacade {
	/**
	 * Set once by the constructor and never checked, so a null service fails with a
	 * NullPointerException on the first submit call.
	 */
	private IATMCashManagerService atmCashManagerService;

	public ATMCashManagerFacade(IATMCashManagerService atmCashManagerService) {
		this.atmCashManagerService = atmCashManagerService;
	}

	@Override
	public CashTransactionResult submitATMCashAmount(
			CashTransaction cashTransaction) {
		return atmCashManagerService.submitATMCashAmount(cashTransaction);
	}
	
}
