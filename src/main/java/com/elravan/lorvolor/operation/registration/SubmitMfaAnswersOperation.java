/*
 * Submits a user's MFA answers during password or passcode recovery and reports the service's
 * message back to the Kroll caller. The caller's options are unserialized into a
 * SubmitMfaAnswersRequest and passed through createLorvolorRequest unchanged. In executeRequest
 * they are converted into the service's SubmitMFAAnswers object, carrying the recovery type, the
 * question answers and the username. The service replies through the user-management listener. The
 * success and error callbacks record the outcome in the inherited state field before calling
 * handleResponse, and createMFResponse switches on that state to build either a
 * SubmitMfaAnswersResponse or an ErrorResponse.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.SubmitMfaAnswersRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.SubmitMfaAnswersResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmitMFAAnswers;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdatedCustomerStatus;
import com.lorvolor.android.core.domain.UpdatedExpiredPasswordStatus;
import com.lorvolor.android.core.domain.UpdatedMFAAnswersStatus;
import com.lorvolor.android.core.domain.UpdatedPasscodeStatus;
import com.lorvolor.android.core.domain.UpdatedPasswordStatus;
import com.elravan.lorvolor.model.MFAAnswersSubmitType;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class SubmitMfaAnswersOperation extends AbstractServiceOperation implements IUserManagementListener {
	
	private static final String LCAT = SubmitMfaAnswersOperation.class.getSimpleName();
	
	/**
	 * Set once in the constructor; executeRequest calls it for every submission, so it must be
	 * non-null.
	 */
	private IUserManagementService service;

	public SubmitMfaAnswersOperation(KrollModule module, IUserManagementService service) {
		super(module);
		this.service = service;
	}

	@Override
	public void onSubmitMfaAnswersSuccess (SubmittedMFAAnswerStatus response) {
		Log.d(LCAT, "MFA Answers submitted successfully.");
		// Set before handleResponse because createMFResponse chooses its cast from state.
		state = ResponseState.SUCCESS;
		handleResponse(response);
	}

	@Override
	public void onUserRegistrationError(LorvolorException cause) {
		Log.e(LCAT, "Error on MFA Answers submit", cause);
		// ERROR selects the branch that casts the payload to LorvolorException.
		state = ResponseState.ERROR;
		handleResponse(cause);
	}

	@Override
	protected Request createMFRequest(KrollDict options) {
		SubmitMfaAnswersRequest request = new SubmitMfaAnswersRequest();
		// executeRequest later reads the username, question answers and recovery flag back from
		// this same object.
		request.unserialize(options);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Any other return type would make the cast at the top of executeRequest throw
		// ClassCastException.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;

		Log.d(LCAT, "Response state for 'submitMfaAnsers'="	+ state);

		switch (state) {		
		case SUCCESS:
			SubmittedMFAAnswerStatus status = (SubmittedMFAAnswerStatus)lorvolorResponse;			
			SubmitMfaAnswersResponse response = new SubmitMfaAnswersResponse();
			// Only the status message is carried over to the response.
			response.setMessage(status.getMessage());
			mfResponse = response;
			break;

		// Only SUCCESS and ERROR are handled; any other state returns null.
		case ERROR:
			LorvolorException cause = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("SubmitMfaAnswers", cause);
			break;
		}

		return mfResponse;		
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// This cast holds because createLorvolorRequest passes the unserialized request through
		// unchanged.
		SubmitMfaAnswersRequest request = (SubmitMfaAnswersRequest)lorvolorRequest;
		SubmitMFAAnswers submitMfaAnswers = new SubmitMFAAnswers();		
		MFAAnswersSubmitType mfaAnswersSubmitType;
		// The flag picks the recovery flow: true submits the answers as FORGOT_PASSWORD and false
		// as FORGOT_PASSCODE.
		if(request.isRecoveringPassword()) {
			mfaAnswersSubmitType = MFAAnswersSubmitType.FORGOT_PASSWORD;
		}
		else {
			mfaAnswersSubmitType = MFAAnswersSubmitType.FORGOT_PASSCODE;
		}
		submitMfaAnswers.setMfaAnswersSubmitType(mfaAnswersSubmitType);
		// The answers are handed over as the request holds them, with no checking or reordering
		// here.
		submitMfaAnswers.setMfaQuestionAnswers(request.getQuestionAnswers());
		submitMfaAnswers.setUsername(request.getUsername());
		// Returns at once; the outcome arrives later through onSubmitMfaAnswersSuccess or
		// onUserRegistrationError.
		service.submitMfaAnswers(submitMfaAnswers);
	}
	
	/* UNUSED METHODS */
	
	@Override
	public void onRegisterUserSuccess(CreatedCustomer lorvolorResponse) {
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus lorvolorResponse) {		
	}

	@Override
	public void onValidateUsernameSuccess() {
	}

	@Override
	public void onValidateEmailSuccess() {
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(
			ForgotPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message lorvolorResponse) {
	}

	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(
			ForgotPasscodeStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateMfaAnswersSuccess(
			UpdatedMFAAnswersStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateUserPasscodeSuccess(
			UpdatedPasscodeStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateUserPasswordSuccess(
			UpdatedPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateExpiredPasswordSuccess(
			UpdatedExpiredPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse) {
	}

	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(PasswordConfiguration lorvolorResponse) {
	}

	/**
	 * Empty here; the question list is acted on by RetrieveMfaOperation, which implements this
	 * same callback.
	 */
	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList lorvolorResponse) {
	}

	
}
