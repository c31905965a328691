package com.elravan.lorvolor.operation.authenticate;

import com.elravan.lorvolor.common.LorvolorContext;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.authentication.LoginByUsernamePasswordRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.authentication.LoginByUsernamePasswordResponse;
import com.lorvolor.android.core.domain.Device;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.domain.UserCredentials;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.security.IUserLoginService;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

/**
 * LoginByUsernamePassword operation: forwards to 'loginWithUsernamePassword(DeviceSecurityProfile)' method.
 */
public class LoginByUsernamePasswordOperation extends LoginWithPinOperation {

    /**
     * Own log tag, so entries from this operation are told apart from those of
     * LoginWithPinOperation.
     */
    private static final String LCAT = LoginByUsernamePasswordOperation.class.getSimpleName();
   
    /**
     * DeviceSecurityProfile object
     */
    private DeviceSecurityProfile deviceSecurityProfile;
    
    /**
     * MF Request
     */
    private LoginByUsernamePasswordRequest request;

    /**
     * Constructor
     * @param module Parent module
     * @param service Login service
     */
    public LoginByUsernamePasswordOperation(KrollModule module, IUserLoginService service) {
        
        super(module, service); 
        
    } // end of constructor

    /**
     * @param dict Serialized MF request
     * @return Request object created
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        
        Log.d(LCAT, "Creating loginByUsernamePassword request.");        
        // The parsed request is also kept in a field. Each call replaces the one kept from the
        // call before.
        request = new LoginByUsernamePasswordRequest();
        request.unserialize(dict);
        return request;
        
    } // end of createMFRequest(KrollDict)

    /**
     * @param mfRequest Request from MobileFoundry
     * @return Request object created
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
     
        // Passed through unchanged. executeRequest casts it back to
        // LoginByUsernamePasswordRequest, so createMFRequest must build that type.
        return mfRequest;
        
    } // end of createLorvolorRequest(Request)

    /**
     * @param response Response from Lorvolor
     * @return Response obtained
     */
    @Override
    protected Response createMFResponse(Object response) {

        Log.d(LCAT, "Creating MF response, and response state=" + state.toString());
        
        Response mfResponse = null;

        // Create an MF response based on current response state
        
        switch (state) {

        case FAILED:
            
            mfResponse = ErrorResponse.getGeneralErrorResponse();
            
            break;

        case ERROR:
            
            // In ERROR state the payload is the LorvolorException given to onError. Any other type
            // fails this cast.
            final LorvolorException exception = (LorvolorException) response;
            mfResponse = new ErrorResponse("LoginByUsernamePassword", exception);
            
            break;

        case MFA:
            
            // In MFA state the payload is the question string passed on by onPromptMFA.
            final String mfaQuestion = (String) response;
            final LoginByUsernamePasswordResponse loginResponseWithMFA = new LoginByUsernamePasswordResponse();
            loginResponseWithMFA.setMfaSecretQuestion(mfaQuestion);
            
            mfResponse = loginResponseWithMFA;
            
            break;
            
        case SUCCESS:

            final LoginByUsernamePasswordResponse loginResponse = new LoginByUsernamePasswordResponse();
            // SUCCESS can arrive with a null map. The response is then sent without additional
            // attributes.
            if (response != null) {
                
                final Map<String, String> additionalAttributes = (Map<String, String>) response;
                loginResponse.setAdditionalAttributes(additionalAttributes);
                
            } // end of if()
            
            mfResponse = loginResponse;
            
            break;
            
        // Any other state leaves the response null.
        default:
            break;
            
        } // end of switch()
        
        return mfResponse;
        
    } // end of createMFResponse(Object)

    /**
     * Forwards to 'loginWithUsernamePassword(DeviceSecurityProfile)' method.
     * 
     * @param lorvolorRequest Lorvolor request object
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        
        Log.d(LCAT, "Sending lorvolor login with username and password request.");
        final LoginByUsernamePasswordRequest loginRequest = (LoginByUsernamePasswordRequest) lorvolorRequest;        
        // Kept in a field rather than a local because onPromptMFA hands this same profile to
        // LorvolorContext for the RegisterWithMFA step.
        deviceSecurityProfile = new DeviceSecurityProfile();
        // The device is sent with no fields set.
        final Device device = new Device();
        final UserCredentials userCredentials = new UserCredentials();
        userCredentials.setUsername(loginRequest.getUsername());
        userCredentials.setPassword(loginRequest.getPassword());
        deviceSecurityProfile.setUserCredentials(userCredentials);
        deviceSecurityProfile.setDevice(device);

        try {
            
            // With no service, nothing is sent and this method reports nothing to the caller.
            if (userLoginService != null) {
                
                userLoginService.loginWithUsernamePassword(deviceSecurityProfile);
                Log.d(LCAT, "Waiting on lorvolor login with username and password response");
                
            } // end of if()
            
        } catch (LorvolorClientException e) {
            
            // A synchronous client exception takes the same path as an asynchronous error, so the
            // caller still gets an ERROR response.
            onError(e);
            
        } // end of try-catch
        
    } // end of executeRequest(Object)

    /**
     * Stores the device security profile for the MFA step and reports the MFA question back.
     * 
     * @param mfaQuestion MFA question
     */
    @Override
    public void onPromptMFA(String mfaQuestion) {
     
        Log.d(LCAT, "Login with user name and password with mfa question back.");
        
        // The profile is stored before the question is reported, so it is already in place when
        // the client answers.
        LorvolorContext context = LorvolorContext.getInstance();
        context.setDeviceSecurityProfile(deviceSecurityProfile);
        
        state = ResponseState.MFA;
        handleResponse(mfaQuestion);
        
    } // end of onPromptMFA(String)
    
} // end of LoginByUsernamePasswordOperation
