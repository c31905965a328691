/*
 * Checks an email address with the user management service and reports the result as a
 * ValidateEmailAddressResponse on success or an ErrorResponse on failure. createMFRequest
 * unserializes the caller's KrollDict into a ValidateEmailAddressRequest, and
 * createLorvolorRequest returns it unchanged. executeRequest then sends its email inside a
 * ValidateEmail. onValidateEmailSuccess and onUserRegistrationError set the inherited state before
 * calling handleResponse, and createMFResponse chooses between the two responses from that state.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.ValidateEmailAddressRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.ValidateEmailAddressResponse;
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
import com.lorvolor.android.core.domain.ValidateEmail;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class ValidateEmailAddressOperation extends AbstractServiceOperation implements IUserManagementListener {

	// Static declarations
	private static final String LCAT = ValidateEmailAddressOperation.class.getSimpleName();

	/**
	 * Service the email is sent to. It is protected rather than private, so subclasses can reach
	 * it.
	 */
	protected IUserManagementService userManagementService;

	public ValidateEmailAddressOperation(KrollModule elravanModule, IUserManagementService userManagementService) {
		super(elravanModule);
		this.userManagementService = userManagementService;
	}

	@Override
	protected Request createMFRequest(KrollDict data)
	{
		Log.d(LCAT, "Creating 'ValidateEmailAddress' request.");

		// Nothing is set before unserialize, so the email comes only from the caller's dictionary.
		ValidateEmailAddressRequest request = new ValidateEmailAddressRequest();

		// read the data into the request
		request.unserialize(data);

		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request)
	{
		// The request is returned unchanged, which the cast in executeRequest depends on.
		return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse)
	{
		Log.d(LCAT, "Response state for 'validateEmailAddress'=" + state);
		// If state matches neither case below, this stays null and null is returned.
		Response mfResponse = null;
		switch (state)
		{
			case SUCCESS :
			{
				// Success carries no data: the response is built without reading lorvolorResponse,
				// which is null on this path.
				ValidateEmailAddressResponse response = new ValidateEmailAddressResponse();
				mfResponse = response;
				break;
			}
			case ERROR :
			{
				// The ERROR path is always paired with a LorvolorException payload in
				// onUserRegistrationError, so this cast matches it.
				LorvolorException exception = (LorvolorException) lorvolorResponse;
				mfResponse = new ErrorResponse("ValidateEmailAddress", exception);
				break;
			}
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest)
	{
		ValidateEmailAddressRequest mfRequest = (ValidateEmailAddressRequest) lorvolorRequest;

		String email = mfRequest.getEmail();
		// The address is written to the debug log exactly as it came from the request.
		Log.d(LCAT, "Executing 'ValidateEmailAddressRequest' for email=" + email);

		ValidateEmail vEmail = new ValidateEmail();
		// Only the email is sent; the request's other contents, if any, are not forwarded.
		vEmail.setEmail(email);

		// Nothing is read from this call's return. The outcome arrives through
		// onValidateEmailSuccess or onUserRegistrationError.
		userManagementService.validateEmailAddress(vEmail);
	}

	@Override
	public void onValidateEmailSuccess()
	{
		// The success callback has no payload, so null is passed on, and the SUCCESS branch of
		// createMFResponse never reads it.
		state = ResponseState.SUCCESS;
		handleResponse(null);
	}

	@Override
	public void onUserRegistrationError(LorvolorException exception)
	{
		// ERROR pairs with the LorvolorException, which createMFResponse casts and wraps in an
		// ErrorResponse.
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	/**
	 * Callbacks for other service requests have empty bodies, so their results are ignored by this
	 * operation.
	 */
	@Override
	public void onForgotUsernameEmailSubmissionSuccess(Message message) {
	}

	@Override
	public void onRegisterUserSuccess(CreatedCustomer lorvolorResponse) {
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
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus lorvolorResponse) {
	}

	@Override
	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse) {
	}
}
