/*
 * Runs user account operations off the main thread and reports each outcome to one listener. The
 * operations are email and username checks, registration, profile, password, passcode and MFA
 * updates, recovery flows, device status and password policy lookup. Each public request method
 * checks that a listener is set, marks an operation in progress, packs its input into a
 * UserManagementPayLoad tagged with a task code and starts a UserRegistrationTask. The task calls
 * the matching facade method in doInBackground and, in onPostExecute, calls the matching success
 * callback or onUserRegistrationError. A shared runningTaskCount, raised per task and lowered per
 * completion, drives operationInProgress and the final doCleanup when the service is destroying.
 */
package com.lorvolor.android.ui.service.userregistration;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.CreateCustomer;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceInfo;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscode;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPassword;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.ForgotUsername;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmitMFAAnswers;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdateCustomer;
import com.lorvolor.android.core.domain.UpdateExpiredPassword;
import com.lorvolor.android.core.domain.UpdateMFAAnswers;
import com.lorvolor.android.core.domain.UpdatePasscode;
import com.lorvolor.android.core.domain.UpdatePassword;
import com.lorvolor.android.core.domain.UpdatedCustomerStatus;
import com.lorvolor.android.core.domain.UpdatedExpiredPasswordStatus;
import com.lorvolor.android.core.domain.UpdatedMFAAnswersStatus;
import com.lorvolor.android.core.domain.UpdatedPasscodeStatus;
import com.lorvolor.android.core.domain.UpdatedPasswordStatus;
import com.lorvolor.android.core.domain.ValidateEmail;
import com.lorvolor.android.core.domain.ValidateUsername;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.UserRegistrationManagerFacade;
import com.lorvolor.android.core.service.UserRegistrationManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * This class provides the implementation for the following functional requirements:
 * <p/>
 * 1) Validate Email 2) Validate Username 3) Retrieve MFA Questions 4) Register User 5)
 * Update User 6) Update User Password 7) Update User Passcode 8) Update MFA
 * Answers 9) Update Expired Password 10) Forgot Username 11) Submit MFA
 * Answers 12) Forgot Passcode 13) Forgot Password 14) Validate Device Status
 * 15) Retrieve Password Policy Configuration
 * <p/>
 * This class extends the AbstractUIService class and implements the
 * IUserManagementService interface
 *
 */
