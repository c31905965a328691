package com.lorvolor.android.ui.service.receipt;

import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Callbacks for receipt requests. The service methods return void, so a retrieved receipt, a list
 * of receipts or an error reaches the caller only through the listener set on the service.
 */
public interface IReceiptRetrievalListener {

	/**
	 * This listener is invoked when all the search criteria satisfies and
	 * Receipt object is satisfied to return the receipt information.
	 * 
	 * @param receipt
	 *            Receipt object which consists of receipt related information.
	 */
	public void onReceiptRetrievalSuccess(Receipt receipt);

	/**
	 * This listener is invoked when some error occurs while receipt retrieval
	 * and throws corresponding LorvolorException.
	 * 
	 * @param lorvolorException
	 *            Error in receipt retrieval process.
	 */
	public void onReceiptRetrievalError(LorvolorException lorvolorException);

	/**
	 * This listener is invoked while retrieving receipt list satisfies and
	 * successfully returns the list of receipts.
	 * 
	 * @param receiptList
	 *            List of Receipt object.
	 */
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList);

}
