/*
 * Retrieves a merchant's receipts with split-tender details, optionally within a date range, and
 * converts the result into a ReceiptListRetrievalResponse or an ErrorResponse. It reuses
 * RetrieveReceiptByMerchantRequest: the KrollDict is unserialized into it and passed through
 * unchanged, and executeRequest calls retrieveReceiptsByMerchantWithSplitTenderInfo. The imports
 * make the unqualified Receipt and ReceiptList the split-tender types. Among the success
 * callbacks, just the split-tender list callback sets SUCCESS and forwards its payload; the rest
 * are no-ops. The error callback sets ERROR and forwards the exception.
 */
package com.elravan.lorvolor.operation.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.receipt.RetrieveReceiptByMerchantRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.receipt.ReceiptListRetrievalResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.splittender.Receipt;
import com.lorvolor.android.core.domain.splittender.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveReceiptsByMerchantWithSplitTenderInfoOperation extends AbstractServiceOperation implements IReceiptRetrievalWithSplitTenderInfoListener {
    private static final String LCAT = RetrieveReceiptsByMerchantWithSplitTenderInfoOperation.class.getSimpleName();
    private IReceiptRetrievalService service;

    public RetrieveReceiptsByMerchantWithSplitTenderInfoOperation(KrollModule lorvolorModule, IReceiptRetrievalService service) {
        super(lorvolorModule);
        this.service = service;
    }

    @Override
    protected Request createMFRequest(KrollDict args) {
	// Uses the same request type as the plain merchant query, so the same unserialize step reads
	// the Kroll arguments.
	RetrieveReceiptByMerchantRequest request = new RetrieveReceiptByMerchantRequest();
	request.unserialize(args);
	return request;
    }

    @Override
    protected Object createLorvolorRequest(Request request) {
	// Pass-through step: executeRequest casts the object back to RetrieveReceiptByMerchantRequest.
	return request;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Response mfResponse = null;
	switch( state ) {
	case ERROR:
	    LorvolorException exception = (LorvolorException) lorvolorResponse;
	    // Error responses from this operation carry the label RetrieveRefundableReceipts.
	    mfResponse = new ErrorResponse( "RetrieveRefundableReceipts", exception );
	    break;
	case SUCCESS:
	    ReceiptListRetrievalResponse receiptListRetrievalResponse = new ReceiptListRetrievalResponse();
	    // ReceiptList here is the split-tender type from the imports, matching what
	    // onReceiptListRetrievalSuccess passes to handleResponse.
	    ReceiptList lorvolorReceiptList = (ReceiptList) lorvolorResponse;
	    // The split-tender list is handed to LorvolorMFTransformer, so the
	    // createMFReceiptCollection overload that takes that type does the mapping.
	    ReceiptCollection mfReceiptCollection = LorvolorMFTransformer.createMFReceiptCollection(lorvolorReceiptList);
	    receiptListRetrievalResponse.setReceiptCollection(mfReceiptCollection);
	    mfResponse = receiptListRetrievalResponse;
	    break;
	case PENDING:
	}
	return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
	RetrieveReceiptByMerchantRequest request = (RetrieveReceiptByMerchantRequest) lorvolorRequest;
	// Both dates are required for the bounded overload. If either is null, for example a start
	// date with no end date, the undated call runs and the date that was set is not sent.
	if (request.getStartDate() != null && request.getEndDate() != null) {
	    service.retrieveReceiptsByMerchantWithSplitTenderInfo(request.getAcceptancePartnerPartnerUri(), 
		    request.getAcceptancePartnerUri(), request.getStartIndex(), request.getRecords(), 
		    request.getStartDate(), request.getEndDate());
	} else {
	    service.retrieveReceiptsByMerchantWithSplitTenderInfo(request.getAcceptancePartnerPartnerUri(), 
		    request.getAcceptancePartnerUri(), request.getStartIndex(), request.getRecords());
	}
    }

    @Override
    public void onReceiptListRetrievalSuccess(
            ReceiptList receiptList) {
        Log.d(LCAT, "Receipt list retrieval successful");
        state = ResponseState.SUCCESS;
        handleResponse(receiptList);
    }

    /**
     * A split-tender single receipt is not reported by this list query.
     */
    @Override
    public void onReceiptRetrievalSuccess(
            Receipt receipt) {
        // no-op
    }

    @Override
    public void onReceiptRetrievalError(LorvolorException error) {
        Log.e(LCAT,"Receipt list retrival failure.",error);
        // State is set before handleResponse so the error branch casts the payload to
        // LorvolorException.
        state = ResponseState.ERROR;
        handleResponse(error);
    }

    /**
     * Core-domain list, named in full because the imports bind ReceiptList to the split-tender
     * type; ignored here.
     */
    @Override
    public void onReceiptListRetrievalSuccess(
            com.lorvolor.android.core.domain.ReceiptList receiptList) {
	// no-op        
    }

    /**
     * Core-domain single receipt, also named in full for the same reason; ignored.
     */
    @Override
    public void onReceiptRetrievalSuccess(
            com.lorvolor.android.core.domain.Receipt receipt) {
	// no-op        
    }
}
