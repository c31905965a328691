/*
 * Runs transaction lookups on an AsyncTask and reports the results to one registered listener.
 * Each public retrieve method checks its inputs and the listener, sets operationInProgress, packs
 * the request into a TransactionPayload tagged with a task code, and starts a new
 * TransactionRetrievalTask. The task's doInBackground chooses a TransactionManagerFacade call from
 * the task code, the date-filter flag and the refund flags, and fills a fresh result payload.
 * onPostExecute then sends that payload to the matching success or error callback. The
 * running-task count shared with the base class decides when operationInProgress clears and when
 * deferred cleanup runs.
 */
package com.lorvolor.android.ui.service.transaction;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.TransactionManagerFacade;
import com.lorvolor.android.core.service.TransactionManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.Date;
import java.util.List;

public class TransactionRetrievalService extends AbstractUIService implements
		ITransactionRetrievalService {
	/**
	 * Task codes only need to be distinct. doInBackground and onPostExecute compare payloads
	 * against them, and doInBackground treats any code other than the information and split-tender
	 * codes as an amount request.
	 */
	private static final int RETRIEVE_TRANSACTION_INFO_WITH_SPLIT_TENDER_TASK = 1006;
	private static final int RETRIEVE_TRANSACTION_AMOUNT_TASK = 1005;
	private static final int RETRIEVE_TRANSACTION_INFORMATION_TASK = 1004;

	/**
	 * Created in onCreate and nulled in doCleanup. It is only reached through the facade that
	 * wraps it.
	 */
	private TransactionManagerService transactionManagerService = null;
	private TransactionManagerFacade transactionManagerFacade;
	/**
	 * Holds one listener at a time. Each task copies this value when it is constructed, so
	 * replacing or removing the listener later does not redirect tasks already started.
	 */
	private ITransactionRetrievalListener transactionRetrievalListener;

	/**
	 * Serves as both request and result. Entry points fill the input fields. doInBackground builds
	 * a separate payload with the same task code and fills only the output fields and the error
	 * flag.
	 */
	private static class TransactionPayload {

		private String merchantLogoUrl;

		private String checkoutToken;

		private String lorvolorTransactionRefId;

		private boolean isError;

		private TransactionInformation transactionAmountInformation;

		private TransactionInformation transactionInformation;

		private int taskType;

		/**
		 * The paging defaults of 0 and 15 are overwritten by every entry point that takes
		 * startIndex and noOfRecords.
		 */
		private int startIndex = 0;

		private int noOfRecords = 15;

		/**
		 * When true, doInBackground calls the facade overloads that take a start and end date,
		 * whatever the refund flags say.
		 */
		boolean isDateFilterEnable;

		private Date startDate;

		private Date endDate;

		/**
		 * Only consulted when the date filter is off. There, true selects the paged facade
		 * overload and false selects the token-only one.
		 */
		private boolean withRefundableReceipts = false;

		/**
		 * doInBackground tests this flag before withRefundableReceipts in both date branches.
		 */
		private boolean withRefundableReceiptsAndOffers = false;

		/**
		 * A public field that doInBackground writes and onPostExecute reads directly. Its type is
		 * the split-tender TransactionInformation, which is distinct from the
		 * TransactionInformation imported at the top.
		 */
		public com.lorvolor.android.core.domain.splittender.TransactionInformation splitTenderTxInfo;

		/**
		 * The task code is fixed here and has no setter, so a payload's routing cannot change
		 * after creation.
		 */
		public TransactionPayload(int taskType) {
			super();
			this.taskType = taskType;
		}

		public boolean isError() {
			return isError;
		}

		public void setError(boolean isError) {
			this.isError = isError;
		}

		public TransactionInformation getTransactionAmountInformation() {
			return transactionAmountInformation;
		}

		public void setTransactionAmountInformation(
				TransactionInformation transactionAmountInfo) {
			this.transactionAmountInformation = transactionAmountInfo;
		}

		public TransactionInformation getTransactionInformation() {
			return transactionInformation;
		}

		public void setTransactionInformation(
				TransactionInformation transactionInformation) {
			this.transactionInformation = transactionInformation;
		}

		public int getTaskType() {
			return taskType;
		}

		public String getCheckoutToken() {
			return checkoutToken;
		}

		public void setCheckoutToken(String checkoutToken) {
			this.checkoutToken = checkoutToken;
		}

		public String getMerchantLogoUrl() {
			return merchantLogoUrl;
		}

		public void setMerchantLogoUrl(String merchantLogoUrl) {
			this.merchantLogoUrl = merchantLogoUrl;
		}

		public String getLorvolorTransactionRefId() {
			return lorvolorTransactionRefId;
		}

		public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
			this.lorvolorTransactionRefId = lorvolorTransactionRefId;
		}

		public int getStartIndex() {
			return startIndex;
		}

		public void setStartIndex(int startIndex) {
			this.startIndex = startIndex;
		}

		public int getNoOfRecords() {
			return noOfRecords;
		}

		public void setNoOfRecords(int noOfRecords) {

			this.noOfRecords = noOfRecords;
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

		public boolean isDateFilterEnable() {
			return isDateFilterEnable;
		}

		public void setDateFilterEnable(boolean isDateFilterEnable) {
			this.isDateFilterEnable = isDateFilterEnable;
		}

		public boolean isWithRefundableReceipts() {
			return withRefundableReceipts;
		}

		public void setWithRefundableReceipts(boolean withRefundableReceipts) {
			this.withRefundableReceipts = withRefundableReceipts;
		}

		public boolean isWithRefundableReceiptsAndOffers() {
			return withRefundableReceiptsAndOffers;
		}

		public void setWithRefundableReceiptsAndOffers(
				boolean withRefundableReceiptsAndOffers) {
			this.withRefundableReceiptsAndOffers = withRefundableReceiptsAndOffers;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The service is built first because the facade takes it in its constructor.
		transactionManagerService = new TransactionManagerService();
		transactionManagerFacade = new TransactionManagerFacade(
				transactionManagerService);
		Log.d(TAG, "SERVICE CREATED: " + TAG);
	}

	@Override
	protected void doCleanup() {
		// A task whose doInBackground runs after this sees a null facade and returns a null
		// result, and onPostExecute then skips every callback.
		transactionManagerFacade = null;
		transactionManagerService = null;
		transactionRetrievalListener = null;
		Log.d(TAG, "Service Cleaning up");
	}

	@Override
	public void setTransactionRetrievalListener(
			ITransactionRetrievalListener listener) {
		// Replaces any earlier listener. Tasks already created keep the listener they captured.
		transactionRetrievalListener = listener;
	}

	@Override
	public void removeListener() {
		// After this, every retrieve method throws LISTENER_NOT_FOUND until a new listener is set.
		// Running tasks still report to the listener they captured.
		transactionRetrievalListener = null;
	}

	@Override
	public void applyDiscountsForPaymentAccounts(
			List<PaymentAccountComplete> paymentAccounts,
			TransactionInformation transactionInformation) {
		// Runs synchronously on the calling thread and needs no listener, unlike the retrieve
		// methods.
		transactionManagerFacade.applyDiscountsForPaymentAccounts(
				paymentAccounts, transactionInformation);
	}

	@Override
	public void clearDiscountsForPaymentAccounts(
			List<PaymentAccountComplete> paymentAccountsList) {
		transactionManagerFacade.clearDiscountsForPaymentAccounts(paymentAccountsList);
	}

	@Override
	public void retrieveTransactionAmount(String checkoutToken,
			String lorvolorTransactionRefId) throws LorvolorClientException {
		Log.d(TAG, "TransactionAmoount Retrieve in Binder");
		// All checks run before operationInProgress is set, so a thrown exception leaves the
		// service state untouched.
		if (checkoutToken == null) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_REQUIRED,
					"Parameter null",
					"Checkout token value should be provided.");
		}
		if (lorvolorTransactionRefId == null) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_REQUIRED,
					"Parameter null",
					"Lorvolor transaction ref. id should be provided.");
		}
		if (transactionRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null",
					"TransactionAmountRetrieval Listener not set");
		}
		// Stays true until onPostExecute of the last running task brings runningTaskCount down to
		// zero.
		operationInProgress = true;
		TransactionPayload result = new TransactionPayload(
				RETRIEVE_TRANSACTION_AMOUNT_TASK);
		result.setCheckoutToken(checkoutToken);
		result.setLorvolorTransactionRefId(lorvolorTransactionRefId);
		// Starts the AsyncTask. The task constructor has already incremented runningTaskCount at
		// this point.
		new TransactionRetrievalTask(transactionRetrievalListener)
				.execute(result);
	}

	@Override
	public void retrieveTransactionInformation(String checkoutToken)
			throws LorvolorClientException {
		if (checkoutToken == null) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_REQUIRED,
					"Parameter null",
					"Checkout token value should be provided.");
		}
		if (transactionRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null",
					"TransactionAmountRetrieval Listener not set");
		}
		operationInProgress = true;
		TransactionPayload result = new TransactionPayload(
				RETRIEVE_TRANSACTION_INFORMATION_TASK);
		result.setCheckoutToken(checkoutToken);
		// With the date filter off and neither refund flag set, doInBackground calls the
		// token-only facade overload, so the default paging values are never sent.
		result.setDateFilterEnable(false);
		new TransactionRetrievalTask(transactionRetrievalListener)
				.execute(result);
	}

	@Override
	public void retrieveTransactionInformation(String checkoutToken,
			int startIndex, int noOfRecords) throws LorvolorClientException {
		if (checkoutToken == null) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_REQUIRED,
					"Parameter null",
					"Checkout token value should be provided.");
		}
		if (transactionRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null",
					"TransactionAmountRetrieval Listener not set");
		}
		operationInProgress = true;
		TransactionPayload result = new TransactionPayload(
				RETRIEVE_TRANSACTION_INFORMATION_TASK);
		result.setCheckoutToken(checkoutToken);
		result.setStartIndex(startIndex);
		result.setNoOfRecords(noOfRecords);
		result.setDateFilterEnable(false);
		// With the date filter off, this flag routes the request to the paged facade overload that
		// takes the token, start index and record count.
		result.setWithRefundableReceipts(true);

		new TransactionRetrievalTask(transactionRetrievalListener)
				.execute(result);
	}

	@Override
	public void retrieveTransactionInformation(String checkoutToken,
			int startIndex, int noOfRecords, Date startDate, Date endDate)
			throws LorvolorClientException {
		if (checkoutToken == null) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_REQUIRED,
					"Parameter null",
					"Checkout token value should be provided.");
		}
		if (transactionRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null",
					"TransactionAmountRetrieval Listener not set");
		}
		operationInProgress = true;
		TransactionPayload result = new TransactionPayload(
				RETRIEVE_TRANSACTION_INFORMATION_TASK);
		result.setCheckoutToken(checkoutToken);
		result.setStartIndex(startIndex);
		result.setNoOfRecords(noOfRecords);
		result.setStartDate(startDate);
		result.setEndDate(endDate);
		result.setWithRefundableReceipts(true);
		// With the date filter on, the five-argument facade overload is used and the refund flag
		// plays no part in the choice.
		result.setDateFilterEnable(true);

		new TransactionRetrievalTask(transactionRetrievalListener)
				.execute(result);
	}

	@Override
	public void retrieveTransactionDetailsWithSplitTenderInfo(
			String checkoutToken, int startIndex, int noOfRecords) {
		// onPostExecute casts the listener to ITransactionRetrievalWithSplitTenderInfoListener to
		// deliver the split-tender result. Checking the type here turns a later ClassCastException
		// into an immediate client exception.
		if (transactionRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null",
					"TransactionAmountRetrieval Listener not set");
		}
		if (!(transactionRetrievalListener instanceof ITransactionRetrievalWithSplitTenderInfoListener)) {
			throw new LorvolorClientException(
					LorvolorClientException.INVALID_LISTENER_TYPE,
					"Listener type invalid",
					"TransactionAmountRetrieval Listener is not an instance of <com.lorvolor.android.ui.service.transaction.ITransactionRetrievalWithSplitTenderInfoListener>");
		}
		operationInProgress = true;
		TransactionPayload result = new TransactionPayload(
				RETRIEVE_TRANSACTION_INFO_WITH_SPLIT_TENDER_TASK);
		result.setCheckoutToken(checkoutToken);
		result.setStartIndex(startIndex);
		result.setNoOfRecords(noOfRecords);
		result.setDateFilterEnable(false);
		new TransactionRetrievalTask(transactionRetrievalListener)
				.execute(result);
	}

	@Override
	public void retrieveTransactionDetailsWithSplitTenderInfo(
			String checkoutToken, int startIndex, int noOfRecords,
			Date startDate, Date endDate) {
		if (transactionRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null",
					"TransactionAmountRetrieval Listener not set");
		}
		if (!(transactionRetrievalListener instanceof ITransactionRetrievalWithSplitTenderInfoListener)) {
			throw new LorvolorClientException(
					LorvolorClientException.INVALID_LISTENER_TYPE,
					"Listener type invalid",
					"TransactionAmountRetrieval Listener is not an instance of <com.lorvolor.android.ui.service.transaction.ITransactionRetrievalWithSplitTenderInfoListener>");
		}
		operationInProgress = true;
		TransactionPayload result = new TransactionPayload(
				RETRIEVE_TRANSACTION_INFO_WITH_SPLIT_TENDER_TASK);
		result.setCheckoutToken(checkoutToken);
		result.setStartIndex(startIndex);
		result.setNoOfRecords(noOfRecords);
		result.setStartDate(startDate);
		result.setEndDate(endDate);
		// Sends the request to the facade overload that takes the date range.
		result.setDateFilterEnable(true);
		new TransactionRetrievalTask(transactionRetrievalListener)
				.execute(result);
	}

	/**
	 * An inner class rather than a static one, so it can read the service's facade, TAG and the
	 * counters it inherits.
	 */
	class TransactionRetrievalTask extends
			AsyncTask<TransactionPayload, Void, TransactionPayload> {

		ITransactionRetrievalListener mTransactionRetrievalListener = null;
		/**
		 * Each call creates a new task, so this field never carries an exception from one request
		 * into another. It stays null when no exception was thrown.
		 */
		LorvolorException lorvolorException;

		public TransactionRetrievalTask(
				ITransactionRetrievalListener transactionRetrievalListener) {
			// Counted when the task is created, not when it runs. Each increment here is paired
			// with the decrement in onPostExecute.
			runningTaskCount++;
			mTransactionRetrievalListener = transactionRetrievalListener;
		}

		@Override
		protected TransactionPayload doInBackground(
				TransactionPayload... payloadArgs) {
			TransactionPayload result = null;
			// A null facade means doCleanup has already run. The null result makes onPostExecute
			// skip the callbacks but still decrement the count.
			if (transactionManagerFacade == null) {
				result = null;
			} else {
				// Only the first argument is used, because every entry point passes exactly one
				// payload.
				TransactionPayload payload = payloadArgs[0];
				if (payload.getTaskType() == RETRIEVE_TRANSACTION_INFORMATION_TASK) {
					result = new TransactionPayload(
							RETRIEVE_TRANSACTION_INFORMATION_TASK);
					// Worked routes: the five-argument entry point sets the date filter and takes
					// this branch. The three-argument one reaches the paged call at 454 through
					// withRefundableReceipts. The token-only one falls through to the
					// single-argument call at 461.
					if (payload.isDateFilterEnable()) {
						try {
							TransactionInformation transactionInformation;
							if (payload.isWithRefundableReceiptsAndOffers()) {
								transactionInformation = transactionManagerFacade
										.retrieveTransactionDetails(
												payload.getCheckoutToken(),
												payload.getStartIndex(),
												payload.getNoOfRecords(),
												payload.getStartDate(),
												payload.getEndDate());
								result.setTransactionInformation(transactionInformation);
							} else {
								transactionInformation = transactionManagerFacade
										.retrieveTransactionDetails(
												payload.getCheckoutToken(),
												payload.getStartIndex(),
												payload.getNoOfRecords(),
												payload.getStartDate(),
												payload.getEndDate());
								result.setTransactionInformation(transactionInformation);
							}
						} catch (LorvolorException e) {
							Log.e(TAG, "Lorvolor Exception thrown : "
									+ e.getStatusCode());
							// The task's field carries the exception from the background thread
							// to onPostExecute. The payload only records that an error happened,
							// not which one.
							lorvolorException = e;
							result.setError(true);
						}
					} else {
						try {
							TransactionInformation transactionInformation;
							if (payload.isWithRefundableReceiptsAndOffers()) {
								transactionInformation = transactionManagerFacade
										.retrieveTransactionDetails(
												payload.getCheckoutToken(),
												payload.getStartIndex(),
												payload.getNoOfRecords());
								result.setTransactionInformation(transactionInformation);
							} else if (payload.isWithRefundableReceipts()) {
								transactionInformation = transactionManagerFacade
										.retrieveTransactionDetails(
												payload.getCheckoutToken(),
												payload.getStartIndex(),
												payload.getNoOfRecords());
								result.setTransactionInformation(transactionInformation);
							} else {
								transactionInformation = transactionManagerFacade
										.retrieveTransactionDetails(payload
												.getCheckoutToken());
								result.setTransactionInformation(transactionInformation);
							}
						} catch (LorvolorException e) {
							Log.e(TAG, "Lorvolor Exception thrown : "
									+ e.getStatusCode());
							lorvolorException = e;
							result.setError(true);
						}
					}
				} else if (payload.getTaskType() == RETRIEVE_TRANSACTION_INFO_WITH_SPLIT_TENDER_TASK) {
					result = new TransactionPayload(
							RETRIEVE_TRANSACTION_INFO_WITH_SPLIT_TENDER_TASK);
					// Both facade calls share one try block. Any LorvolorException marks the
					// result as an error and leaves splitTenderTxInfo null.
					try {
						if (payload.isDateFilterEnable()) {
							result.splitTenderTxInfo = transactionManagerFacade
									.retrieveTransactionDetailsWithSplitTenderInfo(
											payload.getCheckoutToken(),
											payload.getStartIndex(),
											payload.getNoOfRecords(),
											payload.getStartDate(),
											payload.getEndDate());
						} else {
							result.splitTenderTxInfo = transactionManagerFacade
									.retrieveTransactionDetailsWithSplitTenderInfo(
											payload.getCheckoutToken(),
											payload.getStartIndex(),
											payload.getNoOfRecords());
						}
					} catch (LorvolorException e) {
						// This branch logs the message and stack trace, while the other branches
						// log only the status code.
						Log.e(TAG, e.getMessage(), e);
						lorvolorException = e;
						result.setError(true);
					}

				} else {
					// Reached for the amount code and for any unrecognised task code, which would
					// then be processed as an amount request.
					result = new TransactionPayload(
							RETRIEVE_TRANSACTION_AMOUNT_TASK);
					try {
						TransactionInformation transactionAmountInfo = transactionManagerFacade
								.retrieveTransactionAmount(
										payload.getCheckoutToken(),
										payload.getLorvolorTransactionRefId());
						result.setTransactionAmountInformation(transactionAmountInfo);
					} catch (LorvolorException e) {
						Log.e(TAG, "Lorvolor Exception thrown : "
								+ e.getStatusCode());
						lorvolorException = e;
						result.setError(true);
					}
				}
			}
			return result;
		}

		protected void onProgressUpdate(Void progressValue) {
		}

		@Override
		protected void onPostExecute(TransactionPayload result) {
			// A null result, which happens when cleanup has already cleared the facade, skips all
			// callbacks. The counter update below still runs.
			if ((mTransactionRetrievalListener != null) && (result != null)) {
				if (result.getTaskType() == RETRIEVE_TRANSACTION_INFORMATION_TASK) {
					// A missing TransactionInformation counts as an error even when no exception
					// was thrown, so the error callback can receive whatever exception is held in
					// lorvolorException.
					if (!result.isError()
							&& result.getTransactionInformation() != null) {
						mTransactionRetrievalListener
								.onTransactionInformationRetrievalSuccess(result
										.getTransactionInformation());
					} else {
						mTransactionRetrievalListener
								.onTransactionInformationRetrievalError(lorvolorException);
					}

				}
				// Only the error flag decides the outcome here. A null amount returned without an
				// exception is passed to the success callback.
				if (result.getTaskType() == RETRIEVE_TRANSACTION_AMOUNT_TASK) {
					if (result.isError()) {
						mTransactionRetrievalListener
								.onTransactionAmountRetrievalError(lorvolorException);
					} else {
						mTransactionRetrievalListener
								.onTransactionAmountRetrievalSuccess(result
										.getTransactionAmountInformation());
					}
				}
				// Errors go to the same onTransactionInformationRetrievalError callback as plain
				// information requests. The success cast depends on the instanceof check made when
				// the task was started.
				if (result.getTaskType() == RETRIEVE_TRANSACTION_INFO_WITH_SPLIT_TENDER_TASK) {
					if (result.isError()) {
						mTransactionRetrievalListener
								.onTransactionInformationRetrievalError(lorvolorException);
					} else {
						((ITransactionRetrievalWithSplitTenderInfoListener) mTransactionRetrievalListener)
								.onTransactionInformationRetrievalSuccess(result.splitTenderTxInfo);
					}

				}
			}
			// Worked example: with two tasks running, the count is 2. The first completion leaves
			// 1, so operationInProgress stays true. The second leaves 0, so it becomes false.
			operationInProgress = --runningTaskCount > 0;
			// If the base class marked the service as destroying while tasks were running, cleanup
			// is deferred to the completion of the last task, so that task can still use the
			// facade and the listener.
			if (serviceDestroying && !operationInProgress) {
				doCleanup();
			}
		}
	}

}
