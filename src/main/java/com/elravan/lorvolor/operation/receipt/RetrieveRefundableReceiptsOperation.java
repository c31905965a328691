/*
 * Retrieves a page of refundable receipts for a given acceptance partner and store location and
 * converts the outcome into a response for the Kroll module. createMFRequest unserializes the
 * KrollDict into a RetrieveRefundableReceiptsRequest, and createLorvolorRequest passes it through
 * unchanged. executeRequest forwards the partner URIs, the paging values and, when both are
 * present, the date range to the receipt service. The listener callbacks record success or error
 * in the inherited state field and then call handleResponse. createMFResponse reads that state to
 * choose between an ErrorResponse and a ReceiptListRetrievalResponse.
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
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalListener;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveRefundableReceiptsOperation extends
		AbstractServiceOperation implements IReceiptRetrievalListener {

	private static final String LCAT = RetrieveRefundableReceiptsOperation.class
			.getSimpleName();

	/**
	 * Service supplied by the caller; executeRequest is the only place this class uses it.
	 */
	private IReceiptRetrievalService service;

	public RetrieveRefundableReceiptsOperation(KrollModule module,
			IReceiptRetrievalService service) {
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
		// The request object itself serves as the service request; executeRequest casts it back to
		// RetrieveRefundableReceiptsRequest.
		return param;
	}

	@Override
	protected Response createMFResponse(Object param) {
		Response response = null;
		// state decides how param is cast. ERROR expects a LorvolorException and SUCCESS expects
		// the plain (non-split-tender) ReceiptList. Any other state returns null.
		switch (state) {
		case ERROR:
			LorvolorException lorvolorException = (LorvolorException) param;
			response = new ErrorResponse(
					"RetrieveRefundableReceipts",
					lorvolorException);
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
		RetrieveRefundableReceiptsRequest retrieveRefundableReceiptsRequest = (RetrieveRefundableReceiptsRequest) param;

		// The dated overload is chosen only when start and end dates are both non-null. A request
		// with just an end date falls through to the undated call, which drops that date.
		if ((retrieveRefundableReceiptsRequest.getStartDate() != null)
				&& (retrieveRefundableReceiptsRequest.getEndDate() != null)) {
			service.retrieveRefundableReceipts(
					retrieveRefundableReceiptsRequest.getAcceptancePartnerPartnerUri(),
					retrieveRefundableReceiptsRequest.getAcceptancePartnerUri(),
					retrieveRefundableReceiptsRequest.getStoreLocationUri(),
					retrieveRefundableReceiptsRequest.getStartIndex(),
					retrieveRefundableReceiptsRequest.getRecords(),
					retrieveRefundableReceiptsRequest.getStartDate(),
					retrieveRefundableReceiptsRequest.getEndDate());
		} else {
			service.retrieveRefundableReceipts(
					retrieveRefundableReceiptsRequest.getAcceptancePartnerPartnerUri(),
					retrieveRefundableReceiptsRequest.getAcceptancePartnerUri(),
					retrieveRefundableReceiptsRequest.getStoreLocationUri(),
					retrieveRefundableReceiptsRequest.getStartIndex(),
					retrieveRefundableReceiptsRequest.getRecords());
		}
		
	}

	
	@Override
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {
		Log.d(LCAT, "Refundable receipts retrieval successful.");
		// state must be assigned before handleResponse, because createMFResponse relies on it to
		// cast the receipt list.
		state = ResponseState.SUCCESS;
		handleResponse(receiptList);
	}

	@Override
	public void onReceiptRetrievalError(LorvolorException lorvolorException) {
		Log.e(LCAT, "Refundable receipts retrieval failure.", lorvolorException);
		state = ResponseState.ERROR;
		handleResponse(lorvolorException);
	}

	/**
	 * Takes no action here; single-receipt results do not produce a response from this operation.
	 */
	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {
	}

}
