/*
 * Sends a Kroll request to update the user's MFA answers to the user-management service and
 * converts the reply into a module response. createMFRequest fills an UpdateMfaAnswersRequest from
 * the options dictionary, and createLorvolorRequest forwards the same object. executeRequest wraps
 * its question answers in an UpdateMFAAnswers and calls the service. The MFA-answers success
 * callback and the error callback set the shared state field before calling handleResponse.
 * createMFResponse then uses that state to pick between an ErrorResponse and an
 * UpdateMfaAnswersResponse. All remaining listener callbacks are empty.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.UpdateMfaAnswersRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.UpdateMfaAnswersResponse;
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

/**
 * Only onUpdateMfaAnswersSuccess and onUserRegistrationError act; the other listener callbacks
 * exist only to satisfy the interface.
 */
public class UpdateMfaAnswersOperation extends AbstractServiceOperation
        implements IUserManagementListener {

    private static final String LCAT = UpdateMfaAnswersOperation.class.getSimpleName();

    /**
     * Set by the constructor and used only by executeRequest.
     */
    private IUserManagementService service;

    public UpdateMfaAnswersOperation(KrollModule module, IUserManagementService service) {
        super(module);
        this.service = service;
    }

    @Override
    public void onRegisterUserSuccess(CreatedCustomer createdCustomer) {
    }

    @Override
    public void onRetrieveMfaQuestionsSuccess(MFAQuestionList mfaQuestionList) {
    }

    @Override
    public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus submittedMFAAnswerStatus) {
    }

    @Override
    public void onUpdateExpiredPasswordSuccess(UpdatedExpiredPasswordStatus updatedExpiredPasswordStatus) {
    }

    @Override
    public void onUpdateUserSuccess(UpdatedCustomerStatus response) {
    }

    @Override
    public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus lorvolorResponse) {

        Log.d(LCAT, "Updated MFA Answers successfully.");

        // Setting SUCCESS before handleResponse keeps state consistent with the object type,
        // because createMFResponse casts according to state.
        state = ResponseState.SUCCESS;
        handleResponse(lorvolorResponse);

    }

    @Override
    public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus updatedPasswordStatus) {

    }

    @Override
    public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus updatedPasscodeStatus) {
    }

    @Override
    public void onRetrievePasswordPolicyConfigurationSuccess(
            PasswordConfiguration passwordConfiguration) {
    }

    @Override
    public void onValidateDeviceStatusSuccess(DeviceState deviceState) {
    }

    @Override
    public void onValidateUsernameSuccess() {
    }

    @Override
    public void onValidateEmailSuccess() {
    }

    @Override
    public void onForgotPasswordUsernameSubmissionSuccess(
            ForgotPasswordStatus forgotPasswordStatus) {
    }

    @Override
    public void onForgotPasscodeUsernameSubmissionSuccess(
            ForgotPasscodeStatus forgotPasscodeStatus) {
    }

    @Override
    public void onForgotUsernameEmailSubmissionSuccess(Message message) {
    }

    @Override
    public void onUserRegistrationError(LorvolorException exception) {
        Log.e(LCAT, "Error on MFA Update submit", exception);

        // ERROR tells createMFResponse to treat the passed object as a LorvolorException and wrap
        // it in an ErrorResponse named "UpdateMfaAnswers".
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    protected Request createMFRequest(KrollDict options) {

        UpdateMfaAnswersRequest request = new UpdateMfaAnswersRequest();
        // The fields taken from the options dictionary depend on
        // UpdateMfaAnswersRequest.unserialize.
        request.unserialize(options);

        return request;

    }

    /**
     * Returning the input unchanged is what lets executeRequest cast the object straight back to
     * UpdateMfaAnswersRequest.
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {

        // The mfRequest and the lorvolorRequest are of the same type
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {

        Log.d(LCAT, "Response state for 'updateMfaAnsers'=" + state);

        // Remains null if state is neither ERROR nor SUCCESS, and null is then returned.
        Response mfResponse = null;

        switch (state) {

        case ERROR:

            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("UpdateMfaAnswers", exception);

            break;

        case SUCCESS:
            // Response type for successful MFA Update

            UpdatedMFAAnswersStatus xresp = (UpdatedMFAAnswersStatus) lorvolorResponse;

            UpdateMfaAnswersResponse mfaUpdatedResponse = new UpdateMfaAnswersResponse();
            // Only the message from the status is carried over to the module response.
            mfaUpdatedResponse.setMessage(xresp.getMessage());

            mfResponse = mfaUpdatedResponse;

            break;

        }

        return mfResponse;

    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {

        // Valid only because createLorvolorRequest passes the UpdateMfaAnswersRequest through
        // as-is.
        UpdateMfaAnswersRequest updateMfaAnswersRequest = (UpdateMfaAnswersRequest) lorvolorRequest;

        // Build MFA Update Questions Object.
        UpdateMFAAnswers updateMFAAnswers = new UpdateMFAAnswers();
        // The answers collection is handed over exactly as the request returns it, with no check
        // here for null or empty.
        updateMFAAnswers.setMfaQuestionAnswers(updateMfaAnswersRequest
                .getQuestionAnswers());

        // Submit the MFA responses.
        service.updateMfaAnswers(updateMFAAnswers);

    }

}
