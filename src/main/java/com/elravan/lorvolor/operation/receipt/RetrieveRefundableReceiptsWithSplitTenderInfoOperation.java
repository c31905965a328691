/*
 * Retrieves refundable receipts with split tender info for a given acceptance partner and store
 * location and converts the result into a response for the Kroll module. The request path matches
 * the plain refundable operation: the KrollDict is unserialized into a
 * RetrieveRefundableReceiptsRequest, passed through unchanged, and sent to the split-tender
 * service method, with the dated overload used only when both dates are set. Results come back
 * through the split-tender listener callbacks. Of the two list callbacks, only the split-tender
 * ReceiptList overload sets SUCCESS and calls handleResponse. createMFResponse then casts the
 * payload to that same split-tender type.
 */
package com.elravan.lorvolor.operation.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.receipt.RetrieveRefundableReceiptsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.receipt.ReceiptListRetrievalResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalWithSplitTenderInfoListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveRefundableReceiptsWithSplitTenderInfoOperation extends
		AbstractServiceOperation implements
		IReceiptRetrievalWithSplitTenderInfoListener {

	private static final String LCAT = RetrieveRefundableReceiptsWithSplitTenderInfoOperation.class
			.getSimpleName();

	/**
	 * Service supplied by the caller; executeRequest is the only place this class uses it.
	 */
	private IReceiptRetrievalService service;

	public RetrieveRefundableReceiptsWithSplitTenderInfoOperation(
			KrollModule module, IReceiptRetrievalService service) {
		super(module);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict param) {
		RetrieveRefundableReceiptsRequest request = new RetrieveRefundableReceiptsRequest();
		request.unserialize(param);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request param) {
		// Passed through unchanged so that executeRequest can cast it back to
		// RetrieveRefundableReceiptsRequest.
		return param;
	}

	@Override
	protected Response createMFResponse(Object param) {
		Response response = null;
		// On SUCCESS, param is cast to the split-tender ReceiptList delivered by the split-tender
		// list callback. On ERROR, it is cast to the LorvolorException from the error callback.
		// Any other state returns null.
		switch (state) {
		case ERROR:
			LorvolorException lorvolorException = (LorvolorException) param;
			response = new ErrorResponse(
					"retrieveRefundableReceiptsWithSplitTenderInfo",
					lorvolorException);
			break;
		case SUCCESS:
			com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = (com.lorvolor.android.core.domain.splittender.ReceiptList) param;
			ReceiptCollection rc = LorvolorMFTransformer.createMFReceiptCollection(receiptList);
			ReceiptListRetrievalResponse httpResponse = new ReceiptListRetrievalResponse();
			httpResponse.setReceiptCollection(rc);
			response = httpResponse;
			break;
		default:
			break;
		}
		return response;
	}

	@Override
	protected void executeRequest(Object param) {
		RetrieveRefundableReceiptsRequest retrieveRefundableReceiptsRequest = (RetrieveRefundableReceiptsRequest) param;

		// Both dates must be non-null to use the dated overload. If only one is set, the request
		// runs without a date range and the lone date has no effect.
		if ((retrieveRefundableReceiptsRequest.getStartDate() != null)
				&& (retrieveRefundableReceiptsRequest.getEndDate() != null)) {
			service.retrieveRefundableReceiptsWithSplitTenderInfo(
					retrieveRefundableReceiptsRequest.getAcceptancePartnerPartnerUri(),
					retrieveRefundableReceiptsRequest.getAcceptancePartnerUri(),
					retrieveRefundableReceiptsRequest.getStoreLocationUri(),
					retrieveRefundableReceiptsRequest.getStartIndex(),
					retrieveRefundableReceiptsRequest.getRecords(),
					retrieveRefundableReceiptsRequest.getStartDate(),
					retrieveRefundableReceiptsRequest.getEndDate());
		} else {
			service.retrieveRefundableReceiptsWithSplitTenderInfo(
					retrieveRefundableReceiptsRequest.getAcceptancePartnerPartnerUri(),
					retrieveRefundableReceiptsRequest.getAcceptancePartnerUri(),
					retrieveRefundableReceiptsRequest.getStoreLocationUri(),
					retrieveRefundableReceiptsRequest.getStartIndex(),
					retrieveRefundableReceiptsRequest.getRecords());
		}
		
	}

	/**
	 * Receives the plain ReceiptList type, which this operation does not act on. Its success path
	 * goes through the split-tender overload further down.
	 */
	@Override
	public void onReceiptListRetrievalSuccess(
			ReceiptList receiptList) {
	}

	@Override
	public void onReceiptRetrievalError(LorvolorException lorvolorException) {
		Log.e(LCAT, "Receipt retrieval failed.", lorvolorException);

		// Set before handleResponse so that createMFResponse takes the ERROR branch and casts the
		// payload as a LorvolorException.
		state = ResponseState.ERROR;

		handleResponse(lorvolorException);
	}

	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {
	}

	@Override
	public void onReceiptListRetrievalSuccess(
			com.lorvolor.android.core.domain.splittender.ReceiptList receiptList) {
		Log.d(LCAT, "Receipt list retrieval successful.");
		// SUCCESS is set only here, which keeps the cast in createMFResponse matched to this
		// split-tender ReceiptList.
		state = ResponseState.SUCCESS;
		handleResponse(receiptList);
	}

	/**
	 * Takes no action; single-receipt results do not lead to a response from this operation.
	 */
	@Override
	public void onReceiptRetrievalSuccess(
			com.lorvolor.android.core.domain.splittender.Receipt receipt) {
	}

}
