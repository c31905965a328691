/*
 * Requests a checkout token image and a QR code from the token management service and returns them
 * to the Titanium caller. executeRequest passes the token type, height and width from an
 * ObtainCheckoutTokenRequest built by createMFRequest. Of the listener methods, only
 * onObtainCheckoutError and onObtainCheckoutSuccess do anything; the rest are no-ops. On success,
 * the bitmap and the QR string are packed into a map under the TOKEN_IMAGE and QR_CODE keys.
 * createMFResponse unpacks that map and wraps the bitmap in a TiBlob for the
 * ObtainCheckoutTokenResponse. Each callback sets the inherited state field before calling
 * handleResponse, and createMFResponse uses that state to tell whether the payload is an exception
 * or the map.
 */
package com.elravan.lorvolor.operation.transaction;

import android.graphics.Bitmap;
import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.ObtainCheckoutTokenRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.ObtainCheckoutTokenResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementListener;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementService;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiBlob;

/**
 * The Class ObtainCheckoutTokenOperation.
 */
public class ObtainCheckoutTokenOperation extends AbstractServiceOperation
        implements ITokenManagementListener {

    /** The Constant TOKEN_IMAGE. */
    private static final String TOKEN_IMAGE = "tokenImage";

    /** The Constant QR_CODE. */
    private static final String QR_CODE = "qrCode";

    /** The Constant LCAT. */
    private static final String LCAT = ObtainCheckoutTokenOperation.class
            .getSimpleName();

    /** The service. */
    private ITokenManagementService service;

    /**
     * Instantiates a new obtain checkout token operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public ObtainCheckoutTokenOperation(KrollModule module,
            ITokenManagementService service) {
        // The service is kept for executeRequest, which is the only caller of it in this class.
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
        // The failure is logged first. Setting ERROR then makes createMFResponse read the payload
        // passed to handleResponse as a LorvolorException.
        Log.e(LCAT, "Checkout token obtain error", exception);
        state = ResponseState.ERROR;
        handleResponse(exception);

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
        Log.d(LCAT, "Checkout token obained successfully.");
        // State is set before the payload is built and handed to handleResponse, because
        // createMFResponse chooses how to read the payload from the state.
        state = ResponseState.SUCCESS;

        // handleResponse takes a single payload, so the two success values, the bitmap and the QR
        // string, travel together in one map.
        Map<String, Object> lorvolorResponse = new HashMap<String, Object>();
        // These keys are the same constants that createMFResponse uses to read the values back.
        // Renaming one side alone would make those reads return null.
        lorvolorResponse.put(TOKEN_IMAGE, tokenImage);
        lorvolorResponse.put(QR_CODE, qrCode);

        handleResponse(lorvolorResponse);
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
        // NOOP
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
        // NOOP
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
        // unserialize fills the request from the Titanium dictionary. The same object is then
        // passed on as the Lorvolor request and cast back in executeRequest.
        ObtainCheckoutTokenRequest request = new ObtainCheckoutTokenRequest();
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
        // Same for both request types
        return mfRequest;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createMFResponse
     * (java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        // This stays null for any state other than ERROR or SUCCESS, since the default branch sets
        // nothing.
        Response mfResponse = null;

        switch (state) {
        case ERROR:
            // In the ERROR state the payload is the LorvolorException handed over by
            // onObtainCheckoutError.
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("ObtainCheckoutToken", exception);
            break;
        case SUCCESS:
            // This is an unchecked cast, hence the annotation on this method. It matches the
            // HashMap<String, Object> built in onObtainCheckoutSuccess.
            Map<String, Object> lorvolorResponseMap = (Map<String, Object>) lorvolorResponse;
            ObtainCheckoutTokenResponse response = new ObtainCheckoutTokenResponse();
            // The map values are typed Object, so the image must be cast back to Bitmap.
            Bitmap tokenImageBitmap = (Bitmap) lorvolorResponseMap
                    .get(TOKEN_IMAGE);
            // TiBlob.blobFromImage wraps the bitmap as a Titanium blob for the response.
            response.setCheckoutToken(TiBlob.blobFromImage(tokenImageBitmap));
            // The QR code is passed through as the string from the callback, with only a cast from
            // Object.
            response.setQrCode((String) lorvolorResponseMap.get(QR_CODE));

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
        // This cast holds because createLorvolorRequest returns the ObtainCheckoutTokenRequest
        // that createMFRequest built.
        ObtainCheckoutTokenRequest request = (ObtainCheckoutTokenRequest) lorvolorRequest;
        // Note the order of the size arguments: height comes before width in this call.
        service.obtainCheckoutToken(request.getCheckoutTokenType(),
                request.getHeight(), request.getWidth());
    }
}
