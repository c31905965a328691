/*
 * Connects a Kroll "update password" request to the user-management service. createMFRequest
 * unserializes an UpdatePasswordRequest from the options dictionary, which createLorvolorRequest
 * hands on unchanged. executeRequest copies the old, new and confirmation passwords into an
 * UpdatePassword and calls updateUserPassword. The password success callback and the error
 * callback set the shared state field before calling handleResponse. createMFResponse uses that
 * state to build either an ErrorResponse or an UpdatePasswordResponse. All other listener
 * callbacks are empty.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.UpdatePasswordRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdatePassword;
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
 * Only onUpdateUserPasswordSuccess and onUserRegistrationError produce a response; every other
 * listener callback is an empty body.
 */
public class UpdatePasswordOperation extends AbstractServiceOperation
        implements IUserManagementListener {

    private static final String LCAT = UpdatePasswordOperation.class.getSimpleName();

    /**
     * Stored by the constructor and called only from executeRequest.
     */
    private IUserManagementService service;

    public UpdatePasswordOperation(KrollModule module, IUserManagementService service) {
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
    public void onUpdateUserSuccess(UpdatedCustomerStatus updatedCustomerStatus) {
    }

    @Override
    public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus updatedMfaAnswersStatus) {
    }

    @Override
    public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus response) {

        // SUCCESS must be recorded before handleResponse because createMFResponse casts the object
        // to UpdatedPasswordStatus only in that state.
        state = ResponseState.SUCCESS;
        handleResponse(response);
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
    public void onForgotPasswordUsernameSubmissionSuccess(ForgotPasswordStatus forgotPasswordStatus) {
    }

    @Override
    public void onForgotPasscodeUsernameSubmissionSuccess(ForgotPasscodeStatus forgotPasscodeStatus) {
    }

    @Override
    public void onForgotUsernameEmailSubmissionSuccess(Message message) {
    }

    @Override
    public void onUserRegistrationError(LorvolorException exception) {
        Log.e(LCAT, "Error on updating user password", exception);

        // The exception travels on as the response object, and ERROR makes createMFResponse wrap
        // it in an ErrorResponse named "UpdatePassword".
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    protected Request createMFRequest(KrollDict options) {

        UpdatePasswordRequest request = new UpdatePasswordRequest();
        // Which option keys populate the request is decided by UpdatePasswordRequest.unserialize.
        request.unserialize(options);

        return request;

    }

    /**
     * Returning the same instance is what allows executeRequest to cast it back to
     * UpdatePasswordRequest.
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {

        // The 'mfRequest' and the 'lorvolorRequest' are of the same type
        return mfRequest;

    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {

        Log.d(LCAT, "Response state for 'updatePassword'=" + state);

        // Left null for any state other than ERROR or SUCCESS, in which case null is returned.
        Response mfResponse = null;

        switch (state) {

        case ERROR:

            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("UpdatePassword", exception);

            break;

        case SUCCESS:
            // Response type for a successful 'update password' action.

            UpdatedPasswordStatus xresp = (UpdatedPasswordStatus) lorvolorResponse;
            // Uses the no-argument constructor, so the response is named "UpdatePassword"; only
            // the status message is copied in.
            UpdatePasswordResponse upr = new UpdatePasswordResponse();
            upr.setMessage(xresp.getMessage());
            mfResponse = upr;

            break;

        }

        return mfResponse;

    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {

        // This cast holds only because createLorvolorRequest passed the request through as-is.
        UpdatePasswordRequest updatePasswordRequest = (UpdatePasswordRequest) lorvolorRequest;

        UpdatePassword updatePassword = new UpdatePassword();
        updatePassword.setOldPassword(updatePasswordRequest.getOldPassword());
        updatePassword.setNewPassword(updatePasswordRequest.getNewPassword());
        // getConfirmNewPassword fills setConfirmPassword; the new and confirmation values are not
        // compared here.
        updatePassword.setConfirmPassword(updatePasswordRequest.getConfirmNewPassword());

        // Perform action to 'update user password.
        service.updateUserPassword(updatePassword);

    }

}
