/*
 * Retrieves a user's receipts through IReceiptRetrievalService, optionally bounded by a date
 * range. The result becomes a ReceiptListRetrievalResponse or an ErrorResponse. No user id is
 * passed to the service: executeRequest sends just the start index, the record count and, when
 * both are present, the dates. The list-success and error callbacks set the shared state and pass
 * their payload to handleResponse. createMFResponse reads that state to choose between the error
 * and the list conversion.
 */
package com.elravan.lorvolor.operation.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.receipt.RetrieveReceiptByUserRequest;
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

public class RetrieveReceiptByUserOperation extends AbstractServiceOperation implements IReceiptRetrievalListener{

	private static final String LCAT = RetrieveReceiptByUserOperation.class.getSimpleName();
	
	public RetrieveReceiptByUserOperation(KrollModule lorvolorModule, IReceiptRetrievalService service) {
		super(lorvolorModule);
		this.service = service;
	}
	private IReceiptRetrievalService service;
	
	@Override
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {
		Log.d(LCAT, "Retrieve Receipt by User success");
		state = ResponseState.SUCCESS;
		handleResponse(receiptList);
	}

	@Override
	public void onReceiptRetrievalError(LorvolorException exception) {
		Log.e(LCAT, "Retrieve Receipt by User failure", exception);
		// Overwrites any SUCCESS left by an earlier callback, so createMFResponse takes the error
		// branch for this exception.
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	/**
	 * Empty: results for this query arrive through onReceiptListRetrievalSuccess.
	 */
	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {
	}
	
	@Override
	protected Request createMFRequest(KrollDict args) {
		RetrieveReceiptByUserRequest request = new RetrieveReceiptByUserRequest();
		request.unserialize(args);
		return request;
	}
	
	@Override
	protected Object createLorvolorRequest(Request request) {
		// Pass-through step: executeRequest casts the object back to RetrieveReceiptByUserRequest.
		return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		switch( state ) {
	        case ERROR:
	            LorvolorException exception = (LorvolorException) lorvolorResponse;
	            mfResponse = new ErrorResponse( "RetrieveReceiptByUser", exception );
	            break;
	        case SUCCESS:
	          ReceiptListRetrievalResponse receiptListRetrievalResponse = new ReceiptListRetrievalResponse();
	          ReceiptList lorvolorReceiptList = (ReceiptList) lorvolorResponse;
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
		RetrieveReceiptByUserRequest request = (RetrieveReceiptByUserRequest) lorvolorRequest;
		// Both dates are required for the dated call. With startDate and endDate both set,
		// retrieveReceiptsByUserAndDate runs. With either one null, for example endDate missing,
		// retrieveReceiptByUser runs and any date that was set is ignored.
		if (request.getStartDate() != null && request.getEndDate() != null) {
		  service.retrieveReceiptsByUserAndDate(request.getStartIndex(), request.getRecords(), 
		      request.getStartDate(), request.getEndDate());
		} else {
		  // Undated path: just the start index and the record count reach the service.
		  service.retrieveReceiptByUser(request.getStartIndex(), request.getRecords());
		}
	}
}
