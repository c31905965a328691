/*
 * Releases a checkout token through the token management service and reports the outcome to the
 * Titanium caller. createMFRequest fills a ReleaseCheckoutTokenRequest from the KrollDict, and
 * that same object serves as the Lorvolor request. executeRequest passes only its checkout token
 * value to releaseCheckoutToken. Of the listener methods, only the two release callbacks do
 * anything: they set the inherited state to ERROR or SUCCESS and pass either the exception or null
 * to handleResponse. createMFResponse turns that state and payload into an ErrorResponse or an
 * empty ReleaseCheckoutTokenResponse; the four obtain and capture callbacks are no-ops here.
 */
package com.elravan.lorvolor.operation.transaction;

import android.graphics.Bitmap;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.ReleaseCheckoutTokenRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.ReleaseCheckoutTokenResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementListener;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

/**
 * The Class ReleaseCheckoutTokenOperation.
 */
public class ReleaseCheckoutTokenOperation extends AbstractServiceOperation
        implements ITokenManagementListener {

    /** The Constant LCAT. */
    private static final String LCAT = ReleaseCheckoutTokenOperation.class
            .getSimpleName();

    /** The service. */
    private ITokenManagementService service;

    /**
     * Instantiates a new release checkout token operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public ReleaseCheckoutTokenOperation(KrollModule module,
            ITokenManagementService service) {
        // The service is kept for executeRequest, its only caller here.
        super(module);
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.captureToken.ITokenManagementListener
     * #handleDecode(java.lang.String)
     */
    @Override
    public void handleDecode(String rawResult) {
        // NOOP
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.captureToken.ITokenManagementListener#
     * onCaptureException(com.lorvolor.android.core.exception.LorvolorException)
     */
    @Override
    public void onCaptureException(LorvolorException exception) {
        // NOOP
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.captureToken.ITokenManagementListener
     * #onObtainCheckoutError
     * (com.lorvolor.android.core.exception.LorvolorException)
     */
    @Override
    public void onObtainCheckoutError(LorvolorException exception) {
        // NOOP
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.captureToken.ITokenManagementListener
     * #onObtainCheckoutSuccess(android.graphics.Bitmap,
     * java.lang.String)
     */
    @Override
    public void onObtainCheckoutSuccess(Bitmap tokenImage, String qrCode) {
        // NOOP
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.captureToken.ITokenManagementListener
     * #onReleaseCheckoutError
     * (com.lorvolor.android.core.exception.LorvolorException)
     */
    @Override
    public void onReleaseCheckoutError(LorvolorException exception) {
        // Log here is org.appcelerator.kroll.common.Log, not android.util.Log. The exception is
        // logged before state is set.
        Log.e(LCAT, "Checkout token release error.", exception);
        // ERROR makes createMFResponse cast the payload passed to handleResponse back to
        // LorvolorException.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.captureToken.ITokenManagementListener
     * #onReleaseCheckoutSuccess()
     */
    @Override
    public void onReleaseCheckoutSuccess() {
        Log.d(LCAT, "Release checkoutToken successfully.");
        // SUCCESS selects the branch of createMFResponse that ignores the payload entirely.
        state = ResponseState.SUCCESS;

        // Null is passed because this callback brings no data, and the SUCCESS branch never reads
        // this argument.
        handleResponse(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createMFRequest
     * (org.appcelerator.kroll.KrollDict)
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        // The request is filled from the Titanium dictionary by unserialize, then passed on
        // unchanged as the Lorvolor request.
        ReleaseCheckoutTokenRequest request = new ReleaseCheckoutTokenRequest();
        request.unserialize(dict);

        return request;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createLorvolorRequest
     * (com.elravan.lorvolor.model.request.Request)
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // Request is for both
        return mfRequest;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createMFResponse
     * (java.lang.Object)
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        // This stays null for any state other than ERROR or SUCCESS, since the default branch
        // assigns nothing.
        Response mfResponse = null;

        switch (state) {
        case ERROR:
            // In the ERROR state the payload is the LorvolorException handed over by
            // onReleaseCheckoutError.
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            // The exception is wrapped, together with this operation's name, in an ErrorResponse.
            mfResponse = new ErrorResponse("ReleaseCheckoutToken", exception);
            break;
        case SUCCESS:
            // No fields are set; an empty ReleaseCheckoutTokenResponse is what reports success.
            ReleaseCheckoutTokenResponse response = new ReleaseCheckoutTokenResponse();
            mfResponse = response;
            break;
        default:
            break;
        }

        return mfResponse;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#executeRequest
     * (java.lang.Object)
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // This cast holds because createLorvolorRequest returns the ReleaseCheckoutTokenRequest
        // that createMFRequest built.
        ReleaseCheckoutTokenRequest request = (ReleaseCheckoutTokenRequest) lorvolorRequest;
        // Only the token value is taken from the request. Nothing here reads a result; this class
        // handles results in its release callbacks.
        service.releaseCheckoutToken(request.getCheckoutTokenValue());

    }
}
