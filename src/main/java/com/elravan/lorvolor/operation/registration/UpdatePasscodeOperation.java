/*
 * Handles a Kroll request to change the user's passcode: it builds an UpdatePasscodeRequest from
 * the options dictionary, passes it through createLorvolorRequest unchanged, and turns it into an
 * UpdatePasscode for the user-management service. The reply comes back through two listener
 * callbacks. onUpdateUserPasscodeSuccess sets state to SUCCESS and onUserRegistrationError sets it
 * to ERROR, and each then calls handleResponse. createMFResponse reads that state to decide
 * whether the object is a LorvolorException or an UpdatedPasscodeStatus. Every other callback of
 * the listener is empty.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.UpdatePasscodeRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.UpdatePasscodeResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdatePasscode;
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
 * Although every IUserManagementListener callback is implemented, only the passcode success
 * callback and the error callback react.
 */
public class UpdatePasscodeOperation extends AbstractServiceOperation
        implements IUserManagementListener {

    private static final String LCAT = UpdatePasscodeOperation.class.getSimpleName();

    /**
     * Assigned once in the constructor; executeRequest is its only user.
     */
    private IUserManagementService service;

    public UpdatePasscodeOperation(KrollModule module, IUserManagementService service) {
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
    public void onSubmitMfaAnswersSuccess(SubmittedMFAAnswerStatus submittedMfaAnswerStatus) {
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
    public void onUpdateUserPasswordSuccess(UpdatedPasswordStatus updatedPasswordStatus) {
    }

    @Override
    public void onUpdateUserPasscodeSuccess(UpdatedPasscodeStatus response) {

        // State must be set before handleResponse, since createMFResponse casts the object
        // according to state; unlike the error path, success is not logged.
        state = ResponseState.SUCCESS;
        handleResponse(response);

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
        Log.e(LCAT, "Error on passcode update", exception);

        // The exception is passed on as the response object, and ERROR makes createMFResponse wrap
        // it in an ErrorResponse named "UpdatePasscode".
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    @Override
    protected Request createMFRequest(KrollDict options) {

        UpdatePasscodeRequest request = new UpdatePasscodeRequest();
        // UpdatePasscodeRequest.unserialize decides which option keys fill the request.
        request.unserialize(options);

        return request;

    }

    /**
     * executeRequest depends on receiving this same UpdatePasscodeRequest instance back for its
     * cast.
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {

        // The 'mfRequest' and the 'lorvolorRequest' are of the same type
        return mfRequest;

    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {

        Log.d(LCAT, "Response state for 'updatePasscode'=" + state);

        // Any state other than ERROR or SUCCESS leaves this null, and null is what the method
        // returns.
        Response mfResponse = null;

        switch (state) {

        case ERROR:

            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("UpdatePasscode", exception);

            break;

        case SUCCESS:
            // Response type for successful update of passcode.

            UpdatedPasscodeStatus xresp = (UpdatedPasscodeStatus) lorvolorResponse;

            UpdatePasscodeResponse updatePasscodeResponse = new UpdatePasscodeResponse();
            // Only the status message is copied; no other field of UpdatedPasscodeStatus is used
            // here.
            updatePasscodeResponse.setMessage(xresp.getMessage());

            mfResponse = updatePasscodeResponse;

            break;

        }

        return mfResponse;

    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {

        // Works because createLorvolorRequest returned the request unchanged.
        UpdatePasscodeRequest updatePassCodeRequest = (UpdatePasscodeRequest) lorvolorRequest;

        UpdatePasscode updatePassCode = new UpdatePasscode();
        updatePassCode.setOldPasscode(updatePassCodeRequest.getOldPasscode());
        updatePassCode.setNewPasscode(updatePassCodeRequest.getNewPasscode());
        // Only the old, new and confirmation passcodes are copied; the request's
        // getConfirmNewPasscode fills setConfirmPasscode, and no equality check is made here.
        updatePassCode.setConfirmPasscode(updatePassCodeRequest.getConfirmNewPasscode());

        // Perform the 'update passcode' action.
        service.updateUserPasscode(updatePassCode);

    }

}
