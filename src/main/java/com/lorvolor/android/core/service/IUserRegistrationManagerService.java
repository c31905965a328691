package com.lorvolor.android.core.service;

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
 * Service interface related to Menu and service for new user registration from
 * mobile device.
 * 
 */
public interface IUserRegistrationManagerService {

	/**
	 * To fetch the minimum configuration allowed for Password.
	 * 
	 * @return
	 */
	public PasswordConfiguration retrievePasswordPolicyConfiguration();

	/**
	 * This will call the create user API at the back-end to register the user
	 * with LorvoLor Platform.
	 * 
	 * @param createCustomer
	 * @return
	 */
	public CreatedCustomer registerUser(CreateCustomer createCustomer);

	/**
	 * To update the sensitive information of already registered user with
	 * Payditant Platform.
	 * 
	 * @param updateCustomer
	 * @return
	 */
	public UpdatedCustomerStatus updateUser(UpdateCustomer updateCustomer);

	/**
	 * This will fetch your possible Multi Factor Authentication Questions.
	 * 
	 * @return
	 */
	public MFAQuestionList retrieveMfaQuestions();

	/**
	 * To validate the username at back-end. This has to be a not registered
	 * User Name.
	 * 
	 * @param validateUsername
	 * @return
	 */
	public boolean validateUsername(ValidateUsername validateUsername);

	/**
	 * To validate the Email at back-end. This has to be a not registered Email.
	 * 
	 * @param validateEmail
	 * @return
	 */
	public boolean validateEmailAddress(ValidateEmail validateEmail);

	/**
	 * This will send the Email to the provided Email ID for the forgotten
	 * Username of the already register user.
	 * 
	 * @param forgotUsername
	 * @return
	 */
	public Message forgotUsername(ForgotUsername forgotUsername);

	/**
	 * Service to update the initial passcode of the sign up user for the
	 * back-end for the LorvoLor platform.
	 * 
	 * @param updatePasscode
	 * @return
	 */
	public UpdatedPasscodeStatus updateUserPasscode(UpdatePasscode updatePasscode);

	/**
	 * To submit the Multi Factor Authentication Questions Answers.
	 * 
	 * @param submitMFAAnswers
	 * @return
	 */
	public SubmittedMFAAnswerStatus submitMfaAnswers(SubmitMFAAnswers submitMFAAnswers);

	/**
	 * This will trigger forgot account password for the user.
	 * 
	 * @param forgotPassword
	 * @return
	 */
	public ForgotPasswordStatus forgotPassword(ForgotPassword forgotPassword);

	/**
	 * This will update the password of the user.
	 * 
	 * @param updatePassword
	 * @return
	 */
	public UpdatedPasswordStatus updateUserPassword(UpdatePassword updatePassword);

	/**
	 * This will validate the expired password of the user.
	 * 
	 * @param updateExpiredPassword
	 * @return
	 */
	public UpdatedExpiredPasswordStatus updateExpiredPassword(
			UpdateExpiredPassword updateExpiredPassword);

	/**
	 * This will trigger the forgot passcode.
	 * 
	 * @param forgotPasscode
	 * @return
	 */
	public ForgotPasscodeStatus forgotPasscode(ForgotPasscode forgotPasscode);

	/**
	 * This will update the MFA Answers.
	 * 
	 * @param updateMFAAnswers
	 * @return
	 */
	public UpdatedMFAAnswersStatus updateMfaAnswers(UpdateMFAAnswers updateMFAAnswers);

	/**
	 * This will check the device status.
	 * 
	 * @param deviceInfo
	 * @return
	 */
	public DeviceState validateDeviceStatus(DeviceInfo deviceInfo);
}
