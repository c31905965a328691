/*
 * Fetches receipts for one transaction reference id through IReceiptRetrievalService and turns the
 * result into a ReceiptListRetrievalResponse or an ErrorResponse. The KrollDict arguments are
 * unserialized into a RetrieveReceiptByIdRequest and passed through unchanged. executeRequest then
 * sends the request's transaction reference id to the service. The list-success and error
 * callbacks set the shared state and forward their payload to handleResponse. The single-receipt
 * success callback does nothing, so a result delivered that way produces no response here.
 */
package com.elravan.lorvolor.operation.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.receipt.RetrieveReceiptByIdRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.receipt.ReceiptListRetrievalResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalListener;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveReceiptByIdOperation extends AbstractServiceOperation implements IReceiptRetrievalListener{
	
	private static final String LCAT = RetrieveReceiptByIdOperation.class.getSimpleName();

	public RetrieveReceiptByIdOperation(KrollModule lorvolorModule, IReceiptRetrievalService service) {
		super(lorvolorModule);
		this.service = service;
		
	}
	
	/**
	 * Declared after the constructor but assigned there. executeRequest is its one caller in this
	 * class.
	 */
	private IReceiptRetrievalService service;
	
	@Override
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {
		Log.d(LCAT, "Receipt retrieval by id.");
		state = ResponseState.SUCCESS;
		handleResponse(receiptList);
	}

	@Override
	public void onReceiptRetrievalError(LorvolorException exception) {
		Log.e(LCAT, "Receipt retrieval by id failure.", exception);
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	/**
	 * Ignored: this operation reports results from onReceiptListRetrievalSuccess, not from the
	 * single-receipt callback.
	 */
	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {
	    // Do Nothing
	}
	
	@Override
	protected Request createMFRequest(KrollDict args) {
		RetrieveReceiptByIdRequest request = new RetrieveReceiptByIdRequest();
		request.unserialize(args);
		return request;
	}
	
	@Override
	protected Object createLorvolorRequest(Request request) {
		// Returns the request as is. executeRequest relies on it still being a
		// RetrieveReceiptByIdRequest.
		return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		// On ERROR the payload must be a LorvolorException, on SUCCESS a ReceiptList. PENDING, or
		// any state not listed, returns null.
		switch( state ) {
	        case ERROR:
	            LorvolorException exception = (LorvolorException) lorvolorResponse;
	            mfResponse = new ErrorResponse( "RetrieveReceiptById", exception );
	            break;
	        case SUCCESS:
	          ReceiptListRetrievalResponse receiptListRetrievalResponse = new ReceiptListRetrievalResponse();
	          ReceiptList lorvolorReceiptList = (ReceiptList) lorvolorResponse;
	          // Maps the core ReceiptList to the bridge ReceiptCollection. An empty list gets no
	          // special case here and is handed over as it is.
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
		RetrieveReceiptByIdRequest request = (RetrieveReceiptByIdRequest) lorvolorRequest;
		// Of the whole request, just getLorvolorTransactionRefId is read and sent to the service.
		service.retrieveReceiptById(request.getLorvolorTransactionRefId());
	}
}
