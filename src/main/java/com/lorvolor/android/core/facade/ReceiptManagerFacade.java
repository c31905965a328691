/*
 * Passes receipt queries to the IReceiptManagerService given at construction and returns what it
 * yields. The queries cover receipts by user, receipts by merchant, refundable receipts and a
 * single receipt by transaction reference. Each list query comes in a paged form and in a form
 * that also passes a date range. Each query also has a split-tender form that returns the
 * splittender domain types. Only the refundable-receipt methods inspect the result: they turn a
 * null list, a null receipt collection or an empty one into a LorvolorClientException. Every other
 * method returns the service's answer unchanged, null included.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.service.IReceiptManagerService;

import java.util.Date;

/**
 * This class implements the following interface for a receipt manager facade
 * operations.
 * 
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveReceiptsByUser(int,
 *      int)
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveReceiptsByUser(int,
 *      int, java.util.Date, java.util.Date)
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveReceiptsByMerchant(java.lang.String,
 *      java.lang.String, int, int)
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveReceiptsByMerchant(java.lang.String,
 *      java.lang.String, int, int, java.util.Date, java.util.Date)
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveReceipt(java.lang.String)
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveRefundableReceipts(java.lang.String,
 *      java.lang.String, java.lang.String, int, int, java.util.Date,
 *      java.util.Date)
 * @see com.lorvolor.android.core.facade.IReceiptManagerFacade#retrieveRefundableReceipts(java.lang.String,
 *      java.lang.String, java.lang.String, int, int)
 * 
 */
public class ReceiptManagerFacade implements IReceiptManagerFacade {

	/**
	 * Single collaborator for every method, set once by the constructor and never reassigned, so a
	 * null service passed in makes each call fail with a NullPointerException.
	 */
	private IReceiptManagerService receiptManagerService;

	/**
	 * This is a constructor to create the business service reference
	 * 
	 * @param service
	 *            Pass a business service object to operate for this facade
	 */
	public ReceiptManagerFacade(final IReceiptManagerService service) {
		receiptManagerService = service;
	}

	@Override
	public ReceiptList retrieveReceiptsByUser(final int startIndex,
			final int noOfRecords) {

		// Paging values go to the service unchanged and are not bounds-checked here, so a negative
		// start index or a zero record count is left to the service, and a null result is returned
		// as is.
		ReceiptList listReceipts = receiptManagerService.getReceiptsByUser(
				startIndex, noOfRecords);

		return listReceipts;
	}

	@Override
	public ReceiptList retrieveReceiptsByUser(final int startIndex,
			final int noOfRecords, final Date startDate, final Date endDate) {

		// Uses the same paging as the two-argument overload, with the start and end dates
		// forwarded as given; null dates are not checked here.
		ReceiptList listReceipts = receiptManagerService.getReceiptsByUser(
				startIndex, noOfRecords, startDate, endDate);

		return listReceipts;
	}

	@Override
	public ReceiptList retrieveReceiptsByMerchant(
			final String acceptancePartnerPartnerUri,
			final String acceptancePartnerUri, final int startIndex,
			final int noOfRecords) {

		// Both partner URIs and the paging values reach the service in the order they arrive; this
		// facade neither validates nor trims the strings.
		ReceiptList listReceipts = receiptManagerService.getReceiptsByMerchant(
				acceptancePartnerPartnerUri, acceptancePartnerUri, startIndex,
				noOfRecords);

		return listReceipts;
	}

	@Override
	public ReceiptList retrieveReceiptsByMerchant(
			final String acceptancePartnerPartnerUri,
			final String acceptancePartnerUri, final int startIndex,
			final int noOfRecords, final Date startDate, final Date endDate) {

		// This is the date-bounded form of the merchant query; only the added dates differ from
		// the four-argument overload.
		ReceiptList listReceipts = receiptManagerService.getReceiptsByMerchant(
				acceptancePartnerPartnerUri, acceptancePartnerUri, startIndex,
				noOfRecords, startDate, endDate);

		return listReceipts;
	}

	@Override
	public Receipt retrieveReceipt(final String lorvolorTransactionRefId) {

		// Looks up one receipt by its transaction reference; a null or unknown id is left to the
		// service, and whatever it returns, null included, is passed back.
		Receipt receipt = receiptManagerService
				.getReceipt(lorvolorTransactionRefId);

		return receipt;
	}

	@Override
	public ReceiptList retrieveRefundableReceipts(
			final String acceptancePartnerPartnerUri,
			final String acceptancePartnerUri, final String storeLocationUri,
			final int startIndex, final int noOfRecords, final Date beginDate,
			final Date endDate) {

		ReceiptList listRefundableReceipts = receiptManagerService
				.getRefundableReceipts(acceptancePartnerPartnerUri,
						acceptancePartnerUri, storeLocationUri, startIndex,
						noOfRecords, beginDate, endDate);

		// An empty outcome is reported as an error rather than as an empty list, so callers never
		// receive a refundable list without receipts. For example, a result whose getReceipts()
		// has size 0 throws, while size 1 is returned. The checks short-circuit in order, so
		// getReceipts() is only called on a non-null list.
		if (listRefundableReceipts == null
				|| listRefundableReceipts.getReceipts() == null
				|| listRefundableReceipts.getReceipts().size() == 0) {
			throw new LorvolorClientException(
					LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR,
					"No Refundable Receipts Available",
					"retrieveRefundableReceipts: No Refundable Receipts Available");
		}

		return listRefundableReceipts;
	}

