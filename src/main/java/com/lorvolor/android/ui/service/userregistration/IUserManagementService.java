package com.lorvolor.android.ui.service.userregistration;

import com.lorvolor.android.core.domain.CreateCustomer;
import com.lorvolor.android.core.domain.DeviceInfo;
import com.lorvolor.android.core.domain.ForgotPasscode;
import com.lorvolor.android.core.domain.ForgotPassword;
import com.lorvolor.android.core.domain.ForgotUsername;
import com.lorvolor.android.core.domain.SubmitMFAAnswers;
import com.lorvolor.android.core.domain.UpdateCustomer;
import com.lorvolor.android.core.domain.UpdateExpiredPassword;
import com.lorvolor.android.core.domain.UpdateMFAAnswers;
import com.lorvolor.android.core.domain.UpdatePasscode;
import com.lorvolor.android.core.domain.UpdatePassword;
import com.lorvolor.android.core.domain.ValidateEmail;
import com.lorvolor.android.core.domain.ValidateUsername;

/**
 * Every request returns void, so its outcome only reaches the caller through the listener set by
 * setUserManagementServiceListener, and a listener must be set to see any result. removeListener
 * takes no argument, so the API deals in a single listener. Success callbacks mostly match the
 * request names, with three exceptions. forgotUsername reports through
 * onForgotUsernameEmailSubmissionSuccess. forgotPasscode and forgotPassword report through the
 * UsernameSubmissionSuccess callbacks. retrieveMfaQuestions and
 * retrievePasswordPolicyConfiguration take no input. All failures share one error callback with no
 * event id, so send requests whose failures must be told apart one at a time.
 */
public interface IUserManagementService {

	/**
	 * Sets listener to receive event notifications for the object that
	 * implements IUserManagementListener
	 * 
	 * @param listener
	 *            object that implements IUserManagementListener
	 */
	public void setUserManagementServiceListener(
			IUserManagementListener listener);

	/**
	 * Removes listener from listening for new events
	 */
	public void removeListener();

	/**
	 * This service validates email address before creating the customer
	 * 
	 * @param validateEmail
	 *            object representing the validateEmail request
	 * 
	 */
	public void validateEmailAddress(ValidateEmail validateEmail);

	/**
	 * This service validates username before creating the customer
	 * 
	 * @param validateUsername
	 *            object representing the validateUsername request
	 * 
	 */
	public void validateUsername(ValidateUsername validateUsername);
	
	/**
	 * This service retrieves the MFA questions to display
	 * 
	 */	
	public void retrieveMfaQuestions();

	/**
	 * This service performs CreateCustomer request for the customer
	 * 
	 * @param createCustomer
	 *            object representing the CreateCustomer request
	 * 
	 */
	public void registerUser(CreateCustomer createCustomer);
	
	/**
	 * This service performs UpdateCustomer request for the customer
	 * 
	 * @param updateCustomer
	 *            object representing the UpdateCustomer request
	 * 
	 */
	public void updateUser(UpdateCustomer updateCustomer);
	
	/**
	 * This service performs UpdatePassword request for the customer
	 * 
	 * @param updatePassword
	 *            object representing the UpdatePassword request
	 * 
	 */
	public void updateUserPassword(UpdatePassword updatePassword);
	
	/**
	 * This service performs UpdatePasscode request for the customer
	 * 
	 * @param updatePasscode
	 *            object representing the UpdatePasscode request
	 * 
	 */
	public void updateUserPasscode(UpdatePasscode updatePasscode);
	
	/**
	 * This service performs UpdateMfaAnswers request for the customer
	 * 
	 * @param updateMFAAnswers
	 *            object representing the UpdateMfaAnswers request
	 * 
	 */
	public void updateMfaAnswers(UpdateMFAAnswers updateMFAAnswers);
	
	/**
	 * This service performs UpdateExpiredPassword request for the customer
	 * 
	 * @param updateExpiredPassword
	 *            object representing the UpdateExpiredPassword request
	 * 
	 */
	public void updateExpiredPassword(UpdateExpiredPassword updateExpiredPassword);
	
	/**
	 * This service performs ForgotUsername request for the customer
	 * 
	 * @param forgotUsername
	 *            object representing the ForgotUsername request
	 * 
	 */
	public void forgotUsername(ForgotUsername forgotUsername);
	
	/**
	 * This service performs SubmitMfaAnswer request for the customer
	 * 
	 * @param submitMFAAnswers
	 *            object representing the SubmitMfaAnswer request
	 * 
	 */
	public void submitMfaAnswers(SubmitMFAAnswers submitMFAAnswers);
	
	/**
	 * This service performs ForgotPasscode request for the customer
	 * 
	 * @param forgotPasscode
	 *            object representing the ForgotPasscode request
	 * 
	 */
	public void forgotPasscode(ForgotPasscode forgotPasscode);

	/**
	 * This service performs ForgotPassword request for the customer
	 * 
	 * @param forgotPassword
	 *            object representing the ForgotPassword request
	 * 
	 */
	public void forgotPassword(ForgotPassword forgotPassword);
	
	
	/**
	 * Validates current device status.
	 * 
	 * @param deviceInfo
	 * 			object representing the device information
	 */
	public void validateDeviceStatus(DeviceInfo deviceInfo);
	
	
	/**
	 * Retrieves the password policy configuration.
	 */
	public void retrievePasswordPolicyConfiguration();
	
}
