package com.lorvolor.android.ui.service.receipt;

import com.lorvolor.android.core.domain.splittender.Receipt;
import com.lorvolor.android.core.domain.splittender.ReceiptList;

/**
 * These methods overload the inherited ones rather than override them, because Receipt and
 * ReceiptList here are the splittender types. An implementation must therefore provide both sets
 * of methods.
 */
public interface IReceiptRetrievalWithSplitTenderInfoListener extends IReceiptRetrievalListener {

	/**
	 * This listener is invoked when all the search criteria satisfies and
	 * Receipt object is satisfied to return the receipt information with split
	 * tender details.
	 * 
	 * @param receipt
	 *            Receipt object which consists of receipt related information.
	 */
	public void onReceiptRetrievalSuccess(Receipt receipt);

	/**
	 * This listener is invoked while retrieving receipt list satisfies and
	 * successfully returns the list of receipts with split tender details.
	 * 
	 * @param receiptList
	 *            List of Receipt object.
	 */
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList);

}
