/*
 * Bridges a Kroll module call to the transaction retrieval service for details with split tender
 * info. A KrollDict is unserialized into a request, passed through unchanged, and sent to the
 * service either with a date range or with only a start index and record count. Results come back
 * through the listener methods this class implements: the split tender success callback and the
 * information error callback set the shared state field and pass the result to handleResponse.
 * createMFResponse reads that state to produce either an ErrorResponse or a response holding the
 * converted transaction information.
 */
package com.elravan.lorvolor.operation.transaction;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.TransactionInformationWithSplitTender;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.RetrieveTransactionDetailsWithSplitTenderInfoRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.RetrieveTransactionDetailsWithSplitTenderInfoResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.splittender.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalService;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalWithSplitTenderInfoListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

public class RetrieveTransactionDetailsWithSplitTenderInfoOperation extends AbstractServiceOperation 
		implements ITransactionRetrievalWithSplitTenderInfoListener {
	private static final String LCAT = RetrieveTransactionDetailsWithSplitTenderInfoOperation.class.getSimpleName();
	
	/**
	 * Service that performs the retrieval; assigned once in the constructor.
	 */
	private ITransactionRetrievalService service;
	
	public RetrieveTransactionDetailsWithSplitTenderInfoOperation(KrollModule module, ITransactionRetrievalService service) {
		super(module);
		this.service = service;
	}

	/**
	 * createLorvolorRequest does not replace the request built here, so this is the same object
	 * executeRequest later casts back.
	 */
	@Override
	protected Request createMFRequest(KrollDict object) {
		Log.debug(LCAT, "Creating RetrieveTransactionDetailsWithSplitTenderInfo request");
		RetrieveTransactionDetailsWithSplitTenderInfoRequest request = new RetrieveTransactionDetailsWithSplitTenderInfoRequest();
		request.unserialize(object);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	/**
	 * Chooses by state: ERROR expects a LorvolorException, and SUCCESS expects a split tender
	 * TransactionInformation that LorvolorMFTransformer converts before it is set on the response.
	 * Any other state leaves the result null.
	 */
	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.debug(LCAT, "RetrieveTransactionDetailsWithSplitTenderInfo state=" + state);
		Response mfResponse = null;
		switch(state) {
		case ERROR:
			LorvolorException exception = (LorvolorException)lorvolorResponse;
			mfResponse = new ErrorResponse("RetrieveTransactionDetailsWithSplitTenderInfoRequest", exception);
			break;
		case SUCCESS:
			TransactionInformation lorvolorTxInfo = (TransactionInformation)lorvolorResponse;
			TransactionInformationWithSplitTender mfTxInfo = LorvolorMFTransformer.createMFTransactionInformation(lorvolorTxInfo);
			RetrieveTransactionDetailsWithSplitTenderInfoResponse response = new RetrieveTransactionDetailsWithSplitTenderInfoResponse();
			response.setTransactionInformation(mfTxInfo);
			mfResponse = response;
			break;
		}
		return mfResponse;
	}

	/**
	 * Returns nothing; the outcome reaches this operation through the listener callbacks below or
	 * through the catch block.
	 */
	@Override
	protected void executeRequest(Object lorvolorRequest) {
		try {
			// Get required input params
			final RetrieveTransactionDetailsWithSplitTenderInfoRequest request =(RetrieveTransactionDetailsWithSplitTenderInfoRequest)lorvolorRequest;
			
			Log.debug(LCAT,"RetrieveTransactionDetailsWithSplitTenderInfo with startIndex:"+request.getStartIndex()+", and NoOfRecords: "+request.getNoOfRecords());
			// Both dates must be present to use the date-bounded call. A start date with no end
			// date falls to the shorter call, which sends only the token, start index and record
			// count.
			if(request.getStartDate() != null && request.getEndDate() != null){
				service.retrieveTransactionDetailsWithSplitTenderInfo(request.getCheckoutToken(),request.getStartIndex(), request.getNoOfRecords(),request.getStartDate(),request.getEndDate());
			}  else {
				service.retrieveTransactionDetailsWithSplitTenderInfo(request.getCheckoutToken(),request.getStartIndex(), request.getNoOfRecords());
			}
		}catch(LorvolorException e){
			// A LorvolorException thrown while issuing the call is reported the same way as one
			// delivered to the error callback.
			Log.e(LCAT, "RetrieveTransactionDetailsWithSplitTender error: " + e);
			// ERROR is set before handleResponse so it agrees with the exception passed, which
			// createMFResponse casts by state.
			state = ResponseState.ERROR;
			handleResponse(e);
		}
	}

	@Override
	public void onTransactionInformationRetrievalError(
			LorvolorException lorvolorException) {
		 handleTrasactionInformationRetrievalError(lorvolorException); 

	}

	/**
	 * Core domain overload; it is left empty, so a non-split-tender result produces no response
	 * here.
	 */
	@Override
	public void onTransactionInformationRetrievalSuccess(
			com.lorvolor.android.core.domain.TransactionInformation transactionInformation) {
	}

	/**
	 * Amount callbacks are not used by this operation.
	 */
	@Override
	public void onTransactionAmountRetrievalError(
			LorvolorException lorvolorException) {
	}

	@Override
	public void onTransactionAmountRetrievalSuccess(
			com.lorvolor.android.core.domain.TransactionInformation transactionInformation) {
		
	}

	/**
	 * The only success path: it marks SUCCESS so that createMFResponse casts the result to the
	 * split tender type.
	 */
	@Override
	public void onTransactionInformationRetrievalSuccess(
			com.lorvolor.android.core.domain.splittender.TransactionInformation transactionInfo) {
		state = ResponseState.SUCCESS;
		handleResponse(transactionInfo);
	}
	
	/**
	 * Shared error path for the listener callback; it logs, then sets ERROR before passing the
	 * exception on.
	 */
	private void handleTrasactionInformationRetrievalError(LorvolorException exception) {
		Log.debug(LCAT, "TransactionInformationRetrieval error occurs: " + exception);
		state = ResponseState.ERROR;
		handleResponse(exception);
	}
}
