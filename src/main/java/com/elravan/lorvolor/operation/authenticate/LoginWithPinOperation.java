/*
 * Runs a PIN login against the login service and turns the service's callbacks into responses for
 * the Kroll module. A dictionary is unserialized into a LoginWithPinRequest and passed along
 * unchanged. executeRequest wraps the PIN and a new Device in a DeviceSecurityProfile and calls
 * loginWithPin. Each listener callback sets the shared state field and then passes its payload to
 * handleResponse. createMFResponse and executeResponse both branch on that state.
 * LoginByUsernamePasswordOperation and RegisterWithMFAOperation reuse these callbacks and
 * executeResponse, and override only the request, response and execute steps.
 */
package com.elravan.lorvolor.operation.authenticate;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.authentication.LoginWithPinRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.authentication.LoginWithPinResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Device;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.domain.UserCredentials;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.security.IUserLoginExtendedListener;
import com.lorvolor.android.ui.service.security.IUserLoginService;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class LoginWithPinOperation extends AbstractServiceOperation implements IUserLoginExtendedListener {

	private static final String LCAT = LoginWithPinOperation.class
			.getSimpleName();

	/**
	 * Login Service
	 */
	protected IUserLoginService userLoginService;

	/**
	 * @param module
	 *            Parent module
	 * @param service
	 *            Login service
	 */
	public LoginWithPinOperation(KrollModule module, IUserLoginService service) {
		super(module);
		// Subclasses call this service directly from their own executeRequest.
		this.userLoginService = service;
	}

	/**
	 * @param lorvolorException
	 *            Exception encountered
	 */
	@Override
	public void onError(LorvolorException lorvolorException) {
		Log.e(LCAT, "Error occurs while login/RegisterWithMFA",
				lorvolorException);
		 // State must be set before handleResponse, because createMFResponse casts the payload
		 // according to state; here the exception itself is the payload.
		 this.state = ResponseState.ERROR;
		 handleResponse(lorvolorException);
	}

	/**
	 * @see com.lorvolor.android.ui.service.security.IUserLoginListener#onFailed()
	 */
	@Override
	public void onFailed() {
		Log.e(LCAT, "Failed while login/RegisterWithMFA.");
		this.state = ResponseState.FAILED;
		// The payload is null because the FAILED branch ignores it and always builds the general
		// error response.
		handleResponse(null);
	}

	/**
	 * @see com.lorvolor.android.ui.service.security.IUserLoginListener#onPromptMFA(java.lang.String)
	 */
	@Override
	public void onPromptMFA(String mfaQuestion) {
		Log.d(LCAT, "MFA question comes back while login/RegisterWithMFA.");
		// Unlike LoginByUsernamePasswordOperation, this does not store a profile in
		// LorvolorContext.
		this.state = ResponseState.MFA;
		// The question string becomes the payload, and the MFA branch casts it back to String.
		handleResponse(mfaQuestion);
	}

	/**
	 * @see com.lorvolor.android.ui.service.security.IUserLoginListener#onSuccess()
	 */
	@Override
	public void onSuccess() {

	}

	/**
	 * @see com.lorvolor.android.ui.service.security.IUserLoginExtendedListener#onSuccess(java.util.Map)
	 */
	@Override
	public void onSuccess(Map<String, String> additionalAttributes) {
		Log.d(LCAT,
				"Successfully loggedIn/RegisterWithMFA with additionalAttributes.");
		
		// Debug output of the additional attributes
		StringBuffer bf=new StringBuffer();
		// A null or empty map leaves the buffer empty. Entries are joined with no separator, so
		// {a=1, b=2} logs as "a==>1b==>2", in the map's iteration order.
		if(additionalAttributes!=null && additionalAttributes.size()>0){
			for(Map.Entry<String, String>entry:additionalAttributes.entrySet()){
				bf.append(entry.getKey()+"==>"+entry.getValue());
			}
		}
		Log.d(LCAT,"AdditionalAttributes: "+bf.toString());
		
		
		this.state = ResponseState.SUCCESS;
		// The map may be null; the SUCCESS branch of createMFResponse then builds a response
		// without additional attributes.
		handleResponse(additionalAttributes);
	}

	/**
	 * Call Lorvolor user login service method, which will be overridden by subclasses.
	 * 
	 * @param payload
	 *            Lorvolor request object
	 */
	@Override
	protected void executeRequest(Object payload) {

		// The cast relies on createLorvolorRequest returning the LoginWithPinRequest from
		// createMFRequest unchanged.
		final LoginWithPinRequest loginRequest = (LoginWithPinRequest) payload;
		final String pin = loginRequest.getPin();
		final UserCredentials credentials = new UserCredentials(pin);
		final DeviceSecurityProfile deviceSecurityProfile = new DeviceSecurityProfile();
		deviceSecurityProfile.setUserCredentials(credentials);
		deviceSecurityProfile.setDevice(new Device());
		// No state is set here; the state changes only when one of the listener methods above is
		// called.
		this.userLoginService.loginWithPin(deviceSecurityProfile);
	}

	/**
	 * Pass the MF response back to MobileFoundry client through
	 * corresponding handler.
	 * 
	 * @param response
	 *            MF response object
	 */
	@Override
	protected void executeResponse(Object response) {
		Response mfResponse = (Response) response;

		// FAILED and ERROR both reach onFailure, while SUCCESS and MFA both reach onSuccess, so
		// the client can tell an MFA prompt apart only by the response content. Any other state
		// calls neither handler.
		switch (this.state) {
		case FAILED:
			onFailure.call(module.getKrollObject(), mfResponse.serialize());
			break;
		case ERROR:
			onFailure.call(module.getKrollObject(), mfResponse.serialize());
			break;
		case SUCCESS:
			onSuccess.call(module.getKrollObject(), mfResponse.serialize());
			break;
		case MFA:
			onSuccess.call(module.getKrollObject(), mfResponse.serialize());
			break;
		default:
			break;
		}
	}

	/**
	 * @param dict
	 *            Serialized MF request
	 * @return Request object created
	 */
	@Override
	protected Request createMFRequest(KrollDict dict) {
		final LoginWithPinRequest loginWithPinRequest = new LoginWithPinRequest();
		loginWithPinRequest.unserialize(dict);
		return loginWithPinRequest;
	}

	/**
	 * @param mfRequest
	 *            Request from MobileFoundry
	 * @return Request object created
	 */
	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Identity mapping: executeRequest receives the same request object that createMFRequest
		// built.
		return mfRequest;
	}

	/**
	 * @param response
	 *            Response from Lorvolor
	 * @return Response obtained
	 */
	@Override
	protected Response createMFResponse(Object response) {
		Response mfResponse = null;

		// Create an MF response based on current response state
		switch (this.state) {

		case FAILED:
			mfResponse = ErrorResponse.getGeneralErrorResponse();
			break;

		case ERROR:
			// The "LoginWithPin" label goes into the error response together with the exception.
			final LorvolorException exception = (LorvolorException) response;
			mfResponse = new ErrorResponse("LoginWithPin", exception);
			break;

		case SUCCESS:
			final LoginWithPinResponse loginResponse = new LoginWithPinResponse();
			Map<String, String> additionalAttributes;
			// A null map, as onSuccess may pass, leaves the attributes unset instead of failing
			// the cast.
			if (response != null) {
				additionalAttributes = (Map<String, String>) response;
				loginResponse.setAdditionalAttributes(additionalAttributes);
			}
			mfResponse = loginResponse;
			break;

		case MFA:
			final String mfaQuestion = (String) response;
			final LoginWithPinResponse loginResponseWithMFA = new LoginWithPinResponse();
			loginResponseWithMFA.setMfaSecretQuestion(mfaQuestion);
			mfResponse = loginResponseWithMFA;
			break;

		default:
			break;
		}

		// The result is null when the state matches no case.
		return mfResponse;
	}
}
