/*
 * Logs a user in by username and password or by PIN, each on its own background task that calls
 * the security manager facade and maps its string result to a listener callback. Both login
 * methods need a listener before they start a task. A result of "true" becomes onSuccess, "false"
 * onFailed, and any other text onPromptMFA with that text; a listener that also implements
 * IUserLoginExtendedListener gets a second onSuccess with the facade's additional attributes. Both
 * task types share runningTaskCount with the superclass.
 */
package com.lorvolor.android.ui.service.security;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.SecurityManagerFacade;
import com.lorvolor.android.core.service.DeviceManagerService;
import com.lorvolor.android.core.service.SecurityManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * This is the UserLoginService class.
 * 
 */

public class UserLoginService extends AbstractUIService implements
		IUserLoginService {

	private SecurityManagerService securityManagerService = null;
	private DeviceManagerService deviceManagerService = null;

	private IUserLoginListener userLoginListener = null;
	private SecurityManagerFacade securityManager = null;

	/**
	 * Compared with compareTo, so only an exact, case-sensitive match counts; every other non-null
	 * result is treated as an MFA prompt.
	 */
	private final String LOGIN_SUCCESS = "true";
	private final String LOGIN_FAILURE = "false";

	@Override
	public void onCreate() {
		super.onCreate();

		securityManagerService = new SecurityManagerService();
		deviceManagerService = new DeviceManagerService(this);

		// Built from both services created above; doCleanup nulls it along with them.
		securityManager = new SecurityManagerFacade(securityManagerService,
				deviceManagerService);

		Log.d(TAG, "SERVICE CREATED: " + TAG);
	}

	@Override
	protected void doCleanup() {

		securityManagerService = null;
		deviceManagerService = null;
		// A task finishing after this finds no listener and calls nothing.
		userLoginListener = null;
		securityManager = null;
		Log.d(TAG, "Service Cleaning up");
	}

	@Override
	public void loginWithUsernamePassword(
			DeviceSecurityProfile deviceSecurityProfile) throws LorvolorClientException {

		// Thrown before operationInProgress is set or any task is created.
		if (userLoginListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "user login Listener not set");
		}
		operationInProgress = true;
		new LoginWithUserNamePasswordTask().execute(deviceSecurityProfile);

	}

	@Override
	public void loginWithPin(DeviceSecurityProfile deviceSecurityProfile) throws LorvolorClientException {
		if (userLoginListener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "user login Listener not set");
		}
		operationInProgress = true;
		// The task is not given the listener; onPostExecute reads the service field when it runs,
		// so calling removeListener before then suppresses every callback.
		new LoginWithPinTask().execute(deviceSecurityProfile);

	}

	@Override
	public void setUserLoginListener(IUserLoginListener userLoginListener) {
		this.userLoginListener = userLoginListener;

	}

	@Override
	public void removeListener() {
		this.userLoginListener = null;

	}

	/**
	 * 
	 * LoginWithPinTask class - Async task for login with pin.
	 * 
	 */

	class LoginWithPinTask extends
			AsyncTask<DeviceSecurityProfile, Void, String> {

		private LorvolorException lorvolorException = null;

		LoginWithPinTask() {
			runningTaskCount++;
		}

		@Override
		protected String doInBackground(
				DeviceSecurityProfile... deviceSecurityProfile) {
			String result = null;
			// With the facade null after doCleanup, result stays null and no exception is stored.
			if (securityManager != null) {
				try {

					result = securityManager
							.loginWithPin(deviceSecurityProfile[0]);

				} catch (LorvolorException e) {
					Log.e(TAG,
							"Lorvolor Exception thrown : " + e.getStatusCode());
					lorvolorException = e;
				}
			}
			return result;
		}

		protected void onProgressUpdate(Void unused) {

		}

		@Override
		protected void onPostExecute(String result) {

			if (userLoginListener != null) {
				// Every null result goes to onError, including the case where the facade was null
				// and the exception passed is still null.
				if (result == null) {
					userLoginListener.onError(lorvolorException);
				} else if (result.compareTo(LOGIN_SUCCESS) == 0) {
					userLoginListener.onSuccess();
					// The attribute overload follows the plain onSuccess and reads the attributes
					// from the facade, here on the main thread after the login call.
					if (userLoginListener instanceof IUserLoginExtendedListener) {
						((IUserLoginExtendedListener) userLoginListener)
								.onSuccess(securityManager
										.getAdditionalAttributes());
					}
				} else if (result.compareTo(LOGIN_FAILURE) == 0) {
					userLoginListener.onFailed();
				} else {
					userLoginListener.onPromptMFA(result);
				}
			}
			// Example: with only this task running, the count drops from 1 to 0,
			// operationInProgress becomes false and, if the service is being destroyed, doCleanup
			// runs.
			operationInProgress = --runningTaskCount > 0;
			if (serviceDestroying && !operationInProgress) {
				doCleanup();
			}

		}
	}

	/**
	 * 
	 * LoginWithUserNamePasswordTask class - Async task for login with
	 * username and password.
	 * 
	 */

	class LoginWithUserNamePasswordTask extends
			AsyncTask<DeviceSecurityProfile, Void, String> {

		private LorvolorException lorvolorException = null;

		LoginWithUserNamePasswordTask() {
			runningTaskCount++;
		}

		@Override
		protected String doInBackground(
				DeviceSecurityProfile... deviceSecurityProfile) {

			String result = null;
			if (securityManager != null) {
				try {
					result = securityManager
							.loginByUserName(deviceSecurityProfile[0]);
				} catch (LorvolorException e) {

					Log.e(TAG,
							"Lorvolor Exception thrown : " + e.getStatusCode());
					lorvolorException = e;
				}

			}
			return result;
		}

		protected void onProgressUpdate(Void unused) {

		}

		@Override
		protected void onPostExecute(String result) {
			if (userLoginListener != null) {
				// Unlike the PIN task, a null result with no stored exception calls no callback.
				if (result == null && lorvolorException != null) {
					userLoginListener.onError(lorvolorException);

				} else if (result != null) {
					if (result.compareTo(LOGIN_SUCCESS) == 0) {
						userLoginListener.onSuccess();
						if (userLoginListener instanceof IUserLoginExtendedListener) {
							((IUserLoginExtendedListener) userLoginListener)
									.onSuccess(securityManager
											.getAdditionalAttributes());
						}
					} else if (result.compareTo(LOGIN_FAILURE) == 0) {
						userLoginListener.onFailed();
					} else {
						userLoginListener.onPromptMFA(result);
					}
				}
			}
			// Runs even with no listener set, so each finished task undoes the increment from its
			// constructor.
			operationInProgress = --runningTaskCount > 0;
			if (serviceDestroying && !operationInProgress) {
				doCleanup();
			}

		}
	}
}