	@Override
	public ReceiptList retrieveRefundableReceipts(
			final String acceptancePartnerPartnerUri,
			final String acceptancePartnerUri, final String storeLocationUri,
			final int startIndex, final int noOfRecords) {
		ReceiptList listRefundableReceipts = receiptManagerService
				.getRefundableReceipts(acceptancePartnerPartnerUri,
						acceptancePartnerUri, storeLocationUri, startIndex,
						noOfRecords);

		// Applies the same emptiness rule as the date-bounded overload; this query differs only in
		// omitting the begin and end dates.
		if (listRefundableReceipts == null
				|| listRefundableReceipts.getReceipts() == null
				|| listRefundableReceipts.getReceipts().size() == 0) {
			throw new LorvolorClientException(
					LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR,
					"No Refundable Receipts Available",
					"retrieveRefundableReceipts: No Refundable Receipts Available");
		}

		return listRefundableReceipts;
	}
	
	@Override
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByUserWithSplitTenderInfo(int startIndex, int noOfRecords) {
		// Split-tender variants return the splittender ReceiptList type and, unlike the refundable
		// ones, apply no emptiness check.
		return receiptManagerService.getReceiptsByUserWithSplitTenderInfo(startIndex, noOfRecords);
	}

	@Override
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByUserWithSplitTenderInfo(int startIndex, int noOfRecords, Date startDate, Date endDate) {
		return receiptManagerService.getReceiptsByUserWithSplitTenderInfo(startIndex, noOfRecords, startDate, endDate);
	}

	@Override
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByMerchantWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			int startIndex, int noOfRecords) {
		return receiptManagerService.getReceiptsByMerchantWithSplitTenderInfo(acceptancePartnerPartnerUri, acceptancePartnerUri, startIndex, noOfRecords);
	}

	@Override
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByMerchantWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			int startIndex, int noOfRecords, Date startDate, Date endDate) {
		return receiptManagerService.getReceiptsByMerchantWithSplitTenderInfo(acceptancePartnerPartnerUri, acceptancePartnerUri, startIndex, noOfRecords, startDate, endDate);
	}

	@Override
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveRefundableReceiptsWithSplitTenderInfo(String acceptancePartnerPartnerUri,
			String acceptancePartnerUri, String storeLocationUri, int startIndex, int noOfRecords) {
		com.lorvolor.android.core.domain.splittender.ReceiptList listRefundableReceipts = receiptManagerService
				.getRefundableReceiptsWithSplitTenderInfo(acceptancePartnerPartnerUri, acceptancePartnerUri, storeLocationUri, startIndex, noOfRecords);

		// Split-tender refundable results get the same null-or-empty check, and the message names
		// this method so logs tell the two families apart.
		if (listRefundableReceipts == null
				|| listRefundableReceipts.getReceipts() == null
				|| listRefundableReceipts.getReceipts().size() == 0) {
			throw new LorvolorClientException(
					LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR,
					"No Refundable Receipts Available",
					"retrieveRefundableReceiptsWithSplitTenderInfo: No Refundable Receipts Available");
		}

		return listRefundableReceipts;
	}

	@Override
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveRefundableReceiptsWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			String storeLocationUri, int startIndex, int noOfRecords,
			Date beginDate, Date endDate) {
		com.lorvolor.android.core.domain.splittender.ReceiptList listRefundableReceipts = receiptManagerService
				.getRefundableReceiptsWithSplitTenderInfo(
						acceptancePartnerPartnerUri, acceptancePartnerUri,
						storeLocationUri, startIndex, noOfRecords, beginDate,
						endDate);

		// Applies the same check as the five-argument split-tender overload, here to the
		// date-bounded query.
		if (listRefundableReceipts == null
				|| listRefundableReceipts.getReceipts() == null
				|| listRefundableReceipts.getReceipts().size() == 0) {
			throw new LorvolorClientException(
					LorvolorClientException.NO_REFUNDABLE_RECEIPTS_ERROR,
					"No Refundable Receipts Available",
					"retrieveRefundableReceiptsWithSplitTenderInfo: No Refundable Receipts Available");
		}

		return listRefundableReceipts;
	}

	@Override
	public com.lorvolor.android.core.domain.splittender.Receipt retrieveReceiptWithSplitTenderInfo(String lorvolorTransactionRefId) {
		// The single split-tender receipt lookup is returned unchanged, like retrieveReceipt.
		return receiptManagerService.getReceiptWithSplitTenderInfo(lorvolorTransactionRefId);
	}
}
