package com.lorvolor.android.ui.service.receipt;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.ReceiptManagerFacade;
import com.lorvolor.android.core.service.ReceiptManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.Date;

/***********************************************************************************
 * This <code>ReceiptRetrievalService</code> is a UI service class for implementing Receipt retrieval operations.
 * This is extending abstract UI service class
 * <code>AbstractUIService</code> and implementing its contract.
 ***********************************************************************************/

public class ReceiptRetrievalService extends AbstractUIService implements IReceiptRetrievalService {

	/**
	 * Null until onCreate and again after doCleanup.
	 */
	private ReceiptManagerFacade receiptManagerFacade = null;
	/**
	 * Each new task copies this reference when it is created.
	 */
	private IReceiptRetrievalListener receiptRetrievalListener = null;
	/**
	 * Task codes tie each public request to its branch in doInBackground and its callback in
	 * onPostExecute. The values must stay distinct. A code with no branch in doInBackground yields
	 * a null payload and no callback. A code handled there but missing from onPostExecute finishes
	 * silently.
	 */
	private final int RETRIEVE_RECEIPT_BY_USER_TASK = 1004;
	private final int RETRIEVE_RECEIPT_BY_ID_TASK = 1005;
	private final int RETRIEVE_RECEIPTS_BY_USER_AND_DATE_TASK = 1006;
	private final int RETRIEVE_RECEIPTS_BY_MERCHANT_AND_USER_TASK = 1007;
	private final int RETRIEVE_RECEIPTS_BY_MERCHANT_USER_AND_DATE_TASK = 1008;
	private final int RETRIEVE_REFUNDABLE_RECEIPTS_TASK = 1009;
	/**
	 * The split-tender codes carry on from the plain ones. Their results travel in the
	 * splitTenderReceipt and splitTenderReceiptList fields, not in receipt and receiptList.
	 */
	private final int RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_ID = 1010;
	private final int RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER = 1011;
	private final int RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER_DATE = 1012;
	private final int RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT = 1013;
	private final int RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT_DATE = 1014;
	private final int RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER = 1015;
	private final int RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER_DATE = 1016;
	
    /**
     * Android creates services through a public no-argument constructor. Setup happens in onCreate
     * instead.
     */
    public ReceiptRetrievalService() {

    }

    @Override
    public void onCreate() {
        // The superclass setup runs before the facade is created.
        super.onCreate();

        // The facade exists only between onCreate and doCleanup. Tasks check for null before using
        // it.
        receiptManagerFacade = new ReceiptManagerFacade(new ReceiptManagerService());
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }
    
    @Override
	protected void doCleanup() {
    	// Nulling the facade makes any task that starts its background work afterwards return no
    	// payload.
    	receiptManagerFacade = null;
    	receiptRetrievalListener = null;
        // The listener is cleared together with the facade, so no
        // reference to the caller's listener stays on the service.
        Log.d(TAG, "Service cleaning up");
	}

