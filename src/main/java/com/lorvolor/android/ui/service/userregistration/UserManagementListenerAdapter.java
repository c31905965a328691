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
 * Empty implementation of every callback, so a client can extend it and override only the events
 * it handles. Any callback left alone drops its event silently.
 */
public class UserManagementListenerAdapter implements IUserManagementListener {

	/**
	 * Failures from every request land here, so leaving this empty hides them all; override it
	 * whenever errors must reach the user.
	 */
	@Override
	public void onUserRegistrationError(LorvolorException e) {
		// This method is intended to be overidden by client 
	}
	
	@Override
	public void onValidateDeviceStatusSuccess(DeviceState deviceState) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onValidateEmailSuccess() {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onValidateUsernameSuccess() {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList mfaQuestionList) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer createdCustomer) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus status) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus status) {
		// This method is intended to be overidden by client 
	}
	
	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(PasswordConfiguration passcodeConfiguration) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus status) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus status) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onUpdateExpiredPasswordSuccess(UpdatedExpiredPasswordStatus status) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message message) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus status) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(ForgotPasscodeStatus status) {
		// This method is intended to be overidden by client 
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(ForgotPasswordStatus status) {
		// This method is intended to be overidden by client 
	}
}
