package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.Payment;
import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.Date;

/**
 * LorvolorClientException is thrown in the shown services from methods without a throws clause, so
 * it is unchecked. The throws clauses here do not force callers to catch it.
 * retrieveTransactionDetails pages with Integer, which can be null.
 */
public interface ITransactionManagerService {

	/**
	 * It initiates the payment transaction.
	 * 
	 * @param payment
	 * @return
	 */
	public PaymentTransaction makePayment(Payment payment);

	/**
	 * To facilitate split tender usecase.
	 * 
	 * @param payment
	 * @return
	 */
	public com.lorvolor.android.core.domain.splittender.PaymentTransaction makeSplitPayment(
			com.lorvolor.android.core.domain.splittender.Payment payment);

	/**
	 * To refund the transaction
	 * 
	 * @param refundRequest
	 * @return
	 */
	public RefundTransaction refundTransaction(RefundRequest refundRequest);

	/**
	 * To cancel the transaction
	 * 
	 * @param transactionId
	 * @param doneBy
	 */
	public void cancelTransaction(String transactionId, String doneBy);

	/**
	 * To fetch the transaction details
	 * 
	 * @param transactionId
	 * @return
	 */
	public TransactionInformation retrieveTransactionDetails(String transactionId)
			throws LorvolorClientException;

	/**
	 * To fetch the transaction details
	 * 
	 * @param transactionId
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */

	public TransactionInformation retrieveTransactionDetails(String transactionId,
			Integer pageNumber, Integer pageSize) throws LorvolorClientException;

	/**
	 * To fetch the transaction details
	 * 
	 * @param transactionId
	 * @param pageNumber
	 * @param pageSize
	 * @param fromDate
	 * @param toDate
	 * @return
	 * @throws LorvolorClientException
	 */

	public TransactionInformation retrieveTransactionDetails(String transactionId,
			Integer pageNumber, Integer pageSize, Date fromDate, Date toDate)
			throws LorvolorClientException;

	/**
	 * Split tender detail lookups take primitive int paging. They return the splittender
	 * TransactionInformation, not the imported one.
	 */
	public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(
			String transactionId, int pageNumber, int pageSize);

	/**
	 * This is the same as the form above with a date range added; the dates are the only
	 * difference.
	 */
	public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(
			String transactionId, int pageNumber, int pageSize, Date fromDate, Date toDate);

	/**
	 * To fetch the transaction ammount
	 * 
	 * @param transactionId
	 * @param doneBy
	 */
	public TransactionInformation retrieveTransactionAmount(String transactionId, String doneBy);

}
