package com.lorvolor.android.core.facade;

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

/**
 * UserRegistration related facade's interface which provides a bridge to primary cloud services
 * 
 */
public interface IUserRegistrationManagerFacade {
	
	/**
	 * Registers a new user on the platform
	 * @param createCustomerParams
	 * @return CreatedCustomer
	 */
	public CreatedCustomer registerUser(CreateCustomer createCustomerParams);
	
	
	/**
	 * Update incoming user's information.
	 * 
	 * @param updateCustomerParams
	 * @return UpdatedCustomerStatus
	 */
	public UpdatedCustomerStatus updateUser(UpdateCustomer updateCustomerParams);
	
	/**
	 * Provide user password update functionality
	 * @param updateUserPasswordParams
	 * @return UpdatedPasswordStatus
	 */
	public UpdatedPasswordStatus updateUserPassword(UpdatePassword updateUserPasswordParams);
	
	/**
	 * Update user passcode
	 * @param updateUserPasscodeParams
	 * @return UpdatedPasscodeStatus
	 */
	public UpdatedPasscodeStatus updateUserPasscode(UpdatePasscode updateUserPasscodeParams);
	
	/**
	 * Sends user an email with a temporary password to update password
	 * @param forgotPasswordParams
	 * @return
	 */
	public ForgotPasswordStatus forgotPassword(ForgotPassword forgotPasswordParams);
	
	/**
	 * Handles a forgotten passcode
	 * @param ForgotPasscodeParams
	 * @return
	 */
	public ForgotPasscodeStatus forgotPasscode(ForgotPasscode ForgotPasscodeParams);
	
	/**
	 * Sends user an email with a username
	 * @param forgotUsernameParams
	 * @return
	 */
	public Message forgotUsername(ForgotUsername forgotUsernameParams);
	
	/**
	 * 
	 * @param validateEmailParams
	 * @return validate check passed true:validate check failed false
	 */
	public boolean validateEmailAddress(ValidateEmail validateEmailParams); 
	
	/**
	 * 
	 * @param validateUsernameParams
	 * @return validate check passed true:validate check failed false
	 */
	public boolean validateUsername(ValidateUsername validateUsernameParams);

	/**
	 * refresh customer MFAQuestionList
	 * @return
	 */
	public MFAQuestionList retrieveMfaQuestions();
	
	/**
	 * submit customer answer
	 * @param MFAQuestionResponseParams
	 * @return
	 */
	
	public SubmittedMFAAnswerStatus submitMfaAnswers(SubmitMFAAnswers MFAQuestionResponseParams);

	/**
	 * update customer answer
	 * @param MFAQuestionUpdateParams
	 * @return
	 */
	
	public UpdatedMFAAnswersStatus updateMfaAnswers(UpdateMFAAnswers MFAQuestionUpdateParams);
	/**
	 * Get device state from the cloud platform
	 * @param deviceinfo
	 * @return state of the device
	 */
	public DeviceState validateDeviceStatus(DeviceInfo deviceinfo);
											
	/**
	 * Used when the current password has expired. It takes UpdateExpiredPassword and returns
	 * UpdatedExpiredPasswordStatus, separate from updateUserPassword, which takes UpdatePassword
	 * and returns UpdatedPasswordStatus. Because it uses its own parameter type, a caller handling
	 * an expired password cannot use updateUserPassword in its place.
	 */
	public UpdatedExpiredPasswordStatus updateExpiredPassword(
			UpdateExpiredPassword expiredPasswordParams);

	/**
	 * Returns the platform's password policy as a PasswordConfiguration and takes no arguments, so
	 * it can be fetched before any user exists. A password set through registerUser,
	 * updateUserPassword or updateExpiredPassword is sent to the platform from the caller's
	 * parameter object. Fetching the policy first lets a caller check the new password beforehand
	 * instead of only finding out from the returned status.
	 */
	public PasswordConfiguration retrievePasswordPolicyConfiguration();
}
