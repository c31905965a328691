/*
 * Checks a user name against the user management service and turns the outcome into a response for
 * the Kroll module. createMFRequest fills a ValidateUserNameRequest from the KrollDict,
 * createLorvolorRequest hands that same object on, and executeRequest copies its user name into a
 * ValidateUsername and calls service.validateUsername without waiting for a result. The outcome
 * comes back later through the listener callbacks. onValidateUsernameSuccess or
 * onUserRegistrationError sets the shared state field and calls handleResponse, and
 * createMFResponse switches on that state to build either an empty ValidateUserNameResponse or an
 * ErrorResponse.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.ValidateUserNameRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.ValidateUserNameResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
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
import com.lorvolor.android.core.domain.ValidateUsername;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class ValidateUserNameOperation extends AbstractServiceOperation implements IUserManagementListener {
	private static final String LCAT = ValidateUserNameOperation.class.getSimpleName();

	/**
	 * Service given at construction. executeRequest is its only caller here, and the answer comes
	 * back through this class's listener methods rather than as a return value.
	 */
	private IUserManagementService service;

	public ValidateUserNameOperation(KrollModule KrollModule, IUserManagementService service) {
		super(KrollModule);
		this.service = service;
	}

	@Override
	public void onValidateUsernameSuccess() {
		// State is set before handleResponse because createMFResponse reads it to choose the
		// branch. The null payload is fine because the SUCCESS branch never reads it.
		state = ResponseState.SUCCESS;
		handleResponse(null);
	}

	@Override
	public void onUserRegistrationError(LorvolorException exception) {
		Log.e(LCAT, "Error on UserName validation", exception);
		// The exception itself is passed on because the ERROR branch casts the payload to
		// LorvolorException.
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		ValidateUserNameRequest request = new ValidateUserNameRequest();
		// The request is filled from the script-side dictionary, and executeRequest later reads
		// its user name.
		request.unserialize(krollDict);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Passed through unchanged because executeRequest casts its argument back to
		// ValidateUserNameRequest, so any other object returned here would fail that cast.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.d(LCAT, "Response state for 'validateUserName'=" + state);
		Response mfResponse = null;
		// Only SUCCESS and ERROR are handled, so any other state leaves mfResponse as null and
		// null is returned.
		switch (state) {
		case SUCCESS:
			// no data to pass back
			ValidateUserNameResponse response = new ValidateUserNameResponse();
			mfResponse = response;
			break;
		case ERROR:
			LorvolorException exception = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("ValidateUserName", exception);
			break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		ValidateUserNameRequest request = (ValidateUserNameRequest) lorvolorRequest;
		ValidateUsername validateUserName = new ValidateUsername();
		validateUserName.setUsername(request.getUserName());
		// The call returns nothing used here, and completion is reported through
		// onValidateUsernameSuccess or onUserRegistrationError.
		service.validateUsername(validateUserName);
	}

	/**
	 * This and the remaining listener methods belong to other user management calls and do
	 * nothing, so only the two callbacks above change state or produce a response.
	 */
	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message message) {
		// no-op
	}

	@Override
	public void onValidateDeviceStatusSuccess(DeviceState deviceState) {
		// no-op
	}

	@Override
	public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus updatedPasscodeStatus) {
		// no-op
	}

	@Override
	public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus submittedMFAAnswerStatus) {
		// no-op
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer createdCustomer) {
		// no-op
	}

	@Override
	public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus updatedPasswordStatus) {
		// no-op
	}

	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(ForgotPasscodeStatus forgotPasscodeStatus) {
		// no-op
	}

	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList mfaQuestionList) {
		// no-op
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus UpdatedCustomerStatus) {
		// no-op

	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus updatedMFAAnswersStatus) {
		// no-op
	}

	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(PasswordConfiguration passwordConfiguration) {
		// no-op
	}

	@Override
	public void onValidateEmailSuccess() {
		// no-op
	}

	@Override
	public void onUpdateExpiredPasswordSuccess(
			UpdatedExpiredPasswordStatus updatedExpiredPasswordStatus) {
		// no-op
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(
			ForgotPasswordStatus forgotPasswordStatus) {
		// no-op
	}
}
