/*
 * Retrieves the terms-of-use text through the application-info service and returns it to the Kroll
 * caller as a RetrieveTermsOfUseResponse, or as an ErrorResponse on failure. The callbacks record
 * the outcome in the inherited state field before handing the payload to handleResponse.
 * createMFResponse then reads that state to cast the payload either to String or to
 * LorvolorException.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.RetrieveTermsOfUseRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.RetrieveTermsOfUseResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.applicationinfo.IApplicationInfoRetrievalListener;
import com.lorvolor.android.ui.service.applicationinfo.IApplicationInfoRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveTermsOfUseOperation extends AbstractServiceOperation implements IApplicationInfoRetrievalListener {

	private static final String LCAT = RetrieveTermsOfUseOperation.class.getSimpleName();
	private IApplicationInfoRetrievalService service;

	public RetrieveTermsOfUseOperation(KrollModule module,IApplicationInfoRetrievalService service) {
		super(module);
		this.service = service;
	}

	@Override
	public void onRetrieveTermsOfUseSuccess(String lorvolorResponse) {
		Log.d(LCAT, "Retrieved Terms Of Use successfully.");
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}
	
	@Override
	public void onApplicationInfoRetrievalError(LorvolorException cause) {
		Log.e(LCAT, "Terms Of Use retrieval failed", cause);
		// FAILED is recorded here rather than ERROR; createMFResponse treats both alike.
		state = ResponseState.FAILED;
		handleResponse(cause);		
	}

	@Override
	protected Request createMFRequest(KrollDict options) {
		
		RetrieveTermsOfUseRequest request = new RetrieveTermsOfUseRequest();
		
		// The options are read into the request, but executeRequest does not pass them on to the
		// service.
		request.unserialize(options);

		return request;
	}
	
	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Passed through unchanged; executeRequest ignores it.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		
		Log.d(LCAT, "Response state for 'retrieve Terms Of Use'=" + state);
		
		switch (state) {
		case SUCCESS:
			// The text is stored as it is, with no further processing.
			String termsOfUse = (String)lorvolorResponse;
			RetrieveTermsOfUseResponse response = new RetrieveTermsOfUseResponse();
			response.setTermsOfUse(termsOfUse);
			mfResponse = response;
			break;
			
		case FAILED:
		// Both failure states build the same ErrorResponse; any other state returns null.
		case ERROR:
			LorvolorException cause = (LorvolorException)lorvolorResponse;
			mfResponse = new ErrorResponse("RetrieveTermsOfUse", cause);
			break;
		}
		
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// The text arrives later through onRetrieveTermsOfUseSuccess or
		// onApplicationInfoRetrievalError.
		service.retrieveTermsOfUse();
	}
	
	/* UNUSED METHODS */

	@Override
	public void onRetrievePrivacyPolicySuccess(String lorvolorResponse) {		
	}

}
