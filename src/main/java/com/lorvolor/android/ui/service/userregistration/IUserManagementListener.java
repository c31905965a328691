package com.lorvolor.android.ui.service.userregistration;

import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdatedCustomerStatus;
import com.lorvolor.android.core.domain.UpdatedExpiredPasswordStatus;
import com.lorvolor.android.core.domain.UpdatedMFAAnswersStatus;
import com.lorvolor.android.core.domain.UpdatedPasscodeStatus;
import com.lorvolor.android.core.domain.UpdatedPasswordStatus;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Callbacks for IUserManagementService requests. Each request has one success method, but failures
 * from every request share onUserRegistrationError. That error callback carries no event id, so
 * with several requests in flight the callback alone cannot tell which one failed.
 */
public interface IUserManagementListener {

	/**
	 * Event ids run 1 to 15 in the same order as the service methods. They are plain ints, so
	 * nothing stops two events sharing a value; keep each id distinct when adding one.
	 */
	public static final int VALIDATE_EMAIL_EVENT = 1;
	public static final int VALIDATE_USERNAME_EVENT = 2;
	public static final int RETRIEVE_MFA_QUESTIONS_EVENT = 3;
	public static final int REGISTER_USER_EVENT = 4;
	public static final int UPDATE_USER_EVENT = 5;
	public static final int UPDATE_USER_PASSWORD_EVENT = 6;
	public static final int UPDATE_USER_PASSCODE_EVENT = 7;
	public static final int UPDATE_MFA_ANSWERS_EVENT = 8;
	public static final int UPDATE_EXPIRED_PASSWORD_EVENT = 9;
	public static final int FORGOT_USERNAME_EVENT = 10;
	public static final int SUBMIT_MFA_ANSWERS_EVENT = 11;
	public static final int FORGOT_PASSCODE_EVENT = 12;
	public static final int FORGOT_PASSWORD_EVENT = 13;
	public static final int VALIDATE_DEVICE_STATUS_EVENT = 14;
	public static final int RETRIEVE_PASSWORD_POLICY_CONFIGURATION_EVENT = 15;
	

	/**
	 * notified when a user registration error occurs
	 */
	public void onUserRegistrationError(LorvolorException e);
	
	/**
	 * notified when ValidateEmail was successful
	 */
	public void onValidateEmailSuccess();
	
	/**
	 * notified when ValidateUsername was successful
	 */
	public void onValidateUsernameSuccess();
	
	/**
	 * notified when RetrieveMfaQuestions was successful
	 */
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList mfaQuestionList);
	
	/**
	 * notified when RegisterUser was successful
	 */
	public void onRegisterUserSuccess(CreatedCustomer createdCustomer);
	
	/**
	 * notified when UpdateUser was successful
	 */
	public void onUpdateUserSuccess(UpdatedCustomerStatus status);
	
	/**
	 * notified when UpdateUserPassword was successful
	 */
	public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus status);
	
	/**
	 * notified when UpdateUserPasscode was successful
	 */
	public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus status);
	
	/**
	 * notified when UpdateMfaAnswers was successful
	 */
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus status);
	
	/**
	 * notified when UpdateExpiredPassword was successful
	 */
	public void onUpdateExpiredPasswordSuccess(UpdatedExpiredPasswordStatus status);
	
	/**
	 * notified when ForgotUsername was successful
	 */
	public void onForgotUsernameEmailSubmissionSuccess(Message message);
	
	/**
	 * notified when SubmitMfaAnswers was successful
	 */
	public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus status);
	
	/**
	 * notified when ForgotPasscode was successful
	 */
	public void onForgotPasscodeUsernameSubmissionSuccess(ForgotPasscodeStatus status);
	
	/**
	 * notified when ForgotPassword was successful
	 */
	public void onForgotPasswordUsernameSubmissionSuccess(ForgotPasswordStatus status);
	
	/**
	 * notified when ValidateDeviceStatus was successful
	 */
	public void onValidateDeviceStatusSuccess(DeviceState deviceState);
	
	/**
	 * notified when RetrievePasswordPolicyConfiguration was successful
	 */
	public void onRetrievePasswordPolicyConfigurationSuccess(PasswordConfiguration passcodeConfiguration);

}
