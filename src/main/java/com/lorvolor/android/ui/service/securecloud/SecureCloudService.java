/*
 * Runs two secure cloud requests, the issuer list and the enrollment data for one issuer, on a
 * background task and reports each outcome to one registered listener. A request method checks the
 * listener, marks an operation in progress and starts a SecureCloudServiceTask with a Payload
 * whose taskType picks the facade call. The task fills that Payload in the background, then on the
 * main thread routes the result or the caught exception to the listener by taskType.
 */
package com.lorvolor.android.ui.service.securecloud;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.ISecureCloudManagerFacade;
import com.lorvolor.android.core.facade.SecureCloudManagerFacade;
import com.lorvolor.android.core.service.SecureCloudManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.List;

/**
 * This is the SecureCloudService class 
 * This provides services to get the list of issuers and the application URL for the given issuer.
 * 
 */

public class SecureCloudService extends AbstractUIService implements
		ISecureCloudService { 
	private ISecureCloudManagerFacade secureCloudManagerFacade;
	private ISecureCloudServiceListener secureCloudServiceListener;
	/**
	 * Task type codes kept in Payload.taskType; doInBackground and onPostExecute branch on them.
	 */
	private final int RETRIEVE_ISSUERS_LIST_TASK = 1001;
	private final int RETRIEVE_ISSUER_APPLICATION_URL_TASK = 1002;

	@Override
	public void onCreate() {
		super.onCreate();

		// Cleared again by doCleanup, after which a newly run task finds it null and returns no
		// Payload.
		secureCloudManagerFacade = new SecureCloudManagerFacade(
				new SecureCloudManagerService());

		Log.d(TAG, "SecureCloudService Created");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvolor.android.ui.service.AbstractUIService#doCleanup()
	 */
	@Override
	protected void doCleanup() {
		secureCloudManagerFacade = null;
		// A task finishing after this reports nothing, since onPostExecute checks for a null
		// listener.
		secureCloudServiceListener = null;
		Log.d(TAG, "SecureCloudService cleaning up");
	}

	@Override
	public void retrieveIssuerList() {
		// The listener is checked here because results are reported only to it.
		// LorvolorClientException must be unchecked, since this method declares no throws clause.
		if (secureCloudServiceListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "Secure Cloud Service Listener not set");
		}
		// Set before the task starts; each finishing task recomputes it from runningTaskCount.
		operationInProgress = true;
		Payload payload = new Payload(RETRIEVE_ISSUERS_LIST_TASK);
		new SecureCloudServiceTask().execute(payload);
	}


	@Override
	public void retrieveIssuerApplicationURL(int issuerIISN) {
		if (secureCloudServiceListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "Secure Cloud Service Listener not set");
		}
		operationInProgress = true;
		Payload payload = new Payload(RETRIEVE_ISSUER_APPLICATION_URL_TASK);
		payload.setIssuerIISN(issuerIISN);
		new SecureCloudServiceTask().execute(payload);
	}

	

	@Override
	public void setSecureCloudServiceListener(
			ISecureCloudServiceListener secureCloudServiceListener) {
		this.secureCloudServiceListener = secureCloudServiceListener;
	}

	@Override
	public void removeListener() {
		this.secureCloudServiceListener = null;
	}


	/**
	 * One Payload carries the task type and input IISN in, and only the result field for that task
	 * type out.
	 */
	private class Payload {
		private int taskType;
		private int issuerIISN;
		private List<Issuer> issuerList;
		private EnrollmentData enrollmentData;
		public EnrollmentData getEnrollmentData() {
			return enrollmentData;
		}

		public void setEnrollmentData(EnrollmentData enrollmentData) {
			this.enrollmentData = enrollmentData;
		}

		Payload(int taskType) {
			this.taskType = taskType;
		}

		public int getIssuerIISN() {
			return issuerIISN;
		}

		public void setIssuerIISN(int issuerIISN) {
			this.issuerIISN = issuerIISN;
		}

		public void setIssuerList(List<Issuer> issuerList) {
			this.issuerList = issuerList;
		}

		public List<Issuer> getIssuerList() {
			return issuerList;
		}
	}

	class SecureCloudServiceTask extends AsyncTask<Payload, Void, Payload> {
		private LorvolorException exception;

		SecureCloudServiceTask() {
			// Incremented at construction and decremented once in onPostExecute, so it counts
			// tasks created but not yet finished.
			runningTaskCount++;
		}

		@Override
		protected Payload doInBackground(Payload... params) {
			Payload payload = null;
			// Returning null makes onPostExecute skip the listener while still doing the count
			// bookkeeping.
			if (secureCloudManagerFacade == null) {
				return null;
			}
			payload = params[0];
			try {

				if (payload.taskType == RETRIEVE_ISSUERS_LIST_TASK) {
					payload.setIssuerList(secureCloudManagerFacade
							.retrieveIssuerList());
				} else if (payload.taskType == RETRIEVE_ISSUER_APPLICATION_URL_TASK) {
					payload.setEnrollmentData(secureCloudManagerFacade
							.retrieveIssuerApplicationUrl(payload
									.getIssuerIISN()));
				}

			} catch (LorvolorException e) {
				Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
				// Kept on the task instead of thrown, since this runs off the main thread;
				// onPostExecute reports it.
				exception = e;
			}
			return payload;
		}

		@Override
		protected void onPostExecute(Payload result) {

			if (result != null && secureCloudServiceListener != null) {
				if (exception == null) {
					if (result.taskType == RETRIEVE_ISSUERS_LIST_TASK) {
						secureCloudServiceListener.onRetrieveIssuersListSuccess(result.getIssuerList());
					} else if (result.taskType == RETRIEVE_ISSUER_APPLICATION_URL_TASK) {
						secureCloudServiceListener.onRetrieveIssuerApplicationUrlSuccess(result.getEnrollmentData());
					}							
				} else {
					
					if (result.taskType == RETRIEVE_ISSUERS_LIST_TASK) {
						// The event code depends on the task type: 11 for the issuer list, 12 for
						// the application URL.
						exception.setEventCode(11);
					} else if (result.taskType == RETRIEVE_ISSUER_APPLICATION_URL_TASK) {
						exception.setEventCode(12);						
					}
					secureCloudServiceListener.onSecureCloudServiceError(exception);
				}

			}
			// Example: with two tasks running the count is 2; the first to finish leaves 1 and
			// operationInProgress true, the second leaves 0 and false, and only then does
			// doCleanup run if the service is being destroyed.
			operationInProgress = --runningTaskCount > 0;
			if (serviceDestroying && !operationInProgress) {
				doCleanup();
			}
		}
	}

}
