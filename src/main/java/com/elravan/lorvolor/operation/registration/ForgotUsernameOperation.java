/*
 * Sends a forgotten-username request, keyed by email address, from the script layer to the
 * user-management service and converts the reply into a response. createMFRequest unserializes a
 * ForgotUsernameRequest from the KrollDict, and createLorvolorRequest returns it unchanged.
 * executeRequest then copies its email into a ForgotUsername for service.forgotUsername. The
 * email-submission success callback and the error callback set the inherited state and pass their
 * payload to handleResponse. createMFResponse then casts by that state: a Message on success, a
 * LorvolorException on error.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.ForgotUsernameRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.ForgotUsernameResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.ForgotUsername;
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
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class ForgotUsernameOperation extends AbstractServiceOperation implements
		IUserManagementListener {

	/**
	 * Log tag is the class's simple name, used by the state and callback log lines.
	 */
	private static final String LCAT = ForgotUsernameOperation.class.getSimpleName();
	/**
	 * The constructor stores this, and executeRequest sends the username lookup through it.
	 */
	private IUserManagementService service;

	public ForgotUsernameOperation(KrollModule kmodule, IUserManagementService service) {
		super(kmodule);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict params) {
		ForgotUsernameRequest request = new ForgotUsernameRequest();
		// Script parameters fill the request here; executeRequest reads only its email.
		request.unserialize(params);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request) {
		// The request passes through unchanged, so executeRequest can cast it back to
		// ForgotUsernameRequest.
		return request;
	}

	/**
	 * ERROR expects a LorvolorException and SUCCESS a Message. Any other state returns null.
	 */
	@Override
	protected Response createMFResponse(Object response) {
		Log.d(LCAT, "Response state for 'forgotUsername'="+state);
		Response mfResponse = null;
		switch (state) {
		case ERROR:
			LorvolorException exception = (LorvolorException)response;
			// Unlike the success branch, nothing is logged here; the failure is logged in
			// onUserRegistrationError before this runs.
			mfResponse = new ErrorResponse("Forgot Username", exception);
			break;

		case SUCCESS:
			// On success the payload is a plain Message rather than a status object, and only its
			// message text is copied into ForgotUsernameResponse.
			Message lorvolorResponse = (Message)response;
			ForgotUsernameResponse forgotUsernameResponse = new ForgotUsernameResponse();
			forgotUsernameResponse.setMessage(lorvolorResponse.getMessage());
			mfResponse = forgotUsernameResponse;
			break;
			
		default:
			break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		// This cast relies on createLorvolorRequest returning the ForgotUsernameRequest as is; any
		// other type throws ClassCastException.
		ForgotUsernameRequest forgotUsernameRequest = (ForgotUsernameRequest)lorvolorRequest;
		
		ForgotUsername forgotUsername = new ForgotUsername();
		// The lookup is by email, not username; this is the only field passed to the service.
		forgotUsername.setEmail(forgotUsernameRequest.getEmail());
		
		// This method returns nothing; the response is built only after
		// onForgotUsernameEmailSubmissionSuccess or onUserRegistrationError calls handleResponse.
		service.forgotUsername(forgotUsername);
	}

	/**
	 * This and the other empty callbacks do nothing, so results for other user-management requests
	 * never change this operation's state.
	 */
	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(
			ForgotPasscodeStatus forgotPasscodeStatus) {
		
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(
			ForgotPasswordStatus forgotPasswordStatus) {
		
	}

	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message lorvolorResponse) {
		
		Log.d(LCAT, "Forgot Username management successful.");
		// SUCCESS directs createMFResponse to treat the payload as a Message, so it is set before
		// handleResponse.
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer createdCustomer) {
		
	}

	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList mfaQuestionsList) {
		
	}

	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(
			PasswordConfiguration passwordConfiguration) {
		
	}

	@Override
	public void onSubmitMfaAnswersSuccess(
			SubmittedMFAAnswerStatus submittedMFAAnswerStatus) {
		
	}

	@Override
	public void onUpdateExpiredPasswordSuccess(
			UpdatedExpiredPasswordStatus updatedExpiredPasswordStatus) {
		
	}

	@Override
	public void onUpdateMfaAnswersSuccess(
			UpdatedMFAAnswersStatus updatedMFAAnswersStatus) {
		
	}

	@Override
	public void onUpdateUserPasscodeSuccess(
			UpdatedPasscodeStatus updatedPasscodeStatus) {
		
	}

	@Override
	public void onUpdateUserPasswordSuccess(
			UpdatedPasswordStatus updatedPasswordStatus) {
		
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus updatedCustomerStatus) {
		
	}

	@Override
	public void onUserRegistrationError(LorvolorException lorvolorException) {
		
		Log.e(LCAT, "Forgot Username management failure.", lorvolorException);
		// ERROR is set first so that createMFResponse takes the LorvolorException branch for this
		// payload.
		state = ResponseState.ERROR;
		handleResponse(lorvolorException);
	}

	@Override
	public void onValidateDeviceStatusSuccess(DeviceState deviceState) {
		
	}

	@Override
	public void onValidateEmailSuccess() {
		
	}

	@Override
	public void onValidateUsernameSuccess() {
		
	}

}
