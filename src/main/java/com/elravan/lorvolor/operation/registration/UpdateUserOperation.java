/*
 * Sends a customer's profile changes to the user management service and turns the reply into an
 * UpdateUserResponse or an ErrorResponse. A KrollDict is unserialized into an UpdateUserRequest
 * and passed through createLorvolorRequest unchanged. In executeRequest, its username, first and
 * last name, email, phone and additional information are copied field by field into an
 * UpdateCustomer. The outcome comes back through onUpdateUserSuccess or onUserRegistrationError.
 * Each sets the inherited state before passing on its payload, and createMFResponse relies on that
 * pairing when it casts.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.UpdateUserRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.UpdateUserResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdateCustomer;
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

public class UpdateUserOperation extends AbstractServiceOperation implements IUserManagementListener {

	// Static declarations
	private static final String LCAT = UpdateUserOperation.class.getSimpleName();

	/**
	 * Service that performs the update. Its results are handled by the two listener callbacks in
	 * this class that have bodies.
	 */
	private IUserManagementService service;

	public UpdateUserOperation(KrollModule elravanModule, IUserManagementService service) {
		super(elravanModule);
		this.service = service;
	}

	@Override
	public void onUserRegistrationError(LorvolorException exception) {
		Log.e(LCAT, "Error occured on User update", exception);
		// ERROR pairs with the LorvolorException payload. createMFResponse casts to
		// LorvolorException in that branch, so pairing ERROR with any other payload type would
		// throw ClassCastException there.
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus response) {
		// State is assigned before handleResponse because createMFResponse casts the payload
		// according to state. SUCCESS expects an UpdatedCustomerStatus and ERROR a
		// LorvolorException.
		state = ResponseState.SUCCESS;
		handleResponse(response);
	}

	/**
	 * Callbacks for other service requests have empty bodies, so their results are ignored by this
	 * operation.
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
	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse) {
	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus lorvolorResponse) {
	}

	@Override
	public void onValidateUsernameSuccess() {
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer lorvolorResponse) {
	}

	@Override
	protected Request createMFRequest(KrollDict data)
	{
		UpdateUserRequest request = new UpdateUserRequest();
		// The request is built only from the caller's dictionary; nothing is filled in here before
		// or after unserialize.
		request.unserialize(data);

		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest)
	{
		// no conversion required
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.d(LCAT, "Response state for 'updateUser'=" + state);
		// If state matches neither case below, this stays null and null is returned.
		Response response = null;

		switch (state) {
			case SUCCESS :
			{
				// Pairing SUCCESS with any payload other than UpdatedCustomerStatus would throw
				// ClassCastException here.
				UpdatedCustomerStatus status = (UpdatedCustomerStatus) lorvolorResponse;
				UpdateUserResponse mfResponse = new UpdateUserResponse();
				// Only the status message reaches the caller; nothing else in
				// UpdatedCustomerStatus is read.
				mfResponse.setMessage(status.getMessage());

				response = mfResponse;
				break;
			}
			case ERROR :
			{
				LorvolorException exception = (LorvolorException) lorvolorResponse;
				// The label UpdateUser is passed with the exception so the error response names
				// this operation.
				response = new ErrorResponse("UpdateUser", exception);
				break;
			}
		}
		return response;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// The cast holds because createLorvolorRequest hands back the UpdateUserRequest from
		// createMFRequest unchanged.
		UpdateUserRequest updateUserRequest = (UpdateUserRequest) lorvolorRequest;

		UpdateCustomer updateCustomer = new UpdateCustomer();
		// Six fields are copied one to one without checks. A field added to UpdateUserRequest
		// reaches the service only if it is also copied here.
		updateCustomer.setUsername(updateUserRequest.getUsername());
		updateCustomer.setFirstName(updateUserRequest.getFirstName());
		updateCustomer.setLastName(updateUserRequest.getLastName());
		updateCustomer.setEmail(updateUserRequest.getEmail());
		updateCustomer.setPhone(updateUserRequest.getPhone());
		updateCustomer.setAdditionalCustomerInformation(updateUserRequest.getAdditionalCustomerInformation());

		// Nothing is read from this call's return. The outcome arrives through onUpdateUserSuccess
		// or onUserRegistrationError.
		service.updateUser(updateCustomer);
	}
}
