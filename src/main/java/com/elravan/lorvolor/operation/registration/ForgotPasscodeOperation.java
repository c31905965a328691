/*
 * Takes a script-layer request for a forgotten passcode, passes it to the user-management service,
 * and turns the service's answer back into a response object. createMFRequest fills a
 * ForgotPasscodeRequest from the incoming KrollDict. createLorvolorRequest passes that same object
 * on unchanged, and executeRequest copies its username into a ForgotPasscode for the service.
 * Results come back through IUserManagementListener callbacks: the passcode success callback and
 * the error callback each set the inherited state field, then give their payload to
 * handleResponse. createMFResponse reads that state to decide how to cast its argument, so state
 * has to be set before the payload is handed on.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.ForgotPasscodeRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.ForgotPasscodeResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscode;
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
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class ForgotPasscodeOperation extends AbstractServiceOperation implements
		IUserManagementListener {

	/**
	 * Log tag is the class's simple name, ForgotPasscodeOperation, and is used by every Log call
	 * in this class.
	 */
	private static final String LCAT = ForgotPasscodeOperation.class.getSimpleName();
	/**
	 * The constructor sets this once, and executeRequest sends the passcode request through it.
	 */
	private IUserManagementService service;

	public ForgotPasscodeOperation(KrollModule kmodule, IUserManagementService service) {
		super(kmodule);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict params) {
		ForgotPasscodeRequest request = new ForgotPasscodeRequest();
		// unserialize fills the request's fields from the script parameters; executeRequest later
		// reads only the username from this object.
		request.unserialize(params);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request) {
		// There is no conversion step: the request is returned as is, which is what lets
		// executeRequest cast it straight back to ForgotPasscodeRequest.
		return request;
	}

	/**
	 * The cast of response depends on state: ERROR expects a LorvolorException and SUCCESS a
	 * ForgotPasscodeStatus. Any other state returns null.
	 */
	@Override
	protected Response createMFResponse(Object response) {
		// Logging state first shows which branch below will run for this response.
		Log.d(LCAT, "Response state for 'forgotPassword'="+state);
		Response mfResponse = null;
		switch (state) {
		case ERROR:
			LorvolorException exception = (LorvolorException)response;
			Log.e(LCAT, "Forgot passcode error: "+exception.getErrorMessage());
			mfResponse = new ErrorResponse("ForgotPasscode", exception);
			break;

		case SUCCESS:
			ForgotPasscodeStatus forgotPasscodeStatus = (ForgotPasscodeStatus)response;
			ForgotPasscodeResponse forgotPasscodeResponse = new ForgotPasscodeResponse();
			// Only the status message and its MFA question list are carried into the response;
			// nothing else on ForgotPasscodeStatus is copied.
			forgotPasscodeResponse.setMessage(forgotPasscodeStatus.getMessage());
			forgotPasscodeResponse.setQuestions(forgotPasscodeStatus.getMfaQuestions());
			mfResponse = forgotPasscodeResponse;
			break;
			
		default:
			break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		// This cast holds only because createLorvolorRequest returns the ForgotPasscodeRequest
		// built by createMFRequest; any other object would throw ClassCastException here.
		ForgotPasscodeRequest forgotPasscodeRequest = (ForgotPasscodeRequest)lorvolorRequest;
		
		ForgotPasscode forgotPasscode = new ForgotPasscode();
		// Only the username reaches the service; a null username from the request is passed on as
		// null.
		forgotPasscode.setUsername(forgotPasscodeRequest.getUsername());
		
		// Nothing is returned here; this class builds a response only when one of the callbacks
		// below calls handleResponse.
		service.forgotPasscode(forgotPasscode);
	}

	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(
			ForgotPasscodeStatus forgotPasscodeStatus) {

		Log.d(LCAT, "Forgot Passcode management successful.");
		// SUCCESS sends createMFResponse down its ForgotPasscodeStatus branch, so it must be set
		// before handleResponse receives the status.
		state = ResponseState.SUCCESS;
		handleResponse(forgotPasscodeStatus);
		
	}

	/**
	 * This and the other empty callbacks ignore results meant for other user-management requests;
	 * only the passcode success callback and the error callback change state here.
	 */
	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(
			ForgotPasswordStatus forgotPasswordStatus) {
		
	}

	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message message) {
		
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
		// Passing the exception as the third argument to Log.e records its stack trace as well as
		// the message.
		Log.e(LCAT, "Forgot Passcode management failure.", lorvolorException);
		// Marks the error path before handing on the exception, so the ERROR branch's cast to
		// LorvolorException matches.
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
