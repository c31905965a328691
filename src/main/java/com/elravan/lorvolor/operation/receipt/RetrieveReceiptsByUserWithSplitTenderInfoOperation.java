/*
 * Fetches a page of the calling user's receipts with split tender info from the receipt service
 * and turns the outcome into a response for the Kroll module. A KrollDict is unserialized into a
 * RetrieveReceiptByUserRequest, which is passed on unchanged as the service request.
 * executeRequest chooses the service overload by whether a full date range is given. The result
 * arrives through the listener callbacks, which set the inherited state field before calling
 * handleResponse. createMFResponse then branches on that state to build either an error response
 * or a receipt-list response.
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
import com.lorvolor.android.core.domain.splittender.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Operation used to retrieve the receipts that belong to the calling master
 * user with split tender info.
 */
public class RetrieveReceiptsByUserWithSplitTenderInfoOperation extends
		AbstractServiceOperation implements
		IReceiptRetrievalWithSplitTenderInfoListener {

	private static final String LCAT = RetrieveReceiptsByUserWithSplitTenderInfoOperation.class
			.getSimpleName();

	/**
	 * Service supplied by the caller; executeRequest is the only place this class uses it.
	 */
	private IReceiptRetrievalService service;

	public RetrieveReceiptsByUserWithSplitTenderInfoOperation(
			KrollModule module, IReceiptRetrievalService service) {
		super(module);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict param) {
		RetrieveReceiptByUserRequest request = new RetrieveReceiptByUserRequest();
		request.unserialize(param);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request param) {
		// No conversion is needed here: the request built by createMFRequest is handed on as is,
		// and executeRequest casts it back to RetrieveReceiptByUserRequest.
		return param;
	}

	@Override
	protected Response createMFResponse(Object param) {
		Response response = null;
		// The callback that delivered param also set state, so state tells which type param has: a
		// LorvolorException on ERROR, or a split-tender ReceiptList on SUCCESS. Any other state
		// leaves response null.
		switch (state) {
		case ERROR:
			LorvolorException lorvolorException = (LorvolorException) param;
			response = new ErrorResponse(
					"RetrieveReceiptByUser", lorvolorException);
			break;
		case SUCCESS:
			ReceiptListRetrievalResponse httpResponse = new ReceiptListRetrievalResponse();
			ReceiptList receiptList = (ReceiptList) param;
			ReceiptCollection mfReceiptCollection = LorvolorMFTransformer
					.createMFReceiptCollection(receiptList);
			httpResponse.setReceiptCollection(mfReceiptCollection);
			response = httpResponse;
			break;
		default:
			break;
		}
		return response;
	}

	@Override
	protected void executeRequest(Object param) {
		RetrieveReceiptByUserRequest retrieveReceiptsByUserRequest = (RetrieveReceiptByUserRequest) param;

		// The date range is used only when both ends are set. If only the start date is given, for
		// example, the undated overload runs and that date is ignored.
		if ((retrieveReceiptsByUserRequest.getStartDate() != null)
				&& (retrieveReceiptsByUserRequest.getEndDate() != null)) {
			service.retrieveReceiptsByUserWithSplitTenderInfo(
					retrieveReceiptsByUserRequest.getStartIndex(),
					retrieveReceiptsByUserRequest.getRecords(),
					retrieveReceiptsByUserRequest.getStartDate(),
					retrieveReceiptsByUserRequest.getEndDate());

		} else {
			service.retrieveReceiptsByUserWithSplitTenderInfo(
					retrieveReceiptsByUserRequest.getStartIndex(),
					retrieveReceiptsByUserRequest.getRecords());
		}

	}

	@Override
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {
		Log.d(LCAT, "Receipt retrieval successful.");
		// state is set before handleResponse because createMFResponse picks its branch, and the
		// cast of the payload, from it.
		state = ResponseState.SUCCESS;
		handleResponse(receiptList);
	}

	@Override
	public void onReceiptRetrievalError(LorvolorException lorvolorException) {
		Log.e(LCAT, "Receipt retrieval failed.", lorvolorException);
		state = ResponseState.ERROR;
		handleResponse(lorvolorException);
	}

	/**
	 * These callbacks take no action in this class; only the split-tender list result and errors
	 * lead to a response.
	 */
	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {
	}

	@Override
	public void onReceiptListRetrievalSuccess(
			com.lorvolor.android.core.domain.ReceiptList receiptList) {
	}

	@Override
	public void onReceiptRetrievalSuccess(
			com.lorvolor.android.core.domain.splittender.Receipt receipt) {
	}

}