public class UserManagementService extends AbstractUIService implements
		IUserManagementService {

	/**
	 * Built in onCreate and set to null by doCleanup. doInBackground reads it on the background
	 * thread; if it is null there, the task returns null and the listener gets no callback at all.
	 */
	private UserRegistrationManagerFacade userRegistrationManagerFacade;

	/**
	 * Set by setUserManagementServiceListener and cleared by removeListener and doCleanup. Every
	 * request method throws when it is null. Each task copies the value current at its creation,
	 * so changing or clearing this field later does not redirect or silence a task already
	 * started.
	 */
	private IUserManagementListener userRegistrationListener;

	@Override
	public void onCreate() {
		// Base class setup runs before the facade exists, so nothing here depends on state the
		// base class has not yet prepared.
		super.onCreate();
		
		// One facade, wrapping a new UserRegistrationManagerService, is shared by every task
		// started while the service lives.
		this.userRegistrationManagerFacade = new UserRegistrationManagerFacade(
				new UserRegistrationManagerService());
		Log.d(TAG, "SERVICE CREATED: " + TAG);
	}

	@Override
	protected void doCleanup() {
		// Once the facade is null, any task started afterwards returns null from doInBackground
		// and makes no callback.
		this.userRegistrationManagerFacade = null;
		// With the listener gone, every request method throws LISTENER_NOT_FOUND until
		// setUserManagementServiceListener is called again.
		this.userRegistrationListener = null;
		Log.d(TAG, "Service Cleaning up");
	}

	/**
	 * These codes only need to be distinct; they tag a payload so that doInBackground and
	 * onPostExecute pick the same branch. A new operation needs a new distinct code plus a branch
	 * in both chains; an unmatched code makes doInBackground return null and no callback is made.
	 */
	private final int VALIDATE_EMAIL_TASK = 1010;
	private final int VALIDATE_USERNAME_TASK = 1011;
	private final int RETRIEVE_MFA_QUESTIONS = 1012;
	private final int REGISTER_USER_TASK = 1013;
	private final int UPDATE_USER_TASK = 1014;
	private final int UPDATE_USER_PASSWORD_TASK = 1015;
	private final int UPDATE_USER_PASSCODE_TASK = 1016;
	private final int UPDATE_MFA_ANSWERS_TASK = 1017;
	private final int UPDATE_EXPIRED_PASSWORD_TASK = 1018;
	private final int FORGOT_USERNAME_TASK = 1019;
	private final int SUBMIT_MFA_ANSWERS_TASK = 1020;
	private final int FORGOT_PASSCODE_TASK = 1021;
	private final int FORGOT_PASSWORD_TASK = 1022;
	private final int VALIDATE_DEVICE_STATUS_TASK = 1023;
	private final int RETRIEVE_PASSWORD_POLICY_CONFIGURATION_TASK = 1024;

	/**
	 * One payload shape serves every operation, both ways. A request method fills taskType and its
	 * one input field; doInBackground builds a separate response payload with the same taskType
	 * and fills only the result field for that operation, so every other field stays null or
	 * false.
	 */
	private static class UserManagementPayLoad {

		/**
		 * taskType is fixed at construction, while isError starts false. A response therefore
		 * counts as a success unless a catch block in doInBackground sets isError.
		 */
		public UserManagementPayLoad(int valTypeInt) {
			// Set type to let us know what was returned.
			this.taskType = valTypeInt;
		}

		/**
		 * Compared against the task codes in both dispatch chains; it is copied unchanged from the
		 * request payload to the response payload.
		 */
		int taskType;
		// API request and response payloads.
		ValidateEmail validateEmail;
		/**
		 * Filled from the facade's boolean result in the email branch. onValidateEmailSuccess
		 * takes no argument, so the listener is not handed this value.
		 */
		boolean emailValidated;

		ValidateUsername validateUsername;
		/**
		 * Filled from the facade's boolean result in the username branch.
		 * onValidateUsernameSuccess takes no argument, so the listener is not handed this value.
		 */
		boolean usernameValidated;

		/**
		 * Response only; retrieveMfaQuestions takes no input, so there is no matching request
		 * field.
		 */
		MFAQuestionList mfaQuestionList;

		CreateCustomer createCustomer;
		/**
		 * Passed to onRegisterUserSuccess when registration succeeds.
		 */
		CreatedCustomer createdCustomer;

		UpdateCustomer updateCustomer;
		UpdatedCustomerStatus updatedCustomerStatus;

		UpdatePassword updatePassword;
		UpdatedPasswordStatus updatedPasswordStatus;

		UpdatePasscode updatePasscode;
		UpdatedPasscodeStatus updatedPasscodeStatus;

		UpdateMFAAnswers updateMFAAnswers;
		UpdatedMFAAnswersStatus updatedMFAAnswersStatus;

		UpdateExpiredPassword updateExpiredPassword;
		UpdatedExpiredPasswordStatus updatedExpiredPasswordStatus;

		ForgotUsername forgotUsername;
		/**
		 * Result of the forgot-username request, handed to onForgotUsernameEmailSubmissionSuccess.
		 */
		Message message;

		SubmitMFAAnswers submitMFAAnswers;
		SubmittedMFAAnswerStatus submittedMFAAnswerStatus;

		ForgotPasscode forgotPasscode;
		ForgotPasscodeStatus forgotPasscodeStatus;

		ForgotPassword forgotPassword;
		ForgotPasswordStatus forgotPasswordStatus;

		DeviceInfo deviceInfo;
		/**
		 * deviceInfo is the request and deviceState the response for the device status check.
		 */
		DeviceState deviceState;

		/**
		 * Response only; the policy lookup takes no input.
		 */
		PasswordConfiguration passwordConfiguration;

		// Error response
		boolean isError;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #validateEmailAddress(com.lorvolor.android.core.domain.ValidateEmail)
	 */
	public void validateEmailAddress(ValidateEmail validateEmail) {
		// The guard throws on the caller's thread before any state changes, so a rejected call
		// leaves operationInProgress and the task count untouched.
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		// Raised here for the caller's benefit; onPostExecute later recomputes it from
		// runningTaskCount.
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.VALIDATE_EMAIL_TASK);
		// This is the only field the VALIDATE_EMAIL_TASK branch of doInBackground reads.
		payLoad.validateEmail = validateEmail;
		// The new task takes the listener current at this moment; execute returns at once and the
		// outcome arrives later through onPostExecute.
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #validateUsername(com.lorvolor.android.core.domain.ValidateUsername)
	 */
	public void validateUsername(ValidateUsername validateUsername) {
		// Same guard as every request method: without a listener the call fails synchronously with
		// LISTENER_NOT_FOUND.
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.VALIDATE_USERNAME_TASK);
		// Read only by the VALIDATE_USERNAME_TASK branch; the result comes back as
		// onValidateUsernameSuccess with no argument.
		payLoad.validateUsername = validateUsername;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #retrieveMfaQuestions()
	 */
	public void retrieveMfaQuestions() {

		// Throws before any payload or task is created when no listener is set.
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;

		// No input is needed, so the payload carries only the task code.
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.RETRIEVE_MFA_QUESTIONS);
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #registerUser(com.lorvolor.android.core.domain.CreateCustomer)
	 */
	public void registerUser(CreateCustomer createCustomer) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.REGISTER_USER_TASK);
		// Read only by the REGISTER_USER_TASK branch, which passes it to the facade's
		// registerUser.
		payLoad.createCustomer = createCustomer;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #updateUser(com.lorvolor.android.core.domain.UpdateCustomer)
	 */
	public void updateUser(UpdateCustomer updateCustomer) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.UPDATE_USER_TASK);
		// Consumed by the UPDATE_USER_TASK branch; the outcome reaches onUpdateUserSuccess or
		// onUserRegistrationError.
		payLoad.updateCustomer = updateCustomer;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #updateUserPassword(com.lorvolor.android.core.domain.UpdatePassword)
	 */
	public void updateUserPassword(UpdatePassword updatePassword) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.UPDATE_USER_PASSWORD_TASK);
		// Consumed by the UPDATE_USER_PASSWORD_TASK branch of doInBackground.
		payLoad.updatePassword = updatePassword;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #updateUserPasscode(com.lorvolor.android.core.domain.UpdatePasscode)
	 */
	public void updateUserPasscode(UpdatePasscode updatePasscode) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.UPDATE_USER_PASSCODE_TASK);
		// Consumed by the UPDATE_USER_PASSCODE_TASK branch of doInBackground.
		payLoad.updatePasscode = updatePasscode;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #updateMfaAnswers
	 * (com.lorvolor.android.core.domain.UpdateMFAAnswers)
	 */
	public void updateMfaAnswers(UpdateMFAAnswers updateMFAAnswers) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.UPDATE_MFA_ANSWERS_TASK);
		// Consumed by the UPDATE_MFA_ANSWERS_TASK branch of doInBackground.
		payLoad.updateMFAAnswers = updateMFAAnswers;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #setUserManagementServiceListener
	 * (com.lorvolor.android.ui.service.userregistration
	 * .IUserManagementListener)
	 */
	public void setUserManagementServiceListener(
			IUserManagementListener userRegistrationListener) {
		// Reset user registration listener.
		this.userRegistrationListener = userRegistrationListener;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #removeListener()
	 */
	public void removeListener() {
		// Only later request calls are affected: they throw until a listener is set again. Tasks
		// already running hold their own reference and still deliver to the old listener.
		this.userRegistrationListener = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #updateExpiredPassword
	 * (com.lorvolor.android.core.domain.UpdateExpiredPassword)
	 */
	public void updateExpiredPassword(UpdateExpiredPassword updateExpiredPassword) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.UPDATE_EXPIRED_PASSWORD_TASK);
		// Consumed by the UPDATE_EXPIRED_PASSWORD_TASK branch of doInBackground.
		payLoad.updateExpiredPassword = updateExpiredPassword;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #forgotUsername(com.lorvolor.android.core.domain.ForgotUsername)
	 */
	public void forgotUsername(ForgotUsername forgotUsername) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.FORGOT_USERNAME_TASK);
		// Consumed by the FORGOT_USERNAME_TASK branch; success delivers a Message rather than a
		// status object.
		payLoad.forgotUsername = forgotUsername;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #submitMfaAnswers
	 * (com.lorvolor.android.core.domain.SubmitMFAAnswers)
	 */
	public void submitMfaAnswers(SubmitMFAAnswers submitMFAAnswers) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.SUBMIT_MFA_ANSWERS_TASK);
		// Consumed by the SUBMIT_MFA_ANSWERS_TASK branch of doInBackground.
		payLoad.submitMFAAnswers = submitMFAAnswers;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #forgotPasscode(com.lorvolor.android.core.domain.ForgotPasscode)
	 */
	public void forgotPasscode(ForgotPasscode forgotPasscode) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.FORGOT_PASSCODE_TASK);
		// Consumed by the FORGOT_PASSCODE_TASK branch of doInBackground.
		payLoad.forgotPasscode = forgotPasscode;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #forgotPassword(com.lorvolor.android.core.domain.ForgotPassword)
	 */
	public void forgotPassword(ForgotPassword forgotPassword) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.FORGOT_PASSWORD_TASK);
		// Consumed by the FORGOT_PASSWORD_TASK branch of doInBackground.
		payLoad.forgotPassword = forgotPassword;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #validateDeviceStatus(com.lorvolor.android.core.domain.DeviceInfo)
	 */
	public void validateDeviceStatus(DeviceInfo deviceInfo) {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		this.operationInProgress = true;
		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.VALIDATE_DEVICE_STATUS_TASK);
		// Consumed by the VALIDATE_DEVICE_STATUS_TASK branch, which returns a DeviceState.
		payLoad.deviceInfo = deviceInfo;
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvolor.android.ui.service.userregistration.IUserManagementService
	 * #retrievePasswordPolicyConfiguration()
	 */
	public void retrievePasswordPolicyConfiguration() {
		if (this.userRegistrationListener == null) {
			String exceptionMessage = "User management Listener not set";
			LorvolorClientException lorvolorException = new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					exceptionMessage);

			throw lorvolorException;
		}
		// As with the MFA question lookup, the policy lookup sends no input.
		this.operationInProgress = true;

		UserManagementPayLoad payLoad = new UserManagementPayLoad(
				this.RETRIEVE_PASSWORD_POLICY_CONFIGURATION_TASK);
		// The payload holds only the task code; the result returns as a PasswordConfiguration in
		// onRetrievePasswordPolicyConfigurationSuccess.
		new UserRegistrationTask(this.userRegistrationListener)
				.execute(payLoad);

	}

	/**
	 * Inner class which extends AsyncTask class and performs the Asynchronous
	 * task of invoking the user registration facade methods
	 */
	class UserRegistrationTask extends
			AsyncTask<UserManagementPayLoad, Void, UserManagementPayLoad> {

		/**
		 * Copied once from the service's listener at construction and never reassigned. A later
		 * removeListener or doCleanup on the service does not stop this task from reporting here.
		 */
		IUserManagementListener userManagementListener;
		/**
		 * Carries the exception from doInBackground to onPostExecute, because the payload only
		 * holds the isError flag.
		 */
		LorvolorException lorvolorException;

		/**
		 * Constructor
		 */
		public UserRegistrationTask(
				IUserManagementListener userRegistrationListener) {
			// The count rises on the constructing thread, before execute, and falls once per task
			// in onPostExecute, so it tracks tasks started but not yet finished.
			runningTaskCount++;

			this.userManagementListener = userRegistrationListener;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
		 */
		protected void onProgressUpdate(Void progress) {
			// This method is not used presently
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected UserManagementPayLoad doInBackground(
				UserManagementPayLoad... payloads) {
			// If the facade is null, return null.
			if (userRegistrationManagerFacade == null) {
				// Only reached when the facade has been cleared; a null result makes onPostExecute
				// skip every callback, although it still lowers the task count.
				return null;
			}

			// Each request method passes exactly one payload, so only the first element is read.
			UserManagementPayLoad payLoad = payloads[0];

			// Hold response payload.
			UserManagementPayLoad responseLoad = null;

			// The branches are tried in order, one per task code. If no code matches, responseLoad
			// stays null, and the result is the same as the null-facade path.
			if (payLoad.taskType == VALIDATE_EMAIL_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(VALIDATE_EMAIL_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The facade call blocks on the background thread; a LorvolorException is
					// caught below, but any other exception is not caught here.
					boolean emailValidated = userRegistrationManagerFacade
							.validateEmailAddress(payLoad.validateEmail);
					responseLoad.emailValidated = emailValidated;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					// Stored on the task instead of the payload. onPostExecute reads it back
					// only when isError is true.
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == VALIDATE_USERNAME_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(VALIDATE_USERNAME_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The username branch mirrors the email branch: a boolean result, or the
					// exception kept on the task with isError set.
					boolean usernameValidated = userRegistrationManagerFacade
							.validateUsername(payLoad.validateUsername);
					responseLoad.usernameValidated = usernameValidated;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == RETRIEVE_MFA_QUESTIONS) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(RETRIEVE_MFA_QUESTIONS);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// Needs no request field; the question list is stored for
					// onRetrieveMfaQuestionsSuccess.
					MFAQuestionList mfaQuestionList = userRegistrationManagerFacade
							.retrieveMfaQuestions();
					responseLoad.mfaQuestionList = mfaQuestionList;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == REGISTER_USER_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(REGISTER_USER_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// registerUser returns the created customer, which onPostExecute hands to
					// onRegisterUserSuccess.
					CreatedCustomer createdCustomer = userRegistrationManagerFacade
							.registerUser(payLoad.createCustomer);
					responseLoad.createdCustomer = createdCustomer;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == UPDATE_USER_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(UPDATE_USER_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// On failure, updatedCustomerStatus stays null and only isError and the stored
					// exception describe the outcome.
					UpdatedCustomerStatus updatedCustomerStatus = userRegistrationManagerFacade
							.updateUser(payLoad.updateCustomer);
					responseLoad.updatedCustomerStatus = updatedCustomerStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == UPDATE_USER_PASSWORD_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						UPDATE_USER_PASSWORD_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The password-update status is stored for onUpdateUserPasswordSuccess.
					UpdatedPasswordStatus updatedPasswordStatus = userRegistrationManagerFacade
							.updateUserPassword(payLoad.updatePassword);
					responseLoad.updatedPasswordStatus = updatedPasswordStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == UPDATE_USER_PASSCODE_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						UPDATE_USER_PASSCODE_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The passcode-update status is stored for onUpdateUserPasscodeSuccess.
					UpdatedPasscodeStatus updatedPasscodeStatus = userRegistrationManagerFacade
							.updateUserPasscode(payLoad.updatePasscode);
					responseLoad.updatedPasscodeStatus = updatedPasscodeStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == UPDATE_MFA_ANSWERS_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						UPDATE_MFA_ANSWERS_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The MFA-answer update status is stored for onUpdateMfaAnswersSuccess.
					UpdatedMFAAnswersStatus updatedMFAAnswersStatus = userRegistrationManagerFacade
							.updateMfaAnswers(payLoad.updateMFAAnswers);
					responseLoad.updatedMFAAnswersStatus = updatedMFAAnswersStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == UPDATE_EXPIRED_PASSWORD_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						UPDATE_EXPIRED_PASSWORD_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The expired-password update status is stored for
					// onUpdateExpiredPasswordSuccess.
					UpdatedExpiredPasswordStatus updatedExpiredPasswordStatus = userRegistrationManagerFacade
							.updateExpiredPassword(payLoad.updateExpiredPassword);
					responseLoad.updatedExpiredPasswordStatus = updatedExpiredPasswordStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == FORGOT_USERNAME_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						FORGOT_USERNAME_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// Unlike the other branches, the result here is a Message, later passed to
					// onForgotUsernameEmailSubmissionSuccess.
					Message message = userRegistrationManagerFacade
							.forgotUsername(payLoad.forgotUsername);
					responseLoad.message = message;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == SUBMIT_MFA_ANSWERS_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						SUBMIT_MFA_ANSWERS_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The submitted-answer status is stored for onSubmitMfaAnswersSuccess.
					SubmittedMFAAnswerStatus submittedMFAAnswerStatus = userRegistrationManagerFacade
							.submitMfaAnswers(payLoad.submitMFAAnswers);
					responseLoad.submittedMFAAnswerStatus = submittedMFAAnswerStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == FORGOT_PASSCODE_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						FORGOT_PASSCODE_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The passcode recovery status is stored for
					// onForgotPasscodeUsernameSubmissionSuccess.
					ForgotPasscodeStatus forgotPasscodeStatus = userRegistrationManagerFacade
							.forgotPasscode(payLoad.forgotPasscode);
					responseLoad.forgotPasscodeStatus = forgotPasscodeStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == FORGOT_PASSWORD_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						FORGOT_PASSWORD_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The password recovery status is stored for
					// onForgotPasswordUsernameSubmissionSuccess.
					ForgotPasswordStatus forgotPasswordStatus = userRegistrationManagerFacade
							.forgotPassword(payLoad.forgotPassword);
					responseLoad.forgotPasswordStatus = forgotPasswordStatus;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == VALIDATE_DEVICE_STATUS_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						VALIDATE_DEVICE_STATUS_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// The device state is stored for onValidateDeviceStatusSuccess.
					DeviceState deviceState = userRegistrationManagerFacade
							.validateDeviceStatus(payLoad.deviceInfo);
					responseLoad.deviceState = deviceState;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			} else if (payLoad.taskType == RETRIEVE_PASSWORD_POLICY_CONFIGURATION_TASK) {
				// Setup response.
				responseLoad = new UserManagementPayLoad(
						RETRIEVE_PASSWORD_POLICY_CONFIGURATION_TASK);

				// Try to access the facade method and report exceptions if they
				// occur.
				try {
					// Needs no request field; the configuration is stored for
					// onRetrievePasswordPolicyConfigurationSuccess.
					PasswordConfiguration passwordConfiguration = userRegistrationManagerFacade
							.retrievePasswordPolicyConfiguration();
					responseLoad.passwordConfiguration = passwordConfiguration;

				} catch (LorvolorException lorvolorException) {
					// Signal an error and set the exception.
					Log.e(TAG, "Lorvolor Exception thrown : "
							+ lorvolorException.getStatusCode());
					this.lorvolorException = lorvolorException;
					responseLoad.isError = true;
				}
			}

			// The result is null only for a null facade or an unmatched task code; otherwise the
			// payload carries either a result or isError set to true.
			return responseLoad;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(Result)
		 */
		@Override
		protected void onPostExecute(UserManagementPayLoad responseLoad) {
			// Check the response.
			if (responseLoad != null && this.userManagementListener != null) {
				// Check if the response load marks an error.
				if (responseLoad.isError) {
					// Set appropriate error code.
					if (responseLoad.taskType == VALIDATE_EMAIL_TASK) {
						// The code is written onto the task's exception just before that exception
						// goes to the listener.
						lorvolorException.setEventCode(IUserManagementListener.VALIDATE_EMAIL_EVENT);
					} else if (responseLoad.taskType == VALIDATE_USERNAME_TASK) {
						// Each error branch tags the exception with the listener event matching
						// its task code, so the single error callback can tell the operations
						// apart.
						lorvolorException.setEventCode(IUserManagementListener.VALIDATE_USERNAME_EVENT);
					} else if (responseLoad.taskType == RETRIEVE_MFA_QUESTIONS) {
						// The MFA question lookup has its own event code even though it sends no
						// request data.
						lorvolorException.setEventCode(IUserManagementListener.RETRIEVE_MFA_QUESTIONS_EVENT);
					} else if (responseLoad.taskType == REGISTER_USER_TASK) {
						// Registration failures reach the listener tagged with
						// REGISTER_USER_EVENT.
						lorvolorException.setEventCode(IUserManagementListener.REGISTER_USER_EVENT);
					} else if (responseLoad.taskType == UPDATE_USER_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.UPDATE_USER_EVENT);
					} else if (responseLoad.taskType == UPDATE_USER_PASSWORD_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.UPDATE_USER_PASSWORD_EVENT);
					} else if (responseLoad.taskType == UPDATE_USER_PASSCODE_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.UPDATE_USER_PASSCODE_EVENT);
					} else if (responseLoad.taskType == UPDATE_MFA_ANSWERS_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.UPDATE_MFA_ANSWERS_EVENT);
					} else if (responseLoad.taskType == UPDATE_EXPIRED_PASSWORD_TASK) {
						// Expired-password failures are tagged separately from ordinary password
						// updates.
						lorvolorException.setEventCode(IUserManagementListener.UPDATE_EXPIRED_PASSWORD_EVENT);
					} else if (responseLoad.taskType == FORGOT_USERNAME_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.FORGOT_USERNAME_EVENT);
					} else if (responseLoad.taskType == SUBMIT_MFA_ANSWERS_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.SUBMIT_MFA_ANSWERS_EVENT);
					} else if (responseLoad.taskType == FORGOT_PASSCODE_TASK) {
						// Passcode and password recovery failures carry separate event codes.
						lorvolorException.setEventCode(IUserManagementListener.FORGOT_PASSCODE_EVENT);
					} else if (responseLoad.taskType == FORGOT_PASSWORD_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.FORGOT_PASSWORD_EVENT);
					} else if (responseLoad.taskType == VALIDATE_DEVICE_STATUS_TASK) {
						lorvolorException.setEventCode(IUserManagementListener.VALIDATE_DEVICE_STATUS_EVENT);
					} else if (responseLoad.taskType == RETRIEVE_PASSWORD_POLICY_CONFIGURATION_TASK) {
						// Password policy lookup failures are tagged with the last of the event
						// codes.
						lorvolorException.setEventCode(IUserManagementListener.RETRIEVE_PASSWORD_POLICY_CONFIGURATION_EVENT);
					} 

					// Every operation reports failure through this one method, and the event code
					// set just above is the only thing that names the operation.
					this.userManagementListener
							.onUserRegistrationError(lorvolorException);
				} else {
					// Send a successful response to the listener.
					if (responseLoad.taskType == VALIDATE_EMAIL_TASK) {
						// The boolean held in emailValidated is not passed along; this callback
						// means only that the facade returned without throwing.
						this.userManagementListener.onValidateEmailSuccess();
					} else if (responseLoad.taskType == VALIDATE_USERNAME_TASK) {
						// As with email, the username callback receives no argument.
						this.userManagementListener.onValidateUsernameSuccess();
					} else if (responseLoad.taskType == RETRIEVE_MFA_QUESTIONS) {
						// The question list from the facade is passed on as it came back.
						this.userManagementListener
								.onRetrieveMfaQuestionsSuccess(responseLoad.mfaQuestionList);
					} else if (responseLoad.taskType == REGISTER_USER_TASK) {
						this.userManagementListener
								.onRegisterUserSuccess(responseLoad.createdCustomer);
					} else if (responseLoad.taskType == UPDATE_USER_TASK) {
						this.userManagementListener
								.onUpdateUserSuccess(responseLoad.updatedCustomerStatus);
					} else if (responseLoad.taskType == UPDATE_USER_PASSWORD_TASK) {
						this.userManagementListener
								.onUpdateUserPasswordSuccess(responseLoad.updatedPasswordStatus);
					} else if (responseLoad.taskType == UPDATE_USER_PASSCODE_TASK) {
						this.userManagementListener
								.onUpdateUserPasscodeSuccess(responseLoad.updatedPasscodeStatus);
					} else if (responseLoad.taskType == UPDATE_MFA_ANSWERS_TASK) {
						this.userManagementListener
								.onUpdateMfaAnswersSuccess(responseLoad.updatedMFAAnswersStatus);
					} else if (responseLoad.taskType == UPDATE_EXPIRED_PASSWORD_TASK) {
						this.userManagementListener
								.onUpdateExpiredPasswordSuccess(responseLoad.updatedExpiredPasswordStatus);
					} else if (responseLoad.taskType == FORGOT_USERNAME_TASK) {
						// The Message from the facade is passed on as it came back.
						this.userManagementListener
								.onForgotUsernameEmailSubmissionSuccess(responseLoad.message);
					} else if (responseLoad.taskType == SUBMIT_MFA_ANSWERS_TASK) {
						this.userManagementListener
								.onSubmitMfaAnswersSuccess(responseLoad.submittedMFAAnswerStatus);
					} else if (responseLoad.taskType == FORGOT_PASSCODE_TASK) {
						this.userManagementListener
								.onForgotPasscodeUsernameSubmissionSuccess(responseLoad.forgotPasscodeStatus);
					} else if (responseLoad.taskType == FORGOT_PASSWORD_TASK) {
						this.userManagementListener
								.onForgotPasswordUsernameSubmissionSuccess(responseLoad.forgotPasswordStatus);
					} else if (responseLoad.taskType == VALIDATE_DEVICE_STATUS_TASK) {
						// The DeviceState from the facade is passed on as it came back.
						this.userManagementListener
								.onValidateDeviceStatusSuccess(responseLoad.deviceState);
					} else if (responseLoad.taskType == RETRIEVE_PASSWORD_POLICY_CONFIGURATION_TASK) {
						// The last success branch; any task code not listed gets no callback,
						// though the count below still drops.
						this.userManagementListener
								.onRetrievePasswordPolicyConfigurationSuccess(responseLoad.passwordConfiguration);
					}
				}
			}
			// This line runs after every task, whatever its result. For example, with three tasks
			// started the count is 3, and completions take it to 2, 1 and 0, so
			// operationInProgress stays true until the last one finishes.
			operationInProgress = --runningTaskCount > 0;

			// If the service is destroying, this will be the last call done
			// from onPostExecute so we should be able to cleanup.
			if (serviceDestroying && !operationInProgress) {
				// Cleanup waits for the last running task, so no task in progress loses the
				// facade; doCleanup then clears the facade and the listener.
				doCleanup();
			}
		}

	}

}
