/*
 * Retrieves one receipt with split-tender details by transaction reference id. The result becomes
 * a ReceiptRetrievalResponse holding a ReceiptWithSplitTender, or an ErrorResponse. The request is
 * built from the KrollDict and passed through unchanged, and executeRequest asks
 * IReceiptRetrievalService for retrieveReceiptWithSplitTenderInfo. The listener interface carries
 * success callbacks for both the core-domain and the split-tender receipt types. Of these, just
 * the split-tender single-receipt callback sets state and calls handleResponse, as does the error
 * callback; the other three callbacks are no-ops.
 */
package com.elravan.lorvolor.operation.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ReceiptWithSplitTender;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.receipt.RetrieveReceiptWithSplitTenderInfoRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.receipt.ReceiptRetrievalResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveReceiptByIdWithSplitTenderInfoOperation extends AbstractServiceOperation implements IReceiptRetrievalWithSplitTenderInfoListener{

    private static final String LCAT = RetrieveReceiptByIdWithSplitTenderInfoOperation.class.getSimpleName();

    public RetrieveReceiptByIdWithSplitTenderInfoOperation(KrollModule lorvolorModule, IReceiptRetrievalService service) {
        super(lorvolorModule);
        this.service = service;
    }

    /**
     * Assigned in the constructor above even though it is declared below it; used by
     * executeRequest.
     */
    private IReceiptRetrievalService service;

    /**
     * A core-domain list result is not a shape this operation reports, so nothing is set and no
     * response is produced.
     */
    @Override
    public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {
        // no-op
    }

    @Override
    public void onReceiptRetrievalError(LorvolorException error) {
        Log.e(LCAT, "Receipt retrieval error");
        // Setting ERROR before handleResponse makes createMFResponse treat the payload as a
        // LorvolorException.
        state = ResponseState.ERROR;
        handleResponse(error);
    }

    /**
     * A core-domain single receipt is ignored; the split-tender overload further down handles
     * success.
     */
    @Override
    public void onReceiptRetrievalSuccess(Receipt receipt) {	
	// no-op
    }

    @Override
    protected Request createMFRequest(KrollDict args) {
	RetrieveReceiptWithSplitTenderInfoRequest request = new RetrieveReceiptWithSplitTenderInfoRequest();
	request.unserialize(args);
	return request;
    }

    @Override
    protected Object createLorvolorRequest(Request request) {
	// Pass-through step: executeRequest casts the object back to
	// RetrieveReceiptWithSplitTenderInfoRequest.
	return request;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Response mfResponse = null;
	switch( state ) {
	case ERROR:
	    LorvolorException exception = (LorvolorException) lorvolorResponse;
	    mfResponse = new ErrorResponse( "RetrieveReceiptWithSplitTenderInfo", exception );
	    break;
	case SUCCESS:
            // The split-tender Receipt is named in full because the imported Receipt is the
            // core-domain type used by the other callback overload.
            com.lorvolor.android.core.domain.splittender.Receipt lorvolorReceipt = (com.lorvolor.android.core.domain.splittender.Receipt) lorvolorResponse;
            // Converts the receipt to the bridge model before it is wrapped in the response.
            ReceiptWithSplitTender mfReceiptWithSplitTender = LorvolorMFTransformer.createMFReceiptWithSplitTender(lorvolorReceipt);
            ReceiptRetrievalResponse receiptWithSplitTenderInfoResponse = new ReceiptRetrievalResponse();
            receiptWithSplitTenderInfoResponse.setReceipt(mfReceiptWithSplitTender);
            mfResponse = receiptWithSplitTenderInfoResponse;
            break;
        case PENDING:
	}
	return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
	RetrieveReceiptWithSplitTenderInfoRequest request = (RetrieveReceiptWithSplitTenderInfoRequest) lorvolorRequest;
	service.retrieveReceiptWithSplitTenderInfo(request.getLorvolorTransactionRefId());
    }

    /**
     * A split-tender list result is not used by this single-receipt request.
     */
    @Override
    public void onReceiptListRetrievalSuccess(
            com.lorvolor.android.core.domain.splittender.ReceiptList receiptList) {
        // no-op
    }

    @Override
    public void onReceiptRetrievalSuccess(
            com.lorvolor.android.core.domain.splittender.Receipt receipt) {
        Log.d(LCAT,"Receipt retrieval success."); 
        // SUCCESS makes createMFResponse cast this payload to the split-tender Receipt. It also
        // replaces an ERROR left behind by an earlier callback on the same instance.
        state = ResponseState.SUCCESS;
        handleResponse(receipt);
    }
}