	/**
     * Retrieves receipts for current user.
     *
     * @param startIndex   index of the first receipt to retrieve
     * @param records      number of receipts to retrieve
     */
    public void retrieveReceiptByUser(int startIndex, int records) throws LorvolorClientException {
        // The listener must be set before any retrieval starts. The check comes before
        // operationInProgress is set, so a call that throws does not leave the service marked
        // busy.
        if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
        operationInProgress = true;
        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPT_BY_USER_TASK);
        receiptPayload.setStartIndex(startIndex);
        receiptPayload.setRecords(records);
        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        // execute must be called on the main thread, and onPostExecute then runs there as well.
        receiptRetrievalTask.execute(receiptPayload);

    }

    /**
     * Retrieves receipts for current user for the specified date range.
     *
     * @param startIndex   index of the first receipt to retrieve
     * @param records      number of receipts to retrieve
     * @param dateRangeStart is the starting date from which receipts are to be listed
     * @param dateRangeEnd is the ending date to which receipts are to be listed
     */
    public void retrieveReceiptsByUserAndDate(int startIndex, int records,Date dateRangeStart,Date dateRangeEnd) throws LorvolorClientException {
        if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
        operationInProgress = true;
        // The date range is passed through as given. Any check that the start comes before the end
        // is left to the facade.
        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_BY_USER_AND_DATE_TASK);
        receiptPayload.setStartIndex(startIndex);
        receiptPayload.setRecords(records);
        receiptPayload.setStartDate(dateRangeStart);
        receiptPayload.setEndDate(dateRangeEnd);
        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        receiptRetrievalTask.execute(receiptPayload);

    }

    /**
     * This service can be used to retrieve receipts that correspond to a merchant for a current user.
     *
     * @param acceptancePartnerPartnerUri        partnerUri for particular merchant or store location
     * @param acceptancePartnerUri     merchantUri for particular merchant or store location
     * @param startIndex    index of the first receipt to retrieve
     * @param records       number of receipts to retrieve
     */
    public void retrieveReceiptsByMerchant(String acceptancePartnerPartnerUri,String acceptancePartnerUri, int startIndex, int records) throws LorvolorClientException {
        if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
        operationInProgress = true;
        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_BY_MERCHANT_AND_USER_TASK);
        receiptPayload.setStartIndex(startIndex);
        receiptPayload.setRecords(records);
        receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
        receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        receiptRetrievalTask.execute(receiptPayload);

    }

    /**
     * This service can be used to retrieve receipts that correspond to a merchant with in the specified date range for a current user.
     *
     * @param acceptancePartnerPartnerUri    partnerUri for particular merchant or store location
     * @param acceptancePartnerUri   merchantUri for particular merchant or store location
     * @param startIndex index of the first receipt to retrieve
     * @param records    number of receipts to retrieve
     * @param dateRangeStart  is the starting date from which receipts are to be listed
     * @param dateRangeEnd    is the ending date to which receipts are to be listed
     */
    public void retrieveReceiptsByMerchant(String acceptancePartnerPartnerUri,String acceptancePartnerUri, int startIndex, int records,Date dateRangeStart,Date dateRangeEnd ) throws LorvolorClientException {
        if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
        operationInProgress = true;
        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_BY_MERCHANT_USER_AND_DATE_TASK);
        receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
        receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
        receiptPayload.setStartIndex(startIndex);
        receiptPayload.setRecords(records);
        receiptPayload.setStartDate(dateRangeStart);
        receiptPayload.setEndDate(dateRangeEnd);

        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        receiptRetrievalTask.execute(receiptPayload);

    }

    /**
     * This service can be used to retrieve information for an individual receipt for a current user.
     * @param lorvolorTransactionRefId transaction reference id of the receipt
     */
    public void retrieveReceiptById(String lorvolorTransactionRefId) throws LorvolorClientException {
        // The transaction reference id is stored as given and is the only request field used for
        // this task type.
        if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt Listener not set");
        }
        operationInProgress = true;
        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPT_BY_ID_TASK);
        receiptPayload.setLorvolorTransactionRefId(lorvolorTransactionRefId);
        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        receiptRetrievalTask.execute(receiptPayload);

    }

    /**
     * This API is used to retrieve a list of payment receipts that are eligible for refunds.
     * @param acceptancePartnerPartnerUri partnerUri of the merchant
     * @param acceptancePartnerUri  merchantUri of the merchant
     * @param storeLocationUri uri of the store location
     * @param startIndex index of the first receipt to retrieve
     * @param noOfRecords  number of receipts to retrieve
     * @param dateRangeStart is the starting date from which receipts are to be listed
     * @param dateRangeEnd is the ending date to which receipts are to be listed
     */

    public void retrieveRefundableReceipts(String acceptancePartnerPartnerUri, String acceptancePartnerUri,String storeLocationUri,
                                           int startIndex, int noOfRecords,Date dateRangeStart,Date dateRangeEnd){
        if (null == receiptRetrievalListener) {
            // No throws clause is declared here, so LorvolorClientException must be unchecked, and
            // callers are not forced to catch it.
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
        operationInProgress = true;
        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_TASK);
        receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
        receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
        receiptPayload.setStoreLocationUri(storeLocationUri);
        receiptPayload.setStartIndex(startIndex);
        receiptPayload.setRecords(noOfRecords);
        receiptPayload.setStartDate(dateRangeStart);
        receiptPayload.setEndDate(dateRangeEnd);
        // Both retrieveRefundableReceipts overloads share one task code. This flag alone decides
        // whether doInBackground calls the facade overload that takes the date range.
        receiptPayload.setDateFilterEnable(true);

        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        receiptRetrievalTask.execute(receiptPayload);

    }
    /**
     * This API is used to retrieve a list of payment receipts that are eligible for refunds.
     * @param acceptancePartnerPartnerUri partnerUri of the merchant
     * @param acceptancePartnerUri  merchantUri of the merchant
     * @param storeLocationUri uri of the store location
     * @param startIndex index of the first receipt to retrieve
     * @param noOfRecords  number of receipts to retrieve
     */
    public void retrieveRefundableReceipts(String acceptancePartnerPartnerUri, String acceptancePartnerUri,String storeLocationUri,
                                           int startIndex, int noOfRecords){
        if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
        operationInProgress = true;

        final ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_TASK);
        receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
        receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
        receiptPayload.setStoreLocationUri(storeLocationUri);
        receiptPayload.setStartIndex(startIndex);
        receiptPayload.setRecords(noOfRecords);
        // With the flag false, the start and end dates stay null and are never passed to the
        // facade.
        receiptPayload.setDateFilterEnable(false);

        final ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
        receiptRetrievalTask.execute(receiptPayload);

    }

    /**************************************************************************************************
     * This method is to set the listener for the receipt retrieval.
     *
     * @param listener listener for receipt retrieval success and error events.
     ***************************************************************************************************/
	
	public void setReceiptRetrievalListener(
			IReceiptRetrievalListener listener){
		
        // Must be called before any retrieve method, or that call throws LISTENER_NOT_FOUND. For
        // the split-tender methods the listener must also implement
        // IReceiptRetrievalWithSplitTenderInfoListener, or the call throws INVALID_LISTENER_TYPE.
        this.receiptRetrievalListener = listener;
	}
	

    /*
     * Removes the listener references
     */
	
    public void removeListener() {
        // Only later requests are affected. A task already started keeps its own reference and
        // still calls back.
        this.receiptRetrievalListener = null;
    }

	
	/*
	 * ------------------- WITH SPLIT TENDER INFORMATION-----------------
	 */
	
	
	/**
     * Retrieves receipts for current user.
     *
     * @param startIndex   index of the first receipt to retrieve
     * @param noOfRecords      number of receipts to retrieve
     */
	
	@Override
	public void retrieveReceiptsByUserWithSplitTenderInfo(int startIndex, int noOfRecords) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		// Split-tender results are delivered through a cast to
		// IReceiptRetrievalWithSplitTenderInfoListener in onPostExecute. This check is what makes
		// that cast succeed. It runs after the null check and before operationInProgress is set,
		// so a rejected call leaves the flag unchanged.
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		 operationInProgress = true;
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER);
	     receiptPayload.setStartIndex(startIndex);
	     receiptPayload.setRecords(noOfRecords);
	     
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/**
     * Retrieves receipts for current user for the specified date range.
     *
     * @param startIndex   index of the first receipt to retrieve
     * @param noOfRecords      number of receipts to retrieve
     * @param startDate is the starting date from which receipts are to be listed
     * @param endDate is the ending date to which receipts are to be listed
     */
	
	@Override
	public void retrieveReceiptsByUserWithSplitTenderInfo(int startIndex,
			int noOfRecords, Date startDate, Date endDate) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		// The same listener type rule applies to the dated variant. Both split-tender user queries
		// report through the split-tender list callback.
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		 operationInProgress = true;
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER_DATE);
	     receiptPayload.setStartIndex(startIndex);
	     receiptPayload.setRecords(noOfRecords);
	     receiptPayload.setStartDate(startDate);
	     receiptPayload.setEndDate(endDate);
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/**
     * Retrieves receipts from a merchant  user.
     *
     * @param acceptancePartnerPartnerUri    partnerUri for particular merchant or store location
     * @param acceptancePartnerUri     merchantUri for particular merchant or store location
     * @param startIndex   index of the first receipt to retrieve
     * @param noOfRecords      number of receipts to retrieve
     * 
     */
	
	@Override
	public void retrieveReceiptsByMerchantWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri, int startIndex,
			int noOfRecords) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		 operationInProgress = true;
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT);
	     receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
	     receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
	     receiptPayload.setStartIndex(startIndex);
	     receiptPayload.setRecords(noOfRecords);
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/**
     * Retrieves receipts from a merchant  user.
     *
     * @param acceptancePartnerPartnerUri    partnerUri for particular merchant or store location
     * @param acceptancePartnerUri     merchantUri for particular merchant or store location
     * @param startIndex   index of the first receipt to retrieve
     * @param noOfRecords      number of receipts to retrieve
     * @param startDate is the starting date from which receipts are to be listed
     * @param endDate is the ending date to which receipts are to be listed
     */
	@Override
	public void retrieveReceiptsByMerchantWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri, int startIndex,
			int noOfRecords, Date startDate, Date endDate) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		 operationInProgress = true;
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT_DATE);
	     receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
	     receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
	     receiptPayload.setStartIndex(startIndex);
	     receiptPayload.setRecords(noOfRecords);
	     receiptPayload.setStartDate(startDate);
	     receiptPayload.setEndDate(endDate);
	    
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/**
     * Retrieves receipts that are eligible for refunds for a current user.
     *
     * @param acceptancePartnerPartnerUri  partnerUri of the merchant
     * @param acceptancePartnerUri   merchantUri of the merchant
     * @param storeLocationUri   uri of the store location
     * @param startIndex   index of the first receipt to retrieve
     * @param noOfRecords      number of receipts to retrieve
     */
	
	@Override
	public void retrieveRefundableReceiptsWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			String storeLocationUri, int startIndex, int noOfRecords) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		operationInProgress = true;
	     // No date filter flag is used for split-tender refundable receipts. The dated variant has
	     // its own task code instead.
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER);
	     receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
	     receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
	     receiptPayload.setStoreLocationUri(storeLocationUri);
	     receiptPayload.setStartIndex(startIndex);
	     receiptPayload.setRecords(noOfRecords);
	    
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/**
     * Retrieves receipts that are eligible for refunds for a current user.
     *
     * @param acceptancePartnerPartnerUri   partnerUri of the merchant
     * @param acceptancePartnerUri   merchantUri of the merchant
     * @param storeLocationUri   uri of the store location
     * @param startIndex   index of the first receipt to retrieve
     * @param noOfRecords      number of receipts to retrieve
     * @param startDate is the starting date from which receipts are to be listed
     * @param endDate is the ending date to which receipts are to be listed
     */
	
	@Override
	public void retrieveRefundableReceiptsWithSplitTenderInfo(
			String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			String storeLocationUri, int startIndex, int noOfRecords,
			Date startDate, Date endDate) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		operationInProgress = true;
	     // Dated variant of the split-tender refundable query. Its separate task code selects the
	     // facade overload that takes the date range.
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER_DATE);
	     receiptPayload.setAcceptancePartnerPartnerUri(acceptancePartnerPartnerUri);
	     receiptPayload.setAcceptancePartnerUri(acceptancePartnerUri);
	     receiptPayload.setStoreLocationUri(storeLocationUri);
	     receiptPayload.setStartIndex(startIndex);
	     receiptPayload.setRecords(noOfRecords);
	     receiptPayload.setStartDate(startDate);
	     receiptPayload.setEndDate(endDate);
	    
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/**
     * Retrieves an individual receipt for a current user.
     *
     * @param lorvolorTransactionRefId  transaction reference id of the receipt
     * 
     */
	
	public void retrieveReceiptWithSplitTenderInfo(
			String lorvolorTransactionRefId) {
		
		if (null == receiptRetrievalListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "receipt  Listener not set");
        }
		
		// The split-tender single receipt goes to the split-tender onReceiptRetrievalSuccess, not
		// the plain one, so the listener type is checked here too.
		if((receiptRetrievalListener instanceof IReceiptRetrievalWithSplitTenderInfoListener) == false){
			throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE,"Listener type invalid","ReceiptRetrievalListener should be of type <com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener>");
		}
		
		operationInProgress = true;
	     ReceiptPayload receiptPayload = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_ID);
	     receiptPayload.setLorvolorTransactionRefId(lorvolorTransactionRefId);
	    
	    
	     ReceiptRetrievalTask receiptRetrievalTask = new ReceiptRetrievalTask(receiptRetrievalListener);
	     receiptRetrievalTask.execute(receiptPayload);
		
	}

	/*
     * Contains the receipt response
     */
    private static class ReceiptPayload {
        /**
         * One payload class serves as both request and result. The public methods fill the request
         * fields. doInBackground builds a new instance of the same task type and sets only the
         * result fields and the error flag on it.
         */
        private int taskType;
        private int startIndex;
        private int records;
        private Date startDate;
        private Date endDate;
        private String lorvolorTransactionRefId;

        private ReceiptList receiptList;
        private boolean isError;
        private String acceptancePartnerUri;
        private String receiptId;
        private Receipt receipt;
        private String acceptancePartnerPartnerUri;
        private String storeLocationUri;
        /**
         * Read directly as a field in doInBackground as well as through its accessor.
         */
        boolean isDateFilterEnable;

        public String getAcceptancePartnerPartnerUri() {
			return acceptancePartnerPartnerUri;
		}

		public void setAcceptancePartnerPartnerUri(String acceptancePartnerPartnerUri) {
			this.acceptancePartnerPartnerUri = acceptancePartnerPartnerUri;
		}

		public Date getStartDate() {
			return startDate;
		}

		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}

		public Date getEndDate() {
			return endDate;
		}

		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}

		public String getLorvolorTransactionRefId() {
			return lorvolorTransactionRefId;
		}

		public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
			this.lorvolorTransactionRefId = lorvolorTransactionRefId;
		}

		public ReceiptPayload(int taskType) {
            super();
            this.taskType = taskType;
        }

        public int getTaskType() {
            return taskType;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public ReceiptList getReceiptList() {
            return receiptList;
        }

        public void setReceiptList(ReceiptList receiptList) {
            this.receiptList = receiptList;
        }

        public boolean isError() {
            return isError;
        }

        public void setError(boolean error) {
            this.isError = error;
        }

        public String getAcceptancePartnerUri() {
            return acceptancePartnerUri;
        }

        public void setAcceptancePartnerUri(String acceptancePartnerUri) {
            this.acceptancePartnerUri = acceptancePartnerUri;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public Receipt getReceipt() {
            return receipt;
        }

        public void setReceipt(Receipt receipt) {
            this.receipt = receipt;
        }

        public String getStoreLocationUri() {
            return storeLocationUri;
        }

        public void setStoreLocationUri(String storeLocationUri) {
            this.storeLocationUri = storeLocationUri;
        }
        public boolean isDateFilterEnable() {
            return isDateFilterEnable;
        }

        public void setDateFilterEnable(boolean dateFilterEnable) {
            this.isDateFilterEnable = dateFilterEnable;
        }
        
        //Data structures required for split tender version.
        
        com.lorvolor.android.core.domain.splittender.Receipt splitTenderReceipt;
        /**
         * The split-tender results are read and written as fields, not through accessors. Only the
         * branches for split-tender task codes fill them.
         */
        com.lorvolor.android.core.domain.splittender.ReceiptList splitTenderReceiptList;
         
    }

    /*
     * Runs the receipt operation asynchronously.
     */
    class ReceiptRetrievalTask extends AsyncTask<ReceiptPayload, Void, ReceiptPayload> {

        /**
         * The task keeps the listener it was given when it was built. A later
         * setReceiptRetrievalListener or removeListener call does not change where an already
         * started task delivers its result.
         */
        IReceiptRetrievalListener receiptRetrievalListener;
        /**
         * Holds this task's failure. doInBackground writes it on the worker thread, and
         * onPostExecute passes this field to the listener, not a value carried in the payload.
         */
        LorvolorException lorvolorException;

        public ReceiptRetrievalTask(IReceiptRetrievalListener receiptRetrievalListener) {
            runningTaskCount++;
            this.receiptRetrievalListener = receiptRetrievalListener;
        }

        /**
         * Runs on a worker thread. Everything it returns is handed to onPostExecute on the main
         * thread.
         */
        @Override
        protected ReceiptPayload doInBackground(ReceiptPayload... receiptPayloads) {
            // After doCleanup, or before onCreate, the facade is null. The task then returns no
            // payload, so onPostExecute makes no listener call but still clears
            // operationInProgress.
            if (receiptManagerFacade == null)
                return null;
            // Every execute call in this class passes exactly one payload, so only the first
            // element is read.
            ReceiptPayload payloadIn = receiptPayloads[0];
            ReceiptPayload payloadOut;
            if (payloadIn.getTaskType() == RETRIEVE_RECEIPT_BY_USER_TASK) {

                // The output payload copies only the task type from the input. onPostExecute must
                // not rely on any request field such as startIndex or the dates.
                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPT_BY_USER_TASK);
                try {
                    ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByUser(payloadIn.getStartIndex(),
                                    payloadIn.getRecords());

                    payloadOut.setReceiptList(receiptList);

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    // The exception is kept on the service rather than the payload. The payload
                    // only records that an error happened.
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPT_BY_ID_TASK) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPT_BY_ID_TASK);
                try {
                    Receipt receipt =
                            receiptManagerFacade.retrieveReceipt(payloadIn.getLorvolorTransactionRefId());

                    payloadOut.setReceipt(receipt);

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_BY_USER_AND_DATE_TASK) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_BY_USER_AND_DATE_TASK);
                try {
                    ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByUser(payloadIn.getStartIndex(),
                                    payloadIn.getRecords(), payloadIn.getStartDate(), payloadIn.getEndDate());

                    payloadOut.setReceiptList(receiptList);

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_BY_MERCHANT_AND_USER_TASK) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_BY_MERCHANT_AND_USER_TASK);
                try {
                    ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByMerchant(payloadIn.getAcceptancePartnerPartnerUri(), payloadIn.getAcceptancePartnerUri(), payloadIn.getStartIndex(),
                                    payloadIn.getRecords());

                    payloadOut.setReceiptList(receiptList);

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_BY_MERCHANT_USER_AND_DATE_TASK) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_BY_MERCHANT_USER_AND_DATE_TASK);
                try {
                    ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByMerchant(payloadIn.getAcceptancePartnerPartnerUri(), payloadIn.getAcceptancePartnerUri(), payloadIn.getStartIndex(),
                                    payloadIn.getRecords(),payloadIn.getStartDate(),payloadIn.getEndDate());

                    payloadOut.setReceiptList(receiptList);

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }

            } else if (payloadIn.getTaskType() == RETRIEVE_REFUNDABLE_RECEIPTS_TASK) {


                payloadOut = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_TASK);
                try {
                    ReceiptList receiptList=null;
                    Log.d(TAG,"payload.getMerchantUri() : "+payloadIn.getAcceptancePartnerUri());
                    Log.d(TAG,"payload.getPartnerUri() : "+payloadIn.getAcceptancePartnerPartnerUri());
                    Log.d(TAG,"payload.getStoreLocationUri() : "+payloadIn.getStoreLocationUri());
                    Log.d(TAG,"payload.getStartIndex() : "+payloadIn.getStartIndex());
                    Log.d(TAG,"payload.getRecords() : "+payloadIn.getRecords());
                    // Chooses the facade overload from the flag set by the public method. The
                    // dates are only read when the flag is true.
                    if(payloadIn.isDateFilterEnable) {
                        receiptList = receiptManagerFacade.retrieveRefundableReceipts(payloadIn.getAcceptancePartnerPartnerUri(), payloadIn.getAcceptancePartnerUri(), payloadIn.getStoreLocationUri(),
                                payloadIn.getStartIndex(),
                                payloadIn.getRecords(), payloadIn.getStartDate(),payloadIn.getEndDate());
                    }else{
                     receiptList = receiptManagerFacade.retrieveRefundableReceipts(payloadIn.getAcceptancePartnerPartnerUri(), payloadIn.getAcceptancePartnerUri(), payloadIn.getStoreLocationUri(),
                                payloadIn.getStartIndex(),
                                payloadIn.getRecords());
                    }
                    payloadOut.setReceiptList(receiptList);

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }

            } 
            
            else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_ID) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_ID);
                try {
                    com.lorvolor.android.core.domain.splittender.Receipt receipt =
                            receiptManagerFacade.retrieveReceiptWithSplitTenderInfo(payloadIn.getLorvolorTransactionRefId());

                    payloadOut.splitTenderReceipt = receipt;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER);
                try {
                    com.lorvolor.android.core.domain.splittender.ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByUserWithSplitTenderInfo(payloadIn.startIndex,
                                    payloadIn.records);

                    payloadOut.splitTenderReceiptList = receiptList;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER_DATE) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER_DATE);
                try {
                	com.lorvolor.android.core.domain.splittender.ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByUserWithSplitTenderInfo(payloadIn.startIndex,
                                    payloadIn.records, payloadIn.startDate, payloadIn.endDate);

                    payloadOut.splitTenderReceiptList = receiptList;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT);
                try {
                	com.lorvolor.android.core.domain.splittender.ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByMerchantWithSplitTenderInfo(payloadIn.acceptancePartnerPartnerUri, payloadIn.acceptancePartnerUri, payloadIn.startIndex,
                                    payloadIn.records);

                    payloadOut.splitTenderReceiptList = receiptList;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT_DATE) {

                payloadOut = new ReceiptPayload(RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT_DATE);
                try {
                	com.lorvolor.android.core.domain.splittender.ReceiptList receiptList =
                            receiptManagerFacade.retrieveReceiptsByMerchantWithSplitTenderInfo(payloadIn.acceptancePartnerPartnerUri, payloadIn.acceptancePartnerUri, payloadIn.startIndex,
                                    payloadIn.records, payloadIn.startDate, payloadIn.endDate);

                    payloadOut.splitTenderReceiptList = receiptList;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER) {

                payloadOut = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER);
                try {
                	com.lorvolor.android.core.domain.splittender.ReceiptList receiptList =
                            receiptManagerFacade.retrieveRefundableReceiptsWithSplitTenderInfo(payloadIn.acceptancePartnerPartnerUri, payloadIn.acceptancePartnerUri, payloadIn.storeLocationUri, payloadIn.startIndex,
                                    payloadIn.records);

                    payloadOut.splitTenderReceiptList = receiptList;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } else if (payloadIn.getTaskType() == RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER_DATE) {

                payloadOut = new ReceiptPayload(RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER_DATE);
                try {
                	com.lorvolor.android.core.domain.splittender.ReceiptList receiptList =
                            receiptManagerFacade.retrieveRefundableReceiptsWithSplitTenderInfo(payloadIn.acceptancePartnerPartnerUri, payloadIn.acceptancePartnerUri, payloadIn.storeLocationUri, payloadIn.startIndex,
                                    payloadIn.records, payloadIn.startDate, payloadIn.endDate);

                    payloadOut.splitTenderReceiptList = receiptList;

                } catch (LorvolorException lorvolorException) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + lorvolorException.getStatusCode());
                    this.lorvolorException = lorvolorException;
                    payloadOut.setError(true);
                }


            } 
            
            else {
                // An unrecognised task type gives a null result, which onPostExecute treats as
                // nothing to report.
                payloadOut = null;
            }
            return payloadOut;
        }

        protected void onProgressUpdate(Void unused) {

        }


        /**
         * Runs on the main thread, so the listener callbacks below are made from the main thread.
         */
        @Override
        protected void onPostExecute(ReceiptPayload receiptPayload) {

            // A null payload means no callback at all. That happens when the facade was gone or
            // the task type matched no branch. The casts to
            // IReceiptRetrievalWithSplitTenderInfoListener below only succeed because every
            // split-tender request checked the same captured listener with instanceof before
            // starting the task.
            if ((receiptPayload != null) && (receiptRetrievalListener != null)) {
                if (receiptPayload.isError()) {
                    // The payload's own result fields are not read on error. The listener receives
                    // the exception this task stored.
                    receiptRetrievalListener.onReceiptRetrievalError(lorvolorException);
                } else if ((receiptPayload.getTaskType() == RETRIEVE_RECEIPT_BY_USER_TASK) || ((receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_BY_USER_AND_DATE_TASK))
                        || (receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_BY_MERCHANT_AND_USER_TASK) || ((receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_BY_MERCHANT_USER_AND_DATE_TASK))
                        || ((receiptPayload.getTaskType() == RETRIEVE_REFUNDABLE_RECEIPTS_TASK))) {
                    // The five plain list task types share one callback. Refundable receipts land
                    // here both with and without the date filter.
                    receiptRetrievalListener.onReceiptListRetrievalSuccess(receiptPayload.getReceiptList());
                } else if(receiptPayload.getTaskType() == RETRIEVE_RECEIPT_BY_ID_TASK){
                    // A single receipt looked up by transaction reference id goes to the
                    // single-receipt callback, not the list callback.
                    receiptRetrievalListener.onReceiptRetrievalSuccess(receiptPayload.getReceipt());
                }
                else if(receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_ID){
                    ((IReceiptRetrievalWithSplitTenderInfoListener) receiptRetrievalListener).onReceiptRetrievalSuccess(receiptPayload.splitTenderReceipt);
                }
                else if(receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER ||
                		receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_USER_DATE  ||
                		receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT  ||
                		receiptPayload.getTaskType() == RETRIEVE_RECEIPTS_WITH_SPLIT_TENDER_BY_MERCHANT_DATE   
                		|| receiptPayload.getTaskType() == RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER  
                		|| receiptPayload.getTaskType() ==RETRIEVE_REFUNDABLE_RECEIPTS_WITH_SPLIT_TENDER_DATE ){
                    ((IReceiptRetrievalWithSplitTenderInfoListener) receiptRetrievalListener).onReceiptListRetrievalSuccess(receiptPayload.splitTenderReceiptList);
                }
            }
         
			// Cleared when the last running task finishes.
			operationInProgress = --runningTaskCount > 0;
			
			// Cleanup runs here, after the listener has been called, so the facade and listener
			// are not nulled before the result is delivered.
			if (serviceDestroying && !operationInProgress){
				doCleanup();
			}
			
        }
    }

}
