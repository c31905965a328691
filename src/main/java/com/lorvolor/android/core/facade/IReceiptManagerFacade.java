package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;

import java.util.Date;

/**
 * Receipt Manager Facade interface
 * 
 */
public interface IReceiptManagerFacade {

	/**
	 * Retrieve receipts by customer  
	 * 
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @return ReceiptList
	 */
	
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByUserWithSplitTenderInfo(int offset, int count);	
	
	/**
	 * Retrieve receipts by customer and criteria 
	 * 
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest receipt activity date
	 * @param endDate last receipt activity date
	 * @return ReceiptList
	 */

	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByUserWithSplitTenderInfo(int offset, int count, Date startDate, Date endDate);	

	/**
	 * Retrieve receipts by customer  
	 * 
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @return ReceiptList
	 */
	
	public ReceiptList retrieveReceiptsByUser(int offset, int count);	
	
	/**
	 * Retrieve receipts by customer and criteria 
	 * 
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest receipt activity date
	 * @param endDate last receipt activity date
	 * @return ReceiptList
	 */
 
	public ReceiptList retrieveReceiptsByUser(int offset, int count, Date startDate, Date endDate);	

	/**
	 * Retrieve receipts by merchant 
	 * 
	 * @param storeId merchant store identifier 
	 * @param storeUri merchant store URI
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @return ReceiptList
	 */
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByMerchantWithSplitTenderInfo(String storeId, String storeUri,int offset, int count);	
	
	/**
	 * Retrieve receipts by merchant and criteria 
	 * 
	 * @param storeId merchant store identifier 
	 * @param storeUri merchant store URI
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest receipt activity date
	 * @param endDate last receipt activity date
	 * @return ReceiptList
	 */
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveReceiptsByMerchantWithSplitTenderInfo(String storeId, String storeUri, int offset, int count, Date startDate,Date endDate);	
	
	/**
	 * Merchant receipts without split tender info. It returns the plain ReceiptList, while the
	 * WithSplitTenderInfo methods return the splittender ReceiptList, which has the same simple
	 * name and is therefore written fully qualified. Paging works as in the other methods: offset
	 * is the zero-based index of the first item and count is the page size, so offset 20 with
	 * count 10 asks for items 20 to 29. The merchant is given by both storeId and storeUri.
	 */
	public ReceiptList retrieveReceiptsByMerchant(String storeId, String storeUri, int offset, int count);	
	
	
	/**
	 * Same as the four-argument form, limited to activity between startDate and endDate. As in the
	 * documented overloads, startDate is the earliest and endDate the last activity date, so
	 * passing them in reverse order asks for an empty range. Offset and count still page within
	 * the filtered result, so offset 0 with count 10 returns at most the first ten receipts in
	 * that range. The return type is the plain ReceiptList, not the splittender one.
	 */
	public ReceiptList retrieveReceiptsByMerchant(String storeId, String storeUri, int offset, int count,Date startDate, Date endDate);	

	
	/**
	 * Retrieve refundable receipts by criteria(say- merchant) 
	 * 
	 * @param merchantId
	 * @param merchantUri
	 * @param paymentAccountURI
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @return ReceiptList
	 */
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveRefundableReceiptsWithSplitTenderInfo(String merchantId, String merchantUri,String paymentAccountURI,int offset, int count);	

	/**
	 * Retrieve refundable receipts by merchant and payment Account 
	 * 
	 * @param merchantId
	 * @param merchantUri
	 * @param paymentAccountURI: must supply this
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest receipt activity date
	 * @param endDate last receipt activity date
	 * @return ReceiptList
	 */
	public com.lorvolor.android.core.domain.splittender.ReceiptList retrieveRefundableReceiptsWithSplitTenderInfo(String merchantId, String merchantUri, String paymentAccountURI, int offset, int count, Date startDate,Date endDate);	

	
	/**
	 * Retrieve refundable receipts by criteria(say- merchant) 
	 * 
	 * @param merchantId
	 * @param merchantUri
	 * @param paymentAccountURI
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @return ReceiptList
	 */
	public ReceiptList retrieveRefundableReceipts(String merchantId, String merchantUri,String paymentAccountURI,int offset, int count);	

	/**
	 * Retrieve refundable receipts by merchant and payment Account 
	 * 
	 * @param merchantId
	 * @param merchantUri
	 * @param paymentAccountURI: must supply this
	 * @param offset pointer to the 1st item in the list starting from 0
	 * @param count number of items
	 * @param startDate earliest receipt activity date
	 * @param endDate last receipt activity date
	 * @return ReceiptList
	 */
	public ReceiptList retrieveRefundableReceipts(String merchantId, String merchantUri, String paymentAccountURI, int offset, int count, Date startDate,Date endDate);	


	/**
	 * Retrieve receipt detail 
	 * 
	 * @param receiptId
	 * @return Receipt
	 */
	public Receipt retrieveReceipt(String receiptId);	
	
	
	/**
	 * Retrieve receipt detail 
	 * 
	 * @param receiptId
	 * @return Receipt
	 */
	public com.lorvolor.android.core.domain.splittender.Receipt retrieveReceiptWithSplitTenderInfo(String receiptId);	
	
}
