/*
 * Declares receipt lookups: by merchant, by user, refundable receipts for a merchant location and
 * terminal, and single receipts by token. Each comes in a plain form and a split-tender form. The
 * split-tender types share simple names with the imported Receipt and ReceiptList, so they are
 * written fully qualified.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;

import java.util.Date;

public interface IReceiptManagerService {

	/**
	 * The date-range overloads add fromDate and toDate to the same paging arguments. Paging values
	 * are primitive ints, so they can never be null.
	 */
	public ReceiptList getReceiptsByMerchant(String lorvolorMerchantId, String tenderId, int pageNumber, int pageSize,
			Date fromDate, Date toDate);

	public ReceiptList getReceiptsByMerchant(String lorvolorMerchantId, String tenderId, int pageNumber, int pageSize);

	/**
	 * Unlike the plain merchant lookup, the split-tender variant takes a merchant location id
	 * where the plain one takes a tender id.
	 */
	public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByMerchantWithSplitTenderInfo(
			String lorvolorMerchantId, String lorvolorMerchantLocationId, int pageNumber, int pageSize);

	/**
	 * Refundable lookups narrow the results by merchant, location and checkout terminal ids.
	 */
	public ReceiptList getRefundableReceipts(String lorvolorMerchantId, String lorvolorMerchantLocationId,
			String lorvolorMerchantCheckoutTerminalId, int pageNumber, int pageSize, Date fromDate, Date toDate);

	public ReceiptList getRefundableReceipts(String lorvolorMerchantId, String lorvolorMerchantLocationId,
			String lorvolorMerchantCheckoutTerminalId, int pageNumber, int pageSize);

	public com.lorvolor.android.core.domain.splittender.ReceiptList getRefundableReceiptsWithSplitTenderInfo(
			String lorvolorMerchantId, String lorvolorMerchantLocationId, String lorvolorMerchantCheckoutTerminalId,
			int pageNumber, int pageSize);

	/**
	 * No user argument is passed; the user is not named in the call.
	 */
	public ReceiptList getReceiptsByUser(int pageNumber, int pageSize);

	public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByUserWithSplitTenderInfo(
			int pageNumber, int pageSize);

	public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByMerchantWithSplitTenderInfo(
			String lorvolorMerchantId, String lorvolorMerchantLocationId, int pageNumber, int pageSize, Date fromDate,
			Date toDate);

	public ReceiptList getReceiptsByUser(int pageNumber, int pageSize, Date fromDate, Date toDate);

	public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByUserWithSplitTenderInfo(
			int pageNumber, int pageSize, Date fromDate, Date toDate);

	public com.lorvolor.android.core.domain.splittender.ReceiptList getRefundableReceiptsWithSplitTenderInfo(
			String lorvolorMerchantId, String lorvolorMerchantLocationId, String lorvolorMerchantCheckoutTerminalId,
			int pageNumber, int pageSize, Date fromDate, Date toDate);

	/**
	 * Single receipts are looked up by a receipt token, with a separate split-tender form.
	 */
	public Receipt getReceipt(String receiptToken);

	public com.lorvolor.android.core.domain.splittender.Receipt getReceiptWithSplitTenderInfo(String receiptToken);

}
