/*
 * Asks IUnlinkDeviceService to remove a device and reports the result to the Kroll module.
 * createMFRequest unserializes the dictionary into an UnlinkDeviceRequest, and
 * createLorvolorRequest passes it on unchanged. executeRequest copies the device id and type name
 * into a DeleteDevice and calls unlinkDevice. The service's outcome arrives through
 * onUnlinkDeviceError or onUnlinkDeviceSuccess. Each of these sets the inherited state and passes
 * a payload to handleResponse. createMFResponse handles only the ERROR and SUCCESS states.
 */
package com.elravan.lorvolor.operation.authenticate;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.authentication.UnlinkDeviceRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.authentication.UnlinkDeviceResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.security.IUnlinkDeviceListener;
import com.lorvolor.android.ui.service.security.IUnlinkDeviceService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class UnlinkDeviceOperation extends AbstractServiceOperation implements IUnlinkDeviceListener {

    private static final String LCAT = UnlinkDeviceOperation.class.getSimpleName();
    private IUnlinkDeviceService service;

    public UnlinkDeviceOperation(KrollModule module, IUnlinkDeviceService service) {
        super(module);
        this.service = service;
    }

    /**
     * @see com.lorvolor.android.ui.service.security.IUnlinkDeviceListener#onUnlinkDeviceError(com.lorvolor.android.core.exception.LorvolorException).
     */
    @Override
    public void onUnlinkDeviceError(LorvolorException exception) {
        Log.e(LCAT, "Device unlink attempt failure", exception);
        // State is assigned first because createMFResponse chooses its cast from it; in ERROR the
        // payload must be this exception.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    /**
     * @see com.lorvolor.android.ui.service.security.IUnlinkDeviceListener#onUnlinkDeviceSuccess().
     */
    @Override
    public void onUnlinkDeviceSuccess() {
        Log.d(LCAT, "Device unlinked successfully.");
        state = ResponseState.SUCCESS;
        // A null payload is enough because the SUCCESS branch builds its response without reading
        // the payload.
        handleResponse(null);
    }

    /**
     * Create MF request object
     * 
     * @param dict KrollDict
     * @return MF request
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        UnlinkDeviceRequest request = new UnlinkDeviceRequest();
        request.unserialize(dict);
        return request;
    }

    /**
     * Create Lorvolor request here.
     * 
     * @param mfRequest MF request
     * @return Lorvolor request
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // Identity mapping, so executeRequest can cast the payload back to UnlinkDeviceRequest.
        return mfRequest;
    }

    /**
     * Create MF response.
     * 
     * @param lorvolorResponse Lorvolor response
     * @return MF response
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Response state for 'unlinkDevice'=" + state);
        Response mfResponse = null;
        // Only ERROR and SUCCESS are handled; any other state, such as FAILED, leaves mfResponse
        // null.
        switch (state) {
        case ERROR:
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("unlinkDevice", exception);
            break;
        case SUCCESS:
            // The success response carries nothing from the service, since onUnlinkDeviceSuccess
            // supplies no data.
            UnlinkDeviceResponse response = new UnlinkDeviceResponse();
            mfResponse = response;
            break;
        default:
            break;
        }

        return mfResponse;
    }

    /**
     * Execute lorvolor request here.
     * 
     * @param lorvolorRequest lorvolor request
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        Log.d(LCAT, "Executing 'removeDevice' request.");
        // The cast holds only because createLorvolorRequest returns the request from
        // createMFRequest unchanged.
        UnlinkDeviceRequest request = (UnlinkDeviceRequest) lorvolorRequest;
        DeleteDevice deleteDevice = new DeleteDevice();
        // The id and type name are copied as they are, with no null or format check here.
        deleteDevice.setDeviceId(request.getDeviceId());
        deleteDevice.setDeviceTypeName(request.getDeviceTypeName());
        this.service.unlinkDevice(deleteDevice);
    }

} // end of UnlinkDeviceOperation
