/*
 * Carries a forgotten-password request from the script layer to the user-management service and
 * maps the outcome back into a response. createMFRequest unserializes a ForgotPasswordRequest from
 * the KrollDict. createLorvolorRequest hands that object through untouched, and executeRequest
 * copies its username into a ForgotPassword for service.forgotPassword. Of the listener callbacks,
 * only the password success callback and the error callback do anything: each sets the inherited
 * state and then passes its payload to handleResponse. createMFResponse switches on that state to
 * pick the payload type, which is why state is always assigned first.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.ForgotPasswordRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.ForgotPasswordResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPassword;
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

public class ForgotPasswordOperation extends AbstractServiceOperation implements
		IUserManagementListener {

	/**
	 * Log tag is the class's simple name, shared by the debug and error messages below.
	 */
	private static final String LCAT = ForgotPasswordOperation.class.getSimpleName();
	/**
	 * This is set by the constructor and used only by executeRequest to send the password request.
	 */
	private IUserManagementService service;

	public ForgotPasswordOperation(KrollModule kmodule, IUserManagementService service) {
		super(kmodule);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict params) {
		ForgotPasswordRequest request = new ForgotPasswordRequest();
		// The script parameters are copied into the request here; of these fields, executeRequest
		// uses only the username.
		request.unserialize(params);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request) {
		// The request object is returned unchanged, so executeRequest receives exactly the
		// ForgotPasswordRequest from createMFRequest.
		return request;
	}

	/**
	 * The cast of response is chosen by state: ERROR expects a LorvolorException and SUCCESS a
	 * ForgotPasswordStatus. Any other state returns null.
	 */
	@Override
	protected Response createMFResponse(Object response) {
		Log.d(LCAT, "Response state for 'forgotPassword'="+state);
		Response mfResponse = null;
		switch (state) {
		case ERROR:
			LorvolorException exception = (LorvolorException)response;
			// getErrorMessage supplies the logged text; the exception itself goes into the
			// ErrorResponse with the label ForgotPassword.
			Log.e(LCAT, "Forgot password error: "+exception.getErrorMessage());
			mfResponse = new ErrorResponse("ForgotPassword", exception);
			break;

		case SUCCESS:
			ForgotPasswordStatus forgotPasswordStatus = (ForgotPasswordStatus)response;
			ForgotPasswordResponse forgotPasswordResponse = new ForgotPasswordResponse();
			// Message and MFA questions are the only two fields copied from ForgotPasswordStatus
			// into the response.
			forgotPasswordResponse.setMessage(forgotPasswordStatus.getMessage());
			forgotPasswordResponse.setQuestions(forgotPasswordStatus.getMfaQuestions());
			mfResponse = forgotPasswordResponse;
			break;
			
		default:
			break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		// This cast depends on createLorvolorRequest passing the request through as is; any other
		// object would throw ClassCastException.
		ForgotPasswordRequest forgotPasswordRequest = (ForgotPasswordRequest)lorvolorRequest;
		
		ForgotPassword forgotPassword = new ForgotPassword();
		// The service gets only the username; other fields of the request do not reach
		// ForgotPassword.
		forgotPassword.setUsername(forgotPasswordRequest.getUsername());
		
		// No result is returned from this call path; the response is produced later, when a
		// success or error callback calls handleResponse.
		service.forgotPassword(forgotPassword);
	}

	/**
	 * Passcode results are not this operation's concern, so this callback leaves state and
	 * handleResponse untouched, as do the other empty callbacks.
	 */
	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(
			ForgotPasscodeStatus forgotPasscodeStatus) {
		
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(
			ForgotPasswordStatus forgotPasswordStatus) {

		Log.d(LCAT, "Forgotten Password management successful.");
		// Setting SUCCESS before handleResponse makes createMFResponse cast the payload to
		// ForgotPasswordStatus.
		state = ResponseState.SUCCESS;
		handleResponse(forgotPasswordStatus);
		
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
		
		Log.e(LCAT, "Forgot Password management failure.", lorvolorException);
		// ERROR must be set before the exception is handed on, because createMFResponse casts to
		// LorvolorException only in that branch.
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
