/*
 * Sends a caller's MFA question answers to the user management service and turns the outcome into
 * a response model. createMFRequest unserializes a KrollDict into an UpdateUserMfaAnswersRequest,
 * and createLorvolorRequest passes that request on unchanged. executeRequest copies its question
 * answers into an UpdateMFAAnswers and hands it to the service. The outcome returns through
 * onUpdateMfaAnswersSuccess or onUserRegistrationError. Each sets the inherited state before
 * passing its payload to handleResponse, and createMFResponse reads that state to decide whether
 * the payload is an UpdatedMFAAnswersStatus or a LorvolorException.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.UpdateUserMfaAnswersRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.UpdateUserMfaAnswersResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdateMFAAnswers;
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

public class UpdateUserMfaAnswersOperation extends AbstractServiceOperation implements IUserManagementListener {

	// Static declarations
	private static final String LCAT = UpdateUserMfaAnswersOperation.class.getSimpleName();

	/**
	 * Service that receives the update. Of this class's listener methods, only the MFA-answers
	 * success and the registration error callbacks have bodies.
	 */
	private IUserManagementService service;

	public UpdateUserMfaAnswersOperation(KrollModule elravanModule, IUserManagementService service) {
		super(elravanModule);
		this.service = service;
	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus lorvolorResponse) {
		// SUCCESS tells createMFResponse to cast the payload to UpdatedMFAAnswersStatus, so state
		// must be set before the status is passed on.
		Log.d(LCAT, "Updated Mfa Answers successfully");
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}

	@Override
	public void onUserRegistrationError(LorvolorException exception) {
		Log.e(LCAT, "Update Mfa answers failure", exception);
		// ERROR must pair with the LorvolorException, which createMFResponse casts and wraps in an
		// ErrorResponse.
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	/**
	 * The remaining callbacks have empty bodies, so results of other service requests are ignored
	 * by this operation.
	 */
	@Override
	public void onValidateEmailSuccess() {
	}

	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message message) {
	}

	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList lorvolorResponse) {
	}

	@Override
	public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus lorvolorResponse) {
	}

	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(ForgotPasscodeStatus lorvolorResponse) {
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(ForgotPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateExpiredPasswordSuccess(UpdatedExpiredPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(PasswordConfiguration lorvolorResponse) {
	}

	@Override
	public void onValidateUsernameSuccess() {
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer lorvolorResponse) {
	}

	@Override
	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse) {
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus lorvolorResponse) {
	}

	@Override
	protected Request createMFRequest(KrollDict data)
	{
		// Nothing is set on the request before unserialize, so every field comes from the caller's
		// dictionary.
		UpdateUserMfaAnswersRequest request = new UpdateUserMfaAnswersRequest();
		request.unserialize(data);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request)
	{
		// no conversion required
		return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.d(LCAT, "Response state for 'updateUserMfaAnsers'=" + state);
		// If state matches neither case below, this stays null and null is returned.
		com.elravan.lorvolor.model.response.Response response = null;

		switch (state) {
			case SUCCESS :
			{
				UpdatedMFAAnswersStatus status = (UpdatedMFAAnswersStatus) lorvolorResponse;

				UpdateUserMfaAnswersResponse mfResponse = new UpdateUserMfaAnswersResponse();
				// Only the message is carried from the status into the response.
				mfResponse.setMessage(status.getMessage());

				response = mfResponse;
				break;
			}
			case ERROR :
			{
				LorvolorException exception = (LorvolorException) lorvolorResponse;
				// The label UpdateUserMfaAnswers is passed with the exception so the error
				// response names this operation.
				response = new ErrorResponse("UpdateUserMfaAnswers", exception);
				break;
			}
		}
		return response;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		// The cast holds because createLorvolorRequest returns the UpdateUserMfaAnswersRequest
		// built by createMFRequest without converting it.
		UpdateUserMfaAnswersRequest mfRequest = (UpdateUserMfaAnswersRequest) lorvolorRequest;

		UpdateMFAAnswers updateMfaAnswers = new UpdateMFAAnswers();
		// The answers are copied across as one value, without checks or reshaping.
		updateMfaAnswers.setMfaQuestionAnswers(mfRequest.getQuestionAnswers());

		// Nothing is taken from this call's return. The outcome is handled in
		// onUpdateMfaAnswersSuccess or onUserRegistrationError.
		service.updateMfaAnswers(updateMfaAnswers);
	}
}
