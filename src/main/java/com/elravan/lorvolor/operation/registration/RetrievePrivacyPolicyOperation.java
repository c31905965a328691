/*
 * Retrieves the privacy policy text through the application-info service and returns it to the
 * Kroll caller as a RetrievePrivacyPolicyResponse, or as an ErrorResponse on failure. The success
 * and error callbacks set the inherited state field before passing the payload to handleResponse.
 * createMFResponse then uses that state to decide whether the payload is a String or a
 * LorvolorException.
 */
package com.elravan.lorvolor.operation.registration;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.registration.RetrievePrivacyPolicyRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.registration.RetrievePrivacyPolicyResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.applicationinfo.IApplicationInfoRetrievalListener;
import com.lorvolor.android.ui.service.applicationinfo.IApplicationInfoRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrievePrivacyPolicyOperation extends AbstractServiceOperation implements IApplicationInfoRetrievalListener {	

	private static final String LCAT = RetrievePrivacyPolicyOperation.class.getSimpleName();
		
	private IApplicationInfoRetrievalService service;

	public RetrievePrivacyPolicyOperation(KrollModule module, IApplicationInfoRetrievalService service) {
		super(module);
		this.service = service;
	}

	@Override
	public void onRetrievePrivacyPolicySuccess(String lorvolorResponse) {
		Log.d(LCAT, "Privacy Policy retrieval successful.");
		state = ResponseState.SUCCESS;
		handleResponse(lorvolorResponse);
	}
	
	@Override
	public void onApplicationInfoRetrievalError(LorvolorException cause) {
		Log.e(LCAT, "Privacy Policy retrieval failure", cause);
		// FAILED is recorded here rather than ERROR; createMFResponse handles both the same way.
		state = ResponseState.FAILED;
		handleResponse(cause);		
	}
	
	/**
	 * Empty: this operation asks only for the privacy policy, so a terms-of-use result is ignored.
	 */
	@Override
	public void onRetrieveTermsOfUseSuccess(String lorvolorResponse) {		
	}

	@Override
	protected Request createMFRequest(KrollDict options) {
		RetrievePrivacyPolicyRequest request = new RetrievePrivacyPolicyRequest();
		request.unserialize(options);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// Passed through unchanged; executeRequest does not read it.
		return mfRequest;
	}
	
	@Override
	protected Response createMFResponse(Object lorvolorResponse) {		
		Response mfResponse = null;
		
		Log.d(LCAT, "Response state for 'retrieve Privacy Policy'=" + state);

		switch (state) {
		case SUCCESS:
			// The policy is a plain String and is stored without further processing.
			String privacyPolicy = (String)lorvolorResponse;
			RetrievePrivacyPolicyResponse response = new RetrievePrivacyPolicyResponse();
			response.setPrivacyPolicy(privacyPolicy);
			mfResponse = response;
			break;
			
		case FAILED:
		// FAILED falls through to ERROR, so both build the same ErrorResponse; any other state
		// returns null.
		case ERROR:
			LorvolorException cause = (LorvolorException)lorvolorResponse;
			mfResponse = new ErrorResponse("RetrievePrivacyPolicy", cause);
			break;
		}
		
		return mfResponse;
	}
	
	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// The policy arrives later through onRetrievePrivacyPolicySuccess or
		// onApplicationInfoRetrievalError.
		service.retrievePrivacyPolicy();
	}

}
