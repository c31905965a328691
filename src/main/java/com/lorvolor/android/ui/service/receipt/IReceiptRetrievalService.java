package com.lorvolor.android.ui.service.receipt;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.Date;

/**
 * Every request method returns void and hands its result to the listener set by
 * setReceiptRetrievalListener. Some methods declare LorvolorClientException and some do not.
 * SecureCloudService throws that exception from a method with no throws clause, so it is
 * unchecked, and the declarations here do not limit which methods can raise it. Each query comes
 * in two overloads, with and without a startDate and endDate range. The merchant and refundable
 * queries also take a pageSize, while the user queries leave the page size to the service. The
 * split tender variants return the splittender Receipt types. Those types arrive through the
 * overloads in IReceiptRetrievalWithSplitTenderInfoListener, so a caller that wants them should
 * register a listener of that subtype. retrieveReceiptById and retrieveReceiptWithSplitTenderInfo
 * both fetch a single receipt by id. They differ only in which receipt type is delivered.
 */
public interface IReceiptRetrievalService {

	/**
	 * A receipt is retrieved for the specified receipt id.
	 * 
	 * @param receiptId
	 *            Unique id assigned for each receipt.
	 * 
	 * @throws LorvolorClientException 
	 */	
	public void retrieveReceiptById(String receiptId) throws LorvolorClientException;

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * users with including split tender details. A page of receipts is then
	 * returned to the user based on the input page number.
	 * 
	 * @param userId
	 *            Id of the user.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * 
	 */
	public void retrieveReceiptsByUserWithSplitTenderInfo(int userId, int pageNum);

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * users with including split tender details. A page of receipts is then
	 * returned to the user based on the input page number.
	 * 
	 * @param userId
	 *            Id of the user.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param startDate
	 *            Receipts from this date
	 * @param endDate
	 *            Receipts to this date
	 */	
	public void retrieveReceiptsByUserWithSplitTenderInfo(int userId, int pageNum,
			Date startDate, Date endDate);

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * users. A page of receipts is then returned to the user based on the
	 * input page number.
	 * 
	 * @param userId
	 *            Id of the user.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * 
	 * @return void.
	 * @throws LorvolorClientException 
	 */
	public void retrieveReceiptByUser(int userId, int pageNum) throws LorvolorClientException ;
	
	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * users. A page of receipts is then returned to the user based on the
	 * input page number.
	 * 
	 * @param userId
	 *            Id of the user.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param startDate
	 *            Receipts from this date
	 * @param endDate
	 *            Receipts to this date
	 * 
	 * @return void.
	 * @throws LorvolorClientException 
	 */
	public void retrieveReceiptsByUserAndDate(int userId, int pageNum, Date startDate, Date endDate) throws LorvolorClientException ;	

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * merchant with including split tender details. A page of receipts is then
	 * returned to the user based on the input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 * 
	 */
	public void retrieveReceiptsByMerchantWithSplitTenderInfo(
			String mrid, String lrid, int pageNum, int pageSize);

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * merchant with including split tender details. A page of receipts is then
	 * returned to the user based on the input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 * @param startDate
	 *            Receipts from this date
	 * @param endDate
	 *            Receipts to this date
	 * 
	 */
	public void retrieveReceiptsByMerchantWithSplitTenderInfo(String mrid,
			String lrid, int pageNum, int pageSize, Date startDate, Date endDate);

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * merchant. A page of receipts is then returned to the user based on the
	 * input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 * 
	 * @throws LorvolorClientException
	 */
	public void retrieveReceiptsByMerchant(String mrid, String lrid,
			int pageNum, int pageSize) throws LorvolorClientException ;

	/**
	 * This initiates a service request to retrieve all the receipts for the
	 * merchant. A page of receipts is then returned to the user based on the
	 * input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 * @param startDate
	 *            Receipts from this date
	 * @param endDate
	 *            Receipts to this date
	 * 
	 * @throws LorvolorClientException 
	 */
	public void  retrieveReceiptsByMerchant(String mrid, String lrid,
			int pageNum, int pageSize, Date startDate, Date endDate) throws LorvolorClientException ;

	
	
	/**
	 * This initiates a service request to retrieve all the refundable receipts for the
	 * merchant with including split tender details. A page of receipts is then
	 * returned to the user based on the input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param trid
	 *            terminal Id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 * 
	 */	
	public void retrieveRefundableReceiptsWithSplitTenderInfo(
			String mrid, String lrid,  String trid,  int pageNum, 
			int pageSize);
	
	/**
	 * This initiates a service request to retrieve all the refundable/refunded receipts for the
	 * merchant with including split tender details. A page of receipts is then
	 * returned to the user based on the input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param trid
	 *            terminal Id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 * @param startDate
	 * 			  startDate
	 * @param endDate
	 * 		      endDate
	 * 
	 */
	
	public void retrieveRefundableReceiptsWithSplitTenderInfo(
			String mrid, String lrid,  String trid,  int pageNum, 
			int pageSize, Date startDate, Date endDate);
	

	/**
	 * This initiates a service request to retrieve all the refundable receipts for the
	 * merchant. A page of receipts is then returned to the user based on the
	 * input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param trid
	 *            terminal Id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.
	 */
	public void  retrieveRefundableReceipts(String mrid, String lrid, 
			String trid, int pageNum, int pageSize);

	/**
	 * This initiates a service request to retrieve all the refundable receipts for the
	 * merchant. A page of receipts is then returned to the user based on the
	 * input page number.
	 * 
	 * @param mrid
	 *            Merchant unique id.
	 * @param lrid
	 *            Location of the merchant unique id.
	 * @param trid
	 *            terminal Id.
	 * @param pageNum
	 *            Requested page for the receipts.
	 * @param pageSize
	 * 			  number of records.	
	 * @param startDate
	 * 			  startDate
	 * @param endDate
	 * 		      endDate
	 */	
	public void retrieveRefundableReceipts(String mrid, String lrid, 
			String trid, int pageNum, int pageSize, Date startDate, Date endDate);
	
	/**
	 * This initiates a service request to retrieve a receipt for the specified
	 * receipt id. A Receipt with split tender details is then returned.
	 * 
	 * @param rcptId
	 *            Unique id assigned for each receipt.
	 * 
	 */
	public void retrieveReceiptWithSplitTenderInfo(String rcptId);

	/**
	 * Set the IReceiptRetrievalListener
	 * @param receiptRetrievalListener listener for receipt retrieval operations
	 */
	public void setReceiptRetrievalListener(
			IReceiptRetrievalListener receiptRetrievalListener);

	/**
	 * Remove the IReceiptRetrievalListener
	 */
	public void removeListener();

}
