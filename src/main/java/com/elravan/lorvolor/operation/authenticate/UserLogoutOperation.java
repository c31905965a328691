package com.elravan.lorvolor.operation.authenticate;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.authentication.UserLogoutRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.authentication.UserLogoutResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.security.IUserLogoutListener;
import com.lorvolor.android.ui.service.security.IUserLogoutService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Operation: logout
 */
public class UserLogoutOperation extends AbstractServiceOperation implements IUserLogoutListener {

    /**
     * Logout service. Results come back through IUserLogoutListener.
     */
    private IUserLogoutService service;

    public UserLogoutOperation(KrollModule module, IUserLogoutService service) {
        super(module);
        this.service = service;
    }

    /**
     * @see com.lorvolor.android.ui.service.security.IUserLogoutListener#onLogoutError(com.lorvolor.android.core.exception.LorvolorException).
     */
    @Override
    public void onLogoutError(LorvolorException exception) {
        this.state = ResponseState.ERROR;
        // The exception becomes the payload that createMFResponse casts in the ERROR case.
        handleResponse(exception);
    }

    /**
     * @see com.lorvolor.android.ui.service.security.IUserLogoutListener#onLogoutSuccess().
     */
    @Override
    public void onLogoutSuccess() {
        this.state = ResponseState.SUCCESS;
        // Success carries no payload.
        handleResponse(null);
    }

    /**
     * Create MF request object
     * 
     * @param dict Serialized MF request
     * @return Request object created
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        // The dict is ignored, because logout takes no input.
        UserLogoutRequest logoutRequest = new UserLogoutRequest();
        return logoutRequest;
    }

    /**
     * Create Lorvolor request here: logout needs no Lorvolor request object, so null is returned.
     * 
     * @param mfRequest Request from MF
     * @return Request object created
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // executeRequest receives this null and never reads it.
        return null;
    }

    /**
     * Create MF response.
     * 
     * @param lorvolorResponse Response from Lorvolor
     * @return Response obtained
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {

        Response mfResponse = null;

        // Only ERROR and SUCCESS are set by this class. Any other state gives a null response.
        switch (this.state) {
        case ERROR:
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("UserLogout", exception);
            break;
        case SUCCESS:
            UserLogoutResponse logout = new UserLogoutResponse();
            mfResponse = logout;
            break;
        default:
            break;
        }

        return mfResponse;
    }

    /**
     * Forwards to the logout service.
     * 
     * @param lorvolorRequest Lorvolor request object (not used)
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // Returns nothing. The outcome arrives through onLogoutSuccess or onLogoutError.
        this.service.logout();
    }

}
