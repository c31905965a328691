/*
 * Registers a new user: it builds a RegisterUserRequest from script parameters and copies its
 * fields into a CreateCustomer for the user-management service. The response is then turned into a
 * RegisterUserResponse or an ErrorResponse. createLorvolorRequest returns the request unchanged,
 * so executeRequest casts the same object back. onRegisterUserSuccess and onUserRegistrationError
 * are the only callbacks that act: each sets the inherited state and then passes its payload to
 * handleResponse. createMFResponse switches on that state to decide whether its argument is a
 * CreatedCustomer or a LorvolorException.
 */
package com.elravan.lorvolor.operation.registration;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.RegisterUserRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.RegisterUserResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreateCustomer;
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
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RegisterUserOperation extends AbstractServiceOperation implements IUserManagementListener {

	/**
	 * This is protected rather than private, so subclasses can reach the service; here only
	 * executeRequest calls it.
	 */
	protected IUserManagementService service;
	
	public RegisterUserOperation(KrollModule kmodule, IUserManagementService service) {
		super(kmodule);
		this.service = service;
	}

	/**
	 * Callbacks with empty bodies, such as this one, ignore results of other user-management
	 * requests; only registration success and error change state.
	 */
	@Override
	public void onForgotPasscodeUsernameSubmissionSuccess(
			ForgotPasscodeStatus passcodeStatus) {
		
	}

	@Override
	public void onForgotPasswordUsernameSubmissionSuccess(
			ForgotPasswordStatus passwordStatus) {
		
	}

	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message message) {
		
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer response) {
		// SUCCESS makes createMFResponse cast the payload to CreatedCustomer, so it precedes
		// handleResponse.
		state = ResponseState.SUCCESS;
		handleResponse(response);
	}

	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList questionsList) {
		
	}

	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(
			PasswordConfiguration passwordConfiguration) {
		
	}

	@Override
	public void onSubmitMfaAnswersSuccess(
			SubmittedMFAAnswerStatus answerStatus) {
		
	}

	@Override
	public void onUpdateExpiredPasswordSuccess(
			UpdatedExpiredPasswordStatus passwordStatus) {
		
	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus answerStatus) {
		
	}

	@Override
	public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus passcodeStatus) {
		
	}

	@Override
	public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus passwordStatus) {
		
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus customerStatus) {
		
	}

	@Override
	public void onUserRegistrationError(LorvolorException exception) {
		// ERROR selects the LorvolorException branch in createMFResponse, so it has to be set
		// before the exception is handed on.
		state = ResponseState.ERROR;
		handleResponse(exception);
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

	@Override
	protected Request createMFRequest(KrollDict dict) {
		RegisterUserRequest regRequest = new RegisterUserRequest();
		// unserialize copies the script dictionary into the request fields that executeRequest
		// later reads one by one.
		regRequest.unserialize(dict);
		return regRequest;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// The request is passed through as is, which is what lets executeRequest cast it back to
		// RegisterUserRequest.
		return mfRequest;
	}

	/**
	 * ERROR expects a LorvolorException and SUCCESS a CreatedCustomer. Any other state returns
	 * null.
	 */
	@Override
	protected Response createMFResponse(Object response) {
		Response mfResponse = null;
		switch (state) {
			case ERROR:
				LorvolorException exception = (LorvolorException)response;
				// No logging happens here or in the error callback; the exception reaches the
				// caller only inside this ErrorResponse.
				mfResponse = new ErrorResponse("RegisterUser", exception);
				break;
			case SUCCESS:
				CreatedCustomer createdCustomer = (CreatedCustomer) response;
				RegisterUserResponse regResponse = new RegisterUserResponse();
				// From CreatedCustomer, only the new customer's URI and the message are copied
				// into the response.
				regResponse.setCustomerUri(createdCustomer.getCustomerUri());
				regResponse.setMessage(createdCustomer.getMessage());
				mfResponse = regResponse;
				break;
			default:
				break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		// The cast holds because createLorvolorRequest returns the RegisterUserRequest from
		// createMFRequest; any other object would throw ClassCastException.
		RegisterUserRequest regRequest = (RegisterUserRequest)lorvolorRequest;
		
		CreateCustomer user = new CreateCustomer();
		// Eleven fields are copied in turn; the request's getUserName feeds setUsername.
		user.setUsername(regRequest.getUserName());
		user.setFirstName(regRequest.getFirstName());
		user.setLastName(regRequest.getLastName());
		user.setEmail(regRequest.getEmail());
		user.setPhone(regRequest.getPhone());
		user.setPassword(regRequest.getPassword());
		// Password and passcode each travel with their confirmation value; this method compares
		// neither pair and leaves that to the service.
		user.setConfirmPassword(regRequest.getConfirmPassword());
		user.setPasscode(regRequest.getPasscode());
		user.setConfirmPasscode(regRequest.getConfirmPasscode());
		// MFA question answers and additional customer information pass through as whatever
		// objects the request holds.
		user.setMfaQuestionAnswers(regRequest.getQuestionsAndAnswers());
		user.setAdditionalCustomerInformation(regRequest.getAdditionalCustomerInformation());
		
		// Nothing is returned; the outcome arrives through onRegisterUserSuccess or
		// onUserRegistrationError, which hand it to handleResponse.
		service.registerUser(user);
	}

}
