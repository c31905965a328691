package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Payment;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.Date;
import java.util.List;

/**
 * Transaction Manager Facade Interface 
 * 
 */
public interface ITransactionManagerFacade {

	/**
	 * Make cloud payment
	 * 
	 * @param payment
	 *            Payment
	 * @return PaymentTransaction
	 */
	public PaymentTransaction makePayment(Payment payment);

	/**
	 * Split tender counterpart of makePayment. The splittender Payment and PaymentTransaction
	 * types share simple names with the imported ones, so they are written fully qualified.
	 */
	public com.lorvolor.android.core.domain.splittender.PaymentTransaction makeSplitPayment(com.lorvolor.android.core.domain.splittender.Payment payment);

	/**
	 * Refund
	 * 
	 * @param refund
	 *            RefundRequest
	 * @return RefundTransaction
	 */
	public RefundTransaction refundTransaction(RefundRequest refund);

	/**
	 * Retrieve transaction history for the currently logged in user.
	 * 
	 * @return TransactionInformation
	 */
	public TransactionInformation retrieveTransactionDetails(String customerToken) throws LorvolorClientException;

	/**
	 * Retrieve transaction history for the currently logged in user.
	 * 
	 * @param offset
	 * @param count
	 * @return TransactionInformation
	 */
	public TransactionInformation retrieveTransactionDetails(String customerToken,int offset, int count) throws LorvolorClientException;

	
	/**
	 * Retrieve transaction history for currently logged in user.
	 * 
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest transaction date
	 * @param endDate last transaction date
	 * @return TransactionInformation
	 */
	public TransactionInformation retrieveTransactionDetails(String customerToken,int offset, int count, Date startDate, Date endDate) throws LorvolorClientException;;

	/**
	 * Retrieve transaction history for the currently logged in user.
	 * 
	 * @return TransactionInformation
	 */
	public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(String customerToken, int offset, int count);

	
	/**
	 * Retrieve transaction history for currently logged in user.
	 * 
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest transaction date
	 * @param endDate last transaction date
	 * @return TransactionInformation
	 */
	public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(String customerToken, int offset, int count, Date startDate, Date endDate);

	/**
	 * @param transactionId
	 * @param checkoutTokenId
	 */
	public void cancelTransaction(String transactionId,String checkoutTokenId);

	
	/**
	 * Applies discounts to the given accounts using transactionInfo. It returns nothing, so any
	 * change is made to the objects passed in.
	 */
	public void applyDiscountsForPaymentAccounts(List<PaymentAccountComplete> paymentAccounts, TransactionInformation transactionInfo);
	
	/**
	 * Paired with applyDiscountsForPaymentAccounts; it takes only the account list, with no
	 * transaction information.
	 */
	public void clearDiscountsForPaymentAccounts(List<PaymentAccountComplete> paymentAccounts);

	
	/**
	 * Deprecated; amount lookup for a single payment account of the given customer.
	 */
	@Deprecated
	TransactionInformation retrieveTransactionAmount(String customerToken,String paymentAccountUri);
}
