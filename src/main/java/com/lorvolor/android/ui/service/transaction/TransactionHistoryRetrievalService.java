/*
 * Runs transaction-history lookups for a UI service off the main thread and reports each outcome
 * to one registered listener. Each public retrieve method checks its inputs and that a listener is
 * set, then marks an operation in progress. It packs its arguments into a payload tagged with a
 * task code and starts a new background task. The task branches on that code to call the facade
 * built in onCreate, and fills a fresh payload with the result or an error flag. Back on the UI
 * thread, the task routes that payload to the matching listener callback, and a shared
 * running-task count decides when the service is idle and when shutdown cleanup may run.
 */
package com.lorvolor.android.ui.service.transaction;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.TransactionHistoryManagerFacade;
import com.lorvolor.android.core.service.TransactionHistoryManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.Date;

public class TransactionHistoryRetrievalService extends AbstractUIService implements ITransactionHistoryRetrievalService {

	/**
	 * Task codes carried in every payload; doInBackground and onPostExecute both branch on them,
	 * so a new request kind needs a code plus a branch in each method.
	 */
	private static final int RETRIEVE_TRANSACTION_DATA_BY_USER_TASK = 1004;
	private static final int RETRIEVE_TRANSACTION_DATA_BY_ID = 1005;
    private static final int RETRIEVE_TRANSACTION_DATA_BY_USER_AND_DATE = 1006;

