/*
 * Base for operations that turn a script-side KrollDict into a request, run it, and report the
 * outcome to JavaScript callbacks. invoke reads the onSuccess, onFailure and onCancel functions,
 * builds and validates an MF request, converts it and passes it to executeRequest. handleResponse
 * converts a Lorvolor response with createMFResponse, then executeResponse picks the callback from
 * the shared state field. Exceptions in either path are logged and reported through onFailure as
 * an ErrorResponse.
 */
package com.elravan.lorvolor.operation;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

public abstract class AbstractServiceOperation {

    private static final String LCAT = AbstractMethodError.class.getSimpleName();

    /**
     * Chooses the callback in executeResponse, so it must be set before then; switching on a null
     * enum throws.
     */
    protected ResponseState state;
    protected KrollFunction onSuccess;
    protected KrollFunction onFailure;
    protected KrollFunction onCancel;

    /**
     * Both are set during invoke: the request built from the dict, then its Lorvolor form, which
     * stays unset if validation fails.
     */
    protected Request mfRequest;
    protected Object lorvolorRequest;
    
    protected KrollModule module;

    protected abstract void executeRequest(Object lorvolorRequest);

    protected abstract Request createMFRequest(KrollDict dict);

    protected abstract Object createLorvolorRequest(Request mfRequest);

    protected abstract Response createMFResponse(Object lorvolorResponse);

    protected void executeResponse(Object tiResponse) {
        // If the argument is not a Response the cast throws; when reached from handleResponse that
        // is caught and reported via onFailure.
        Response tiLorvoLorResponse = (Response) tiResponse;

        // FAILED and ERROR go to onFailure, SUCCESS to onSuccess, and TIMEOUT, END_SESSION and
        // CANCEL to onCancel, each with the module's Kroll object and the serialized response.
        switch (state) {
        case FAILED:
        case ERROR:
            onFailure.call(module.getKrollObject(), tiLorvoLorResponse.serialize());

            break;
        case SUCCESS:
            onSuccess.call(module.getKrollObject(), tiLorvoLorResponse.serialize());
            break;
        case TIMEOUT:

            // Timeouts are reported through onCancel
            onCancel.call(module.getKrollObject(), tiLorvoLorResponse.serialize());
            break;
        case END_SESSION:
        case CANCEL:
            onCancel.call(module.getKrollObject(), tiLorvoLorResponse.serialize());
            break;
        }
    }
    
    public AbstractServiceOperation(KrollModule module) {
        this.module = module;
    }

    public KrollFunction getOnSuccess() {
        return onSuccess;
    }

    public void setOnSuccess(KrollFunction onSuccess) {
        this.onSuccess = onSuccess;
    }

    public KrollFunction getOnFailure() {
        return onFailure;
    }

    public void setOnFailure(KrollFunction onFailure) {
        this.onFailure = onFailure;
    }

    public KrollFunction getOnCancel() {
        return onCancel;
    }

    public void setOnCancel(KrollFunction onCancel) {
        this.onCancel = onCancel;
    }

    /**
     * A missing key leaves that callback null; a value that is not a KrollFunction makes the cast
     * throw inside invoke's try.
     */
    protected void setupCallBacks(KrollDict request) {
        setOnSuccess((KrollFunction) request.get("onSuccess"));
        // Generic error condition
        setOnFailure((KrollFunction) request.get("onFailure"));
        // Can be timeout or cancel (special error)
        setOnCancel((KrollFunction) request.get("onCancel"));
    }

    public void invoke(KrollDict dict) {

        try {
            // setup call backs
            setupCallBacks(dict);
            // Create MF Request
            mfRequest = createMFRequest(dict);

            // Validate MF Request
            boolean valid = mfRequest.validate();

            // An invalid request stops here: it is neither converted nor executed.
            if (valid) {

                // Tranform to LorvoLor Request
                lorvolorRequest = (Request) createLorvolorRequest((Request) mfRequest);

                // real LorvoLor SDK method call to make api invocation
                executeRequest(lorvolorRequest);
            }

        } catch (Exception e) {
            Log.e(LCAT, "An error occurs while executing operation. ", e);

            ErrorResponse errResponse = new ErrorResponse("ErrorResponse", e.getMessage(), 9000, "General error");
            onFailure.call(module.getKrollObject(), errResponse.serialize());

        }
    }
    protected void handleResponse(Object lorvolorResponse) {
        try {
            // createMFResponse may set state as a side effect, as the NoOp operations do, so it
            // must run before executeResponse reads state.
            com.elravan.lorvolor.model.response.Response mfResponse = createMFResponse(lorvolorResponse);
            
            executeResponse(mfResponse);
        } catch (Exception e) {

            Log.e(LCAT, "An error occurs while handling lorvolor response.", e);
            
            ErrorResponse errResponse = new ErrorResponse("ErrorResponse", e.getMessage(), 9000, "General error");
            onFailure.call(module.getKrollObject(), errResponse.serialize());
        }
    }
    public ResponseState getState() {
        return state;
    }

    public void setState(ResponseState state) {
        this.state = state;
    }

}
