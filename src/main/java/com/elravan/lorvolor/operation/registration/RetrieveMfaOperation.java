/*
 * Fetches the multi-factor security questions for a Kroll module caller and turns the result into
 * a RetrieveMfaQuestionsResponse or an ErrorResponse. The request takes no options, so
 * executeRequest asks the user-management service for the questions and ignores the object it is
 * given. The service answers later through the IUserManagementListener callbacks. The success and
 * registration-error callbacks record the outcome in the inherited state field and pass the
 * payload to handleResponse, and createMFResponse reads that same state to decide how to cast the
 * payload. Of the listener methods, only those two do anything in this class.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.RetrieveMfaRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.RetrieveMfaQuestionsResponse;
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

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveMfaOperation extends AbstractServiceOperation implements IUserManagementListener {

	private static final String LCAT = RetrieveMfaOperation.class.getSimpleName();
	/**
	 * Service that performs the lookup; the constructor stores whatever it is given and
	 * executeRequest dereferences it, so it must be non-null before a request runs.
	 */
	protected IUserManagementService service;
	
	public RetrieveMfaOperation(KrollModule module, IUserManagementService service) {
		super(module);
		this.service = service;
	}
	
	@Override
	public void onRetrieveMfaQuestionsSuccess(MFAQuestionList lorvolorResponse) {
		Log.i(LCAT, "Retrieve MFA questions."); 
		// State is set before the payload is handed on because createMFResponse picks its cast
		// from state; with the wrong state, the cast of the question list would fail.
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}

	@Override
	public void onUserRegistrationError(LorvolorException cause) {
		Log.e(LCAT, "Retrieve MFA error.", cause);
		// ERROR tells createMFResponse to treat the payload as a LorvolorException and wrap it in
		// an ErrorResponse.
		state = ResponseState.ERROR;
		handleResponse(cause);
	}

	@Override
	protected Request createMFRequest(KrollDict options) {
		RetrieveMfaRequest request = new RetrieveMfaRequest();
		// nothing to unserialize here; this is just an empty request
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Null is returned because this call needs no service-side request object; executeRequest
		// never reads its argument.
		return null;
	}
	
	@Override
	protected Response createMFResponse(Object response) {
		Response mfResponse = null;
			
		// Only ERROR and SUCCESS are handled; any other state leaves mfResponse null, and null is
		// returned.
		switch (state) {
		case ERROR:			
			LorvolorException cause = (LorvolorException)response;
			mfResponse = new ErrorResponse("RetrieveMfa", cause);
			break;
			
		case SUCCESS:
			// convert from lorvolor MFAQuestionList to com.elravan.lorvolor.model.response.registration.RetrieveMfaQuestionsResponse
			MFAQuestionList lorvolorQList = (MFAQuestionList)response;
			RetrieveMfaQuestionsResponse retrieveResponse = new RetrieveMfaQuestionsResponse();
			List<String> mfaQuestions = lorvolorQList.getMfaQuestions();
			// The list from getMfaQuestions is handed to the setter as it is, with no filtering or
			// reordering here.
			retrieveResponse.setQuestions(mfaQuestions);
			mfResponse = retrieveResponse;
			break;			
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// Takes no arguments and returns nothing; the result arrives later through
		// onRetrieveMfaQuestionsSuccess or onUserRegistrationError.
		service.retrieveMfaQuestions();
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
	public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus lorvolorResponse) {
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
	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse) {
	}

	/**
	 * Left empty here; the password policy result is acted on by
	 * RetrievePasswordPolicyConfigurationOperation, which implements this same callback.
	 */
	@Override
	public void onRetrievePasswordPolicyConfigurationSuccess(PasswordConfiguration lorvolorResponse) {
	}
	
}
