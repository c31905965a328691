/*
 * Delegates each user registration and account recovery operation, such as email and username
 * validation, MFA questions and answers, registration, profile, password and passcode updates, the
 * forgot flows, device status and password policy lookup, to an injected
 * IUserRegistrationManagerService. No method adds checks or transforms data: arguments go to the
 * service unchanged and its return values and exceptions come back unchanged. The only state is
 * the service reference set at construction.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.CreateCustomer;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceInfo;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscode;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPassword;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.ForgotUsername;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmitMFAAnswers;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdateCustomer;
import com.lorvolor.android.core.domain.UpdateExpiredPassword;
import com.lorvolor.android.core.domain.UpdateMFAAnswers;
import com.lorvolor.android.core.domain.UpdatePasscode;
import com.lorvolor.android.core.domain.UpdatePassword;
import com.lorvolor.android.core.domain.UpdatedCustomerStatus;
import com.lorvolor.android.core.domain.UpdatedExpiredPasswordStatus;
import com.lorvolor.android.core.domain.UpdatedMFAAnswersStatus;
import com.lorvolor.android.core.domain.UpdatedPasscodeStatus;
import com.lorvolor.android.core.domain.UpdatedPasswordStatus;
import com.lorvolor.android.core.domain.ValidateEmail;
import com.lorvolor.android.core.domain.ValidateUsername;
import com.lorvolor.android.core.service.IUserRegistrationManagerService;

public class UserRegistrationManagerFacade implements IUserRegistrationManagerFacade {
    /**
     * Assigned once in the constructor without a null check; a null service makes every method
     * throw NullPointerException.
     */
    private IUserRegistrationManagerService userRegistrationManagerService;

    public UserRegistrationManagerFacade(IUserRegistrationManagerService userRegistrationManagerService) {
        this.userRegistrationManagerService = userRegistrationManagerService;
    }

    /**
     * The boolean comes from the service as is; which addresses are valid is decided there, not
     * here.
     */
    public boolean validateEmailAddress(ValidateEmail validateEmail) {
        return userRegistrationManagerService.validateEmailAddress(validateEmail);
    }

    /**
     * As with email validation, the service alone decides whether the username is accepted.
     */
    public boolean validateUsername(ValidateUsername validateUsername) {
        return userRegistrationManagerService.validateUsername(validateUsername);
    }

    /**
     * Takes no input, so the question list returned depends only on the service.
     */
    public MFAQuestionList retrieveMfaQuestions() {
        return userRegistrationManagerService.retrieveMfaQuestions();
    }

    /**
     * The created customer record is the service's object, returned without inspection.
     */
    public CreatedCustomer registerUser(CreateCustomer createCustomer) {
        return userRegistrationManagerService.registerUser(createCustomer);
    }

    public UpdatedCustomerStatus updateUser(UpdateCustomer updateCustomer) {
        return userRegistrationManagerService.updateUser(updateCustomer);
    }

    /**
     * Any password policy enforcement happens in the service; retrievePasswordPolicyConfiguration
     * only reports that policy.
     */
    public UpdatedPasswordStatus updateUserPassword(UpdatePassword updatePassword) {
        return userRegistrationManagerService.updateUserPassword(updatePassword);
    }

    public UpdatedPasscodeStatus updateUserPasscode(UpdatePasscode updatePasscode) {
        return userRegistrationManagerService.updateUserPasscode(updatePasscode);
    }

    public UpdatedMFAAnswersStatus updateMfaAnswers(UpdateMFAAnswers updateMFAAnswers) {
        return userRegistrationManagerService.updateMfaAnswers(updateMFAAnswers);
    }

    /**
     * Kept apart from updateUserPassword because it takes its own request and status types.
     */
    public UpdatedExpiredPasswordStatus updateExpiredPassword(UpdateExpiredPassword updateExpiredPassword) {
        return userRegistrationManagerService.updateExpiredPassword(updateExpiredPassword);
    }

    public Message forgotUsername(ForgotUsername forgotUsername) {
        return userRegistrationManagerService.forgotUsername(forgotUsername);
    }

    /**
     * The submission status is returned unchanged, so callers must read it to learn whether the
     * answers were accepted.
     */
    public SubmittedMFAAnswerStatus submitMfaAnswers(SubmitMFAAnswers submitMFAAnswers) {
        return userRegistrationManagerService.submitMfaAnswers(submitMFAAnswers);
    }

    public ForgotPasscodeStatus forgotPasscode(ForgotPasscode forgotPasscode) {
        return userRegistrationManagerService.forgotPasscode(forgotPasscode);
    }

    public ForgotPasswordStatus forgotPassword(ForgotPassword forgotPassword) {
        return userRegistrationManagerService.forgotPassword(forgotPassword);
    }

    /**
     * The device state comes back exactly as the service reports it.
     */
    public DeviceState validateDeviceStatus(DeviceInfo deviceInfo) {
        return userRegistrationManagerService.validateDeviceStatus(deviceInfo);
    }

    /**
     * No caching is done here, so each call goes to the service again.
     */
    public PasswordConfiguration retrievePasswordPolicyConfiguration() {
        return userRegistrationManagerService.retrievePasswordPolicyConfiguration();
    }
}
