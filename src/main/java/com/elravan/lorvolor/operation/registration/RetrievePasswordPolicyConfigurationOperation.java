/*
 * Retrieves the password policy through the user-management service and copies it into the
 * module's own PasswordConfiguration model for the Kroll caller. The caller's options are
 * unserialized into a request object, and createLorvolorRequest passes that object through
 * unchanged, although executeRequest calls the service without using it. The result comes back
 * through the listener. The success callback stores SUCCESS and the error callback stores ERROR in
 * the inherited state field before handing the payload to handleResponse. createMFResponse then
 * switches on that state to build either a RetrievePasswordPolicyConfigurationResponse or an
 * ErrorResponse. The other listener callbacks are empty in this class.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.RetrievePasswordPolicyConfigurationRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.RetrievePasswordPolicyConfigurationResponse;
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
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrievePasswordPolicyConfigurationOperation extends
		AbstractServiceOperation implements IUserManagementListener {

	private static final String LCAT = RetrievePasswordPolicyConfigurationOperation.class.getSimpleName();

	/**
	 * Set once in the constructor and used for every request, so it must be non-null.
	 */
	private IUserManagementService service;

	public RetrievePasswordPolicyConfigurationOperation(KrollModule module,
			IUserManagementService service) {
		super(module);
		this.service = service;
	}

	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(
			PasswordConfiguration lorvolorResponse) {
		Log.d(LCAT, "Retrieved password policy configuration successfully.");
		// Must be set before handleResponse, since createMFResponse casts the payload according to
		// state.
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}

	@Override
	public void onUserRegistrationError(LorvolorException cause) {
		Log.e(LCAT, "Retrieve password policy configuration failure.", cause);
		// ERROR routes the payload to the branch that casts it to LorvolorException.
		state = ResponseState.ERROR;
		handleResponse(cause);
	}

	@Override
	protected Request createMFRequest(KrollDict options) {
		RetrievePasswordPolicyConfigurationRequest request = new RetrievePasswordPolicyConfigurationRequest();
		// Fills the request from the Kroll options dictionary; which keys it reads is up to the
		// request class.
		request.unserialize(options);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Returned unchanged; executeRequest does not read it for this operation.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;

		// Logging state makes it possible to match the branch taken below to the callback that
		// fired.
		Log.d(LCAT, "Response state for 'retrieve Password Policy Configuration'="
				+ state);

		switch (state) {
		case SUCCESS:
			PasswordConfiguration lorvolorPasswordConfiguration = (PasswordConfiguration) lorvolorResponse;
			RetrievePasswordPolicyConfigurationResponse response = new RetrievePasswordPolicyConfigurationResponse();
			// Fully qualified because the service's PasswordConfiguration is already imported
			// under the same simple name.
			com.elravan.lorvolor.model.PasswordConfiguration mfPasswordConfiguration = new com.elravan.lorvolor.model.PasswordConfiguration();
			// Field-by-field copy of both lengths, the required flag, the three character-class
			// flags and the allowed character set. A field added to either class has to be copied
			// here as well, or it is dropped from the response.
			mfPasswordConfiguration.setPasswordMaxLength(lorvolorPasswordConfiguration.getPasswordMaxLength());
			mfPasswordConfiguration.setPasswordMinLength(lorvolorPasswordConfiguration.getPasswordMinLength());
			mfPasswordConfiguration.setRequired(lorvolorPasswordConfiguration.isRequired());
			mfPasswordConfiguration.setRequiredLowercaseCharacters(lorvolorPasswordConfiguration.isRequiredLowercaseCharacters());
			mfPasswordConfiguration.setRequiredNumericCharacters(lorvolorPasswordConfiguration.isRequiredNumericCharacters());
			mfPasswordConfiguration.setRequiredUppercaseCharacters(lorvolorPasswordConfiguration.isRequiredUppercaseCharacters());
			mfPasswordConfiguration.setValidCharacters(lorvolorPasswordConfiguration.getValidCharacters());
			response.setPasswordConfiguration(mfPasswordConfiguration);			
			mfResponse = response;
			break;

		// Only SUCCESS and ERROR are handled; any other state returns null.
		case ERROR:
			LorvolorException cause = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("RetrievePasswordPolicyConfiguration", cause);
			break;
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// No arguments are sent; the answer arrives through
		// onRetrievePasswordPolicyConfigurationSuccess or onUserRegistrationError.
		service.retrievePasswordPolicyConfiguration();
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
	public void onSubmitMfaAnswersSuccess(
			SubmittedMFAAnswerStatus lorvolorResponse) {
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
	public void onUpdateExpiredPasswordSuccess(UpdatedExpiredPasswordStatus lorvolorResponse) {
	}

	@Override
	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse) {
	}

	/**
	 * Empty here; MFA questions are handled by RetrieveMfaOperation, which implements this same
	 * callback.
	 */
	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList lorvolorResponse) {		
	}
}