	/**
	 * Set in onCreate and cleared by doCleanup; a task that runs after cleanup finds it null and
	 * returns no payload, so its listener gets no callback.
	 */
	private TransactionHistoryManagerFacade transactionDataManagerFacade = null;
	private TransactionHistoryManagerService transactionDataManagerService = null;
	/**
	 * The only receiver of results. It is read when a task finishes, not when the task starts, so
	 * replacing or removing it mid-request changes who hears the outcome.
	 */
	private ITransactionHistoryRetrievalListener transactionDataRetrievalListener = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// The facade wraps this service instance, so the two are built together here and dropped
		// together in doCleanup.
		this.transactionDataManagerService = new TransactionHistoryManagerService();
		this.transactionDataManagerFacade = new TransactionHistoryManagerFacade(
				this.transactionDataManagerService);
		Log.d(TAG, "SERVICE CREATED: " + TAG);
	}

	@Override
	protected void doCleanup() {
		// Called from onPostExecute only once shutdown is flagged and the running count has
		// reached zero, so tasks still counted as running keep the facade.
		this.transactionDataManagerService = null;
		this.transactionDataManagerFacade = null;
		Log.d(TAG, "Service cleaning up");
	}

	@Override
	public void retrieveTransactionHistoryByUser(int startIndex, int records)
			throws LorvolorClientException {

		// The listener check comes before the busy flag and the task start, so a rejected call
		// leaves the service state unchanged.
		if (this.transactionDataRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "transaction history  Listener not set");
		}

		// Set before the task is built; the task's constructor then raises the shared running
		// count, which onPostExecute uses to clear this flag again.
		this.operationInProgress = true;
		TransactionDataPayload payload = new TransactionDataPayload(
                RETRIEVE_TRANSACTION_DATA_BY_USER_TASK);
		// Start index and record count go to the facade unchanged; no bounds are checked here.
		payload.setStartIndex(startIndex);
		payload.setRecords(records);
		new TransactionDataRetrievalTask().execute(payload);
	}

	@Override
	public void retrieveTransaction(String txnRefId)
			throws LorvolorClientException {

		// Null is checked before the listener, so a null id fails with PARAM_REQUIRED even when no
		// listener is set.
		if (txnRefId == null) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_REQUIRED,
					"Parameter null",
					"Lorvolor transaction ref. id should be provided.");
		}

		if (this.transactionDataRetrievalListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "transaction history  Listener not set");
		}

		this.operationInProgress = true;
		TransactionDataPayload payload = new TransactionDataPayload(
                RETRIEVE_TRANSACTION_DATA_BY_ID);
		payload.setTransactionRefId(txnRefId);
		new TransactionDataRetrievalTask().execute(payload);

	}

    @Override
    public void retrieveTransactionHistoryByUserAndDate(int startIndex, int records, Date startDate, Date endDate) {
        if (this.transactionDataRetrievalListener == null) {
            throw new LorvolorClientException(
                    LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "transaction history  Listener not set");
        }

        this.operationInProgress = true;
        TransactionDataPayload payload = new TransactionDataPayload(
                RETRIEVE_TRANSACTION_DATA_BY_USER_AND_DATE);
        payload.setStartIndex(startIndex);
        payload.setRecords(records);
        // Either date may be null; both are forwarded without any check or ordering between start
        // and end.
        payload.setStartDate(startDate);
        payload.setEndDate(endDate);
        new TransactionDataRetrievalTask().execute(payload);
    }

    @Override
    public void setTransactionHistoryRetrievalListener(
			ITransactionHistoryRetrievalListener transactionDataRetrievalListener) {
		this.transactionDataRetrievalListener = transactionDataRetrievalListener;
	}

	@Override
	public void removeListener() {
		this.transactionDataRetrievalListener = null;
	}

	/**
	 * Serves as both request and response. The caller fills the task code and inputs, and the
	 * background task builds a new payload with the same code holding the result. Only the result
	 * field that matches the task code is filled.
	 */
	private static class TransactionDataPayload {
		private int taskType;
		private int startIndex;
		private int records;
		/**
		 * When true, the result fields stay null and the exception itself is held by the task, not
		 * by this payload.
		 */
		private boolean isError;
		private Date startDate;
        private Date endDate;

		private String transactionRefId;
		private TransactionList transactionList;
		private Transaction transaction;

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

        public String getTransactionRefId() {
            return transactionRefId;
        }

        public void setTransactionRefId(String transactionRefId) {
            this.transactionRefId = transactionRefId;
        }

        public TransactionList getTransactionList() {
            return transactionList;
        }

        public void setTransactionList(TransactionList transactionList) {
            this.transactionList = transactionList;
        }

        public Transaction getTransaction() {
            return transaction;
        }

        public void setTransaction(Transaction transaction) {
            this.transaction = transaction;
        }

        public TransactionDataPayload(int taskType) {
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

		public boolean isError() {
			return isError;
		}

		public void setError(boolean isError) {
			this.isError = isError;
		}
	}

	/**
	 * Each call creates a new instance, so the stored exception always belongs to that one
	 * request.
	 */
	class TransactionDataRetrievalTask extends
			AsyncTask<TransactionDataPayload, Void, TransactionDataPayload> {

		/**
		 * Written on the background thread and read in onPostExecute, which AsyncTask runs on the
		 * UI thread after doInBackground returns.
		 */
		private LorvolorException lorvolorException = null;

		TransactionDataRetrievalTask() {
			// Counting starts at construction, before execute, so the count includes tasks that
			// are queued but not yet running.
			runningTaskCount++;
		}

		@Override
		protected TransactionDataPayload doInBackground(
				TransactionDataPayload... payloads) {

			// Guards against a facade already cleared by doCleanup; the null return skips every
			// callback, but onPostExecute still lowers the count.
			if (TransactionHistoryRetrievalService.this.transactionDataManagerFacade != null) {
				TransactionDataPayload payload = payloads[0];
                TransactionDataPayload responsePayload = null;
                // An unknown task code leaves responsePayload null, which onPostExecute treats the
                // same as the cleared-facade case.
                if( RETRIEVE_TRANSACTION_DATA_BY_USER_TASK == payload.getTaskType() ) {
                    responsePayload = new TransactionDataPayload(RETRIEVE_TRANSACTION_DATA_BY_USER_TASK);

                    try {
                        TransactionList transactionList = TransactionHistoryRetrievalService.this.transactionDataManagerFacade.
                                    getTransactionHistoryByUser(payload.getStartIndex(), payload.getRecords());
                        responsePayload.setTransactionList(transactionList);
                    } catch (LorvolorException lorvolorException) {
                        Log.e(TAG, "Lorvolor Exception thrown : "
                                + lorvolorException.getStatusCode());
                        // The exception travels to onPostExecute through the task's field, not
                        // the payload. The payload only carries the error flag.
                        this.lorvolorException = lorvolorException;
                        responsePayload.setError(true);
                    }
                }
                else if( RETRIEVE_TRANSACTION_DATA_BY_ID == payload.getTaskType() ) {
                    responsePayload = new TransactionDataPayload(RETRIEVE_TRANSACTION_DATA_BY_ID);
                    try {
                        Transaction transaction = TransactionHistoryRetrievalService.this.transactionDataManagerFacade.getTransaction(payload.getTransactionRefId());
                        responsePayload.setTransaction(transaction);
                    } catch (LorvolorException lorvolorException) {
                        Log.e(TAG, "Lorvolor Exception thrown : "
                                + lorvolorException.getStatusCode());
                        this.lorvolorException = lorvolorException;
                        responsePayload.setError(true);
                    }
                }
                else if( RETRIEVE_TRANSACTION_DATA_BY_USER_AND_DATE == payload.getTaskType() ) {
                    responsePayload = new TransactionDataPayload(RETRIEVE_TRANSACTION_DATA_BY_USER_AND_DATE);

                    try {
                        // Same facade method name as the by-user branch, with the date range
                        // passed as two extra arguments.
                        TransactionList transactionList = TransactionHistoryRetrievalService.this.transactionDataManagerFacade.
                                getTransactionHistoryByUser(payload.getStartIndex(),
                                                            payload.getRecords(),
                                                            payload.getStartDate(),
                                                            payload.getEndDate());
                        responsePayload.setTransactionList(transactionList);
                    } catch (LorvolorException lorvolorException) {
                        Log.e(TAG, "Lorvolor Exception thrown : "
                                + lorvolorException.getStatusCode());
                        this.lorvolorException = lorvolorException;
                        responsePayload.setError(true);
                    }
                }
                return responsePayload;
            }
            return null;
            }

		@Override
		protected void onProgressUpdate(Void... values) {
			// No implementation
		}

		@Override
		protected void onPostExecute(TransactionDataPayload payload) {

            // The result is dropped silently when there is no payload or the listener was removed
            // while the task ran.
            if (payload != null && TransactionHistoryRetrievalService.this.transactionDataRetrievalListener != null) {
                // All three branches send errors to the same error callback with the exception
                // stored by this task; both list tasks share the list success callback.
                if( payload.getTaskType() == RETRIEVE_TRANSACTION_DATA_BY_USER_TASK ) {
                    if( payload.isError() ) {
                        TransactionHistoryRetrievalService.this.transactionDataRetrievalListener.
                                onTransactionRetrievalError(this.lorvolorException);
                    }
                    else {
                        TransactionHistoryRetrievalService.this.transactionDataRetrievalListener.
                                onTransactionListRetrievalSuccess(payload.getTransactionList());
                    }
                }
                else if( payload.getTaskType() == RETRIEVE_TRANSACTION_DATA_BY_ID ){
                    if( payload.isError() ) {
                        TransactionHistoryRetrievalService.this.transactionDataRetrievalListener.
                                onTransactionRetrievalError(this.lorvolorException);
                    }
                    else
                        TransactionHistoryRetrievalService.this.transactionDataRetrievalListener.
                                onTransactionRetrievalSuccess(payload.getTransaction());
                }
                else if( payload.getTaskType() == RETRIEVE_TRANSACTION_DATA_BY_USER_AND_DATE ) {
                    if( payload.isError() ) {
                        TransactionHistoryRetrievalService.this.transactionDataRetrievalListener.
                                onTransactionRetrievalError(this.lorvolorException);
                    }
                    else {
                        TransactionHistoryRetrievalService.this.transactionDataRetrievalListener.
                                onTransactionListRetrievalSuccess(payload.getTransactionList());
                    }
                }
            }

			// Runs after every task, whether it succeeded, failed or returned null. Example: with
			// two tasks running, the first finish takes the count from 2 to 1, so the flag stays
			// true; the second takes it to 0 and clears it.
			TransactionHistoryRetrievalService.this.operationInProgress = --runningTaskCount > 0;

			// A shutdown requested while tasks were running is completed here by whichever task
			// finishes last.
			if (TransactionHistoryRetrievalService.this.serviceDestroying && !operationInProgress) {
				doCleanup();
			}
		}
	}
}
