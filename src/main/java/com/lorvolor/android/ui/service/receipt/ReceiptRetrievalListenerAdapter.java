/*
 * Gives empty bodies for all five receipt listener callbacks, covering both the plain and the
 * splittender Receipt and ReceiptList overloads, so a subclass overrides only the ones it needs.
 */
package com.lorvolor.android.ui.service.receipt;

import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * 
 *         This is the ReceiptRetrievalListenerAdapter class
 * 
 */

public class ReceiptRetrievalListenerAdapter implements
		IReceiptRetrievalWithSplitTenderInfoListener {

	@Override
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {

	}

	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {

	}

	@Override
	public void onReceiptRetrievalError(LorvolorException lorvolorException) {

	}

	/**
	 * Which overload runs is chosen by the static type of the argument at the call site; this one
	 * takes the splittender ReceiptList.
	 */
	@Override
	public void onReceiptListRetrievalSuccess(
			com.lorvolor.android.core.domain.splittender.ReceiptList receiptList) {

	}

	@Override
	public void onReceiptRetrievalSuccess(
			com.lorvolor.android.core.domain.splittender.Receipt receipt) {

	}

}
