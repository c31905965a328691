package com.elravan.lorvolor.operation.authenticate;

import com.elravan.lorvolor.common.LorvolorContext;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.authentication.RegisterWithMFARequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.authentication.RegisterWithMFAResponse;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.domain.QuestionAndAnswer;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.security.IUserLoginService;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

/**
 * This operation will take user provided answer for MFA question and register
 * device with given answer. The MFA question details could be got earlier from
 * previous LoginWithPin/LoginByUsernamePassword service
 */
public class RegisterWithMFAOperation extends LoginWithPinOperation {

	private static final String LCAT = RegisterWithMFAOperation.class.getSimpleName();

	/**
	 * Constructor
	 * 
	 * @param module
	 *            Parent module
	 * @param service
	 *            Login Service
	 */
	public RegisterWithMFAOperation(KrollModule module, IUserLoginService service) {

		super(module, service);

	}

	/**
	 * @param dict
	 *            Serialized MF request
	 * @return Request object created
	 */
	@Override
	protected Request createMFRequest(KrollDict dict) {
		Log.d(LCAT, "Creating mf request for registerWithMFA.");

		// The request must be a RegisterWithMFARequest, because executeRequest casts it to that
		// type.
		RegisterWithMFARequest request = new RegisterWithMFARequest();
		request.unserialize(dict);

		return request;
	}

	/**
	 * @param mfRequest
	 *            Request from MobileFoundry
	 * @return Request object created
	 */
	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	/**
	 * @param lorvolorResponse
	 *            Response from Lorvolor
	 * @return Response obtained
	 */
	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Response mfResponse = null;

		// Create an MF response based on current response state

		switch (state) {

		case FAILED:
			mfResponse = ErrorResponse.getGeneralErrorResponse();
			break;

		case ERROR:
			LorvolorException exception = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("RegisterWithMFA", exception);
			break;

		// The answer can be met by a further MFA question, which is reported the same way as
		// during login.
		case MFA:
			String mfaQuestion = (String) lorvolorResponse;
			RegisterWithMFAResponse regResponse = new RegisterWithMFAResponse();
			regResponse.setMfaSecretQuestion(mfaQuestion);
			mfResponse = regResponse;
			break;

		case SUCCESS:
			RegisterWithMFAResponse response = new RegisterWithMFAResponse();
			// Unlike the login operations, there is no null check here. A null map is passed on as
			// it is.
			Map<String, String> additionalAttributes = (Map<String, String>) lorvolorResponse;
			response.setAdditionalAttributes(additionalAttributes);
			mfResponse = response;
			break;

		default:
			break;
		}

		return mfResponse;
	}

	/**
	 * Forwards to 'loginWithUsernamePassword(DeviceSecurityProfile)' method.
	 * Notice: The MFA question/answer has been set into the device security
	 * profile
	 * 
	 * @param lorvolorRequest
	 *            Lorvolor request object.
	 */
	@Override
	protected void executeRequest(Object lorvolorRequest) {
		RegisterWithMFARequest request = (RegisterWithMFARequest) lorvolorRequest;
		String mfaQuestion = request.getQuestion();
		String securityAnswer = request.getAnswer();
		QuestionAndAnswer mfaAnswer = new QuestionAndAnswer();
		mfaAnswer.setSecurityQuestion(mfaQuestion);
		mfaAnswer.setSecurityAnswer(securityAnswer);

		// Needs a profile stored earlier by LoginByUsernamePasswordOperation.onPromptMFA. If none
		// was stored, the next line fails with a NullPointerException.
		DeviceSecurityProfile deviceSecurityProfile = LorvolorContext.getInstance().getDeviceSecurityProfile();
		// The shared profile is changed in place, so the answer stays on it after this call.
		deviceSecurityProfile.setQuestionAndAnswer(mfaAnswer);

		Log.e(LCAT, "Executing registerWithMFA.");

		// The stored credentials are sent again together with the answer. The result comes back
		// through the inherited listener callbacks.
		this.userLoginService.loginWithUsernamePassword(deviceSecurityProfile);
	}
}
