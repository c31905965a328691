/*
 * Asks the user management service whether this device is active and registered, and reports the
 * two flags back in a ValidateDeviceStatusResponse. createMFRequest first fills a
 * ValidateDeviceStatusRequest with a device id read from the device properties and the fixed type
 * name android. It then unserializes the caller's KrollDict into the same request. executeRequest
 * copies the id and type name into a DeviceInfo for the service call. The answer returns through
 * onValidateDeviceStatusSuccess or onUserRegistrationError, and createMFResponse either maps the
 * DeviceState flags or wraps the exception, according to the state those callbacks set.
 */
package com.elravan.lorvolor.operation.registration;

import android.content.ContextWrapper;
import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.ValidateDeviceStatusRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.ValidateDeviceStatusResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceInfo;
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
import com.lorvolor.android.core.util.DevicePropertyUtil;
import com.lorvolor.android.ui.service.userregistration.IUserManagementListener;
import com.lorvolor.android.ui.service.userregistration.IUserManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class ValidateDeviceStatusOperation extends AbstractServiceOperation implements IUserManagementListener {

	// Static declarations
	private static final String LCAT = ValidateDeviceStatusOperation.class.getSimpleName();
	/**
	 * Device type name assigned to every request before the caller's data is unserialized.
	 */
	private static final String DEVICE_TYPE_NAME = "android";

	/**
	 * Service queried for the device state; results are handled by the two listener callbacks in
	 * this class that have bodies.
	 */
	private IUserManagementService service;

	public ValidateDeviceStatusOperation(KrollModule elravanModule, IUserManagementService service) {
		super(elravanModule);
		this.service = service;
	}

	public void onValidateDeviceStatusSuccess(DeviceState lorvolorResponse)
	{
		Log.d(LCAT, "Device status validation successful.");

		// SUCCESS makes createMFResponse cast the payload to the domain DeviceState, so it is set
		// before the payload is passed on.
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}

	public void onUserRegistrationError(LorvolorException exception)
	{
		Log.e(LCAT, "Device status validation failure", exception);

		// Errors are recorded here as FAILED rather than ERROR. createMFResponse gives both the
		// same branch, so either value produces an ErrorResponse.
		state = ResponseState.FAILED;
		handleResponse(exception);
	}

	/**
	 * Callbacks for other service requests have empty bodies, so their results are ignored by this
	 * operation.
	 */
	@Override
	public void onRegisterUserSuccess(CreatedCustomer lorvolorResponse) {
	}

	@Override
	public void onUpdateMfaAnswersSuccess(UpdatedMFAAnswersStatus lorvolorResponse) {
	}

	@Override
	public void onUpdateUserSuccess(UpdatedCustomerStatus lorvolorResponse) {
	}

	@Override
	public void onValidateEmailSuccess() {
	}

	@Override
	public void onValidateUsernameSuccess() {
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
	protected Request createMFRequest(KrollDict data)
	{

		com.elravan.lorvolor.model.request.registration.ValidateDeviceStatusRequest request
			= new com.elravan.lorvolor.model.request.registration.ValidateDeviceStatusRequest();

		// default values taken from this device
		ContextWrapper cWrapper = (ContextWrapper) TiApplication.getInstance().getApplicationContext();
		// The application context is an Application, which extends ContextWrapper, so the cast
		// holds. The id is taken from the properties DevicePropertyUtil reads through that
		// context, under a fixed key, and cast to String.
		request.setDeviceId((String) DevicePropertyUtil.retrieveDeviceProperties(cWrapper).get("MQE8N54N"));
		// Both defaults are assigned before unserialize runs, so anything the caller's data sets
		// is applied after them.
		request.setDeviceTypeName(DEVICE_TYPE_NAME);

		// unserialize any data provided by run-time
		request.unserialize(data);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request request)
	{
		// no conversion required
		return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse)
	{
		Log.d(LCAT, "Response state for 'validateDeviceStatus'=" + state);
		// If state matches none of the cases below, this stays null and null is returned.
		Response mfResponse = null;
		switch (state)
		{
			case SUCCESS :
			{
				// Pairing SUCCESS with anything other than the domain DeviceState would throw
				// ClassCastException here.
				DeviceState lorvolorDeviceState = (DeviceState) lorvolorResponse;
				// The domain DeviceState is copied into the model class of the same simple name,
				// which is why it is written fully qualified. Only the two flags carry over: for
				// example, active true and registered false reach the caller as active true and
				// registered false.
				com.elravan.lorvolor.model.DeviceState mfDeviceState = new com.elravan.lorvolor.model.DeviceState();
				mfDeviceState.setActive(lorvolorDeviceState.isActive());
				mfDeviceState.setRegistered(lorvolorDeviceState.isRegistered());

				ValidateDeviceStatusResponse mfResponseDeviceState = new ValidateDeviceStatusResponse();
				mfResponseDeviceState.setDeviceState(mfDeviceState);
				mfResponse = mfResponseDeviceState;
				break;
			}
			case FAILED :
			// FAILED falls through into the ERROR branch, so both produce an ErrorResponse
			// labelled ValidateDeviceStatus, with the payload cast to LorvolorException.
			case ERROR :
			{
				LorvolorException exception = (LorvolorException) lorvolorResponse;
				mfResponse = new ErrorResponse("ValidateDeviceStatus", exception);
				break;
			}
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest)
	{
		// createLorvolorRequest returns the request unchanged, so this cast to the MF
		// ValidateDeviceStatusRequest holds only while that stays true.
		com.elravan.lorvolor.model.request.registration.ValidateDeviceStatusRequest mfRequest
			= (com.elravan.lorvolor.model.request.registration.ValidateDeviceStatusRequest) lorvolorRequest;

		// Only the device id and type name are sent to the service, wrapped in a DeviceInfo.
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceId(mfRequest.getDeviceId());
		deviceInfo.setDeviceTypeName(mfRequest.getDeviceTypeName());

		// Nothing is read from this call's return. The answer arrives through
		// onValidateDeviceStatusSuccess or onUserRegistrationError.
		service.validateDeviceStatus(deviceInfo);
	}
}
