/*
 * Pages through a merchant's receipts, identified by two acceptance-partner URIs, via
 * IReceiptRetrievalService. The result becomes a ReceiptListRetrievalResponse or an ErrorResponse.
 * The KrollDict is unserialized into a RetrieveReceiptByMerchantRequest and passed through
 * unchanged. executeRequest then picks the dated or the undated service overload. The list-success
 * and error callbacks set the shared state before handing their payload to handleResponse, while
 * the single-receipt success callback is empty.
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
import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalListener;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveReceiptByMerchantOperation extends AbstractServiceOperation implements IReceiptRetrievalListener {

	private static final String LCAT = RetrieveReceiptByMerchantOperation.class.getSimpleName();

	public RetrieveReceiptByMerchantOperation(KrollModule lorvolorModule, IReceiptRetrievalService service) {
		super(lorvolorModule);
		this.service = service;
	}
	private IReceiptRetrievalService service;
	
	@Override
	public void onReceiptListRetrievalSuccess(ReceiptList receiptList) {
		Log.d(LCAT, "Receipt retrieval by Merchant successful");
		state = ResponseState.SUCCESS;
		handleResponse(receiptList);
	}

	@Override
	public void onReceiptRetrievalError(LorvolorException exception) {
		Log.e(LCAT, "Receipt retrieval by Merchant failure", exception);
		state = ResponseState.ERROR;
		handleResponse(exception);
	}

	/**
	 * Empty: a merchant query answers with a list, so a single receipt is not reported.
	 */
	@Override
	public void onReceiptRetrievalSuccess(Receipt receipt) {
	}
	
	@Override
	protected Request createMFRequest(KrollDict args) {
		RetrieveReceiptByMerchantRequest request = new RetrieveReceiptByMerchantRequest();
		// executeRequest reads both URIs, the start index, the record count and the optional dates
		// from the object built here.
		request.unserialize(args);
		return request;
	}
	
	@Override
	protected Object createLorvolorRequest(Request request) {
		// Pass-through step: executeRequest casts the object back to
		// RetrieveReceiptByMerchantRequest, so the type must not change here.
		return request;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		switch( state ) {
	        case ERROR:
	            LorvolorException exception = (LorvolorException) lorvolorResponse;
	            mfResponse = new ErrorResponse( "RetrieveReceiptByMerchant", exception );
	            break;
	        case SUCCESS:
	          ReceiptListRetrievalResponse receiptListRetrievalResponse = new ReceiptListRetrievalResponse();
	          ReceiptList lorvolorReceiptList = (ReceiptList) lorvolorResponse;
	          // Converts the core ReceiptList into the bridge ReceiptCollection, the same way the
	          // other list operations do.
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
		// Both dates must be non-null to use the date-bounded overload. Example: with startDate
		// set and endDate null the test fails, so the undated call runs and startDate is dropped.
		if (request.getStartDate() != null && request.getEndDate() != null) {
		  // Argument order: partner-partner URI, partner URI, start index, records, then the date
		  // range.
		  service.retrieveReceiptsByMerchant(request.getAcceptancePartnerPartnerUri(), request.getAcceptancePartnerUri(),
		      request.getStartIndex(), request.getRecords(), request.getStartDate(), request.getEndDate());
		} else {
		  // Undated overload: the same four leading arguments, without any date bounds.
		  service.retrieveReceiptsByMerchant(request.getAcceptancePartnerPartnerUri(), request.getAcceptancePartnerUri(),
		      request.getStartIndex(), request.getRecords());
		}
	}
}
