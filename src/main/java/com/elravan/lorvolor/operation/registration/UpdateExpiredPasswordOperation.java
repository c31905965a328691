/*
 * Carries a Kroll request to change an expired password through to the user-management service,
 * and turns the service's reply into a module response. createMFRequest builds an
 * UpdateExpiredPasswordRequest from the options dictionary, and createLorvolorRequest passes it on
 * unchanged. executeRequest copies its fields into an UpdateExpiredPassword and calls the service.
 * onUpdateExpiredPasswordSuccess and onUserRegistrationError record the outcome in the inherited
 * state field and pass the result to handleResponse. createMFResponse switches on that state to
 * cast and wrap the result. Every other listener callback is empty, so replies for other
 * user-management actions do nothing here.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.UpdateExpiredPasswordRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.UpdateExpiredPasswordResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdateExpiredPassword;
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
 * Implements every callback of IUserManagementListener, but only the expired-password success
 * callback and the shared error callback change state or produce a response.
 */
public class UpdateExpiredPasswordOperation extends AbstractServiceOperation
        implements IUserManagementListener {

    private static final String LCAT = UpdateExpiredPasswordOperation.class.getSimpleName();

    /**
     * The service that executeRequest calls; it is set once in the constructor and never
     * reassigned.
     */
    private IUserManagementService service;

    public UpdateExpiredPasswordOperation(KrollModule module, IUserManagementService service) {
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
    public void onUpdateExpiredPasswordSuccess(UpdatedExpiredPasswordStatus lorvolorResponse) {

        Log.d(LCAT, "Updated Expired Password successfully.");

        // createMFResponse chooses its cast from state, so state must be SUCCESS whenever the
        // object passed on is an UpdatedExpiredPasswordStatus; otherwise that cast throws
        // ClassCastException.
        state = ResponseState.SUCCESS;
        handleResponse(lorvolorResponse);

    }

    @Override
    public void onUpdateUserSuccess(UpdatedCustomerStatus updatedCustomerStatus) {
    }

    @Override
    public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus updatedMfaAnswersStatus) {
    }

    @Override
    public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus updatedPasswordStatus) {
    }

    @Override
    public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus updatedPasscodeStatus) {
    }

    @Override
    public void onRetrievePasswordPolicyConfigurationSuccess(
            PasswordConfiguration passwordConfigurationResponse) {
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

        Log.e(LCAT, "Expired Password update failed", exception);

        // On failure the exception itself becomes the response object, and ERROR makes
        // createMFResponse cast it back to LorvolorException.
        state = ResponseState.ERROR;
        handleResponse(exception);

    }

    @Override
    protected Request createMFRequest(KrollDict options) {

        UpdateExpiredPasswordRequest request = new UpdateExpiredPasswordRequest();
        // Which keys are read from the options dictionary is defined by
        // UpdateExpiredPasswordRequest.unserialize.
        request.unserialize(options);

        return request;

    }

    /**
     * executeRequest relies on getting this same instance back, because it casts the object to
     * UpdateExpiredPasswordRequest.
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {

        // The 'mfRequest' and 'lorvolorRequest' are the same type
        return mfRequest;

    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {

        Log.d(LCAT, "Response state for 'forgotPassword'=" + this.state);

        // Stays null for any state other than ERROR or SUCCESS, so null is returned in that case.
        Response mfResponse = null;

        switch (state) {

        case ERROR:

            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("ForgotPassword", exception);

            break;

        case SUCCESS:

            // Only the status message is copied into the module response.
            UpdatedExpiredPasswordStatus status = (UpdatedExpiredPasswordStatus) lorvolorResponse;
            UpdateExpiredPasswordResponse response = new UpdateExpiredPasswordResponse();
            response.setMessage(status.getMessage());
            mfResponse = response;

            break;

        }

        return mfResponse;

    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {

        // This cast succeeds only because createLorvolorRequest returned the request object it was
        // given.
        UpdateExpiredPasswordRequest request = (UpdateExpiredPasswordRequest) lorvolorRequest;
        UpdateExpiredPassword updateExpiredPassword = new UpdateExpiredPassword();
        updateExpiredPassword.setUsername(request.getUsername());
        updateExpiredPassword.setOldPassword(request.getOldPassword());
        updateExpiredPassword.setNewPassword(request.getNewPassword());
        // The request's confirmNewPassword fills the domain object's confirmPassword; no
        // comparison of the new and confirmation values happens here.
        updateExpiredPassword.setConfirmPassword(request.getConfirmNewPassword());

        // No return value is used; the outcome is expected through onUpdateExpiredPasswordSuccess
        // or onUserRegistrationError.
        service.updateExpiredPassword(updateExpiredPassword);

    }
}
