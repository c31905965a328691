/*
 * Ends the camera decoding session by calling stopCameraSession on the token management service
 * and reports the release outcome as a response. It takes no input: createMFRequest and
 * createLorvolorRequest both return null, and executeRequest ignores its argument.
 * onReleaseCheckoutSuccess and onReleaseCheckoutError set the shared state and call
 * handleResponse, createMFResponse maps that state to a response, and the other listener methods
 * do nothing.
 */
package com.elravan.lorvolor.operation.token;

import android.graphics.Bitmap;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.token.StartDecoderSessionResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementListener;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;

public class EndDecoderSessionOperation extends AbstractServiceOperation implements ITokenManagementListener {
	private static final String LCAT = EndDecoderSessionOperation.class.getSimpleName();

	private ITokenManagementService service;

	public EndDecoderSessionOperation(KrollModule KrollModule, ITokenManagementService service) {
		super(KrollModule);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		return null;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return null;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		// States other than SUCCESS and ERROR give a null response.
		switch (state) {
		case SUCCESS:
			// The success callback passes null, and casting null to String succeeds, so the
			// response is built with a null decoded token.
			String decoded = (String) lorvolorResponse;
			StartDecoderSessionResponse decodedResponse = new StartDecoderSessionResponse();
			decodedResponse.setDecodedToken(decoded);
			mfResponse = decodedResponse;
			break;
		case ERROR:
			LorvolorException exception = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("EndDecoderSession", exception);
			break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		Log.debug(LCAT, "Executing endDecoderSession.");
		// Returns without a result, and completion arrives through onReleaseCheckoutSuccess or
		// onReleaseCheckoutError.
		service.stopCameraSession();
	}

	@Override
	public void onObtainCheckoutSuccess(Bitmap barcode, String key) {
		// no-op
	}

	@Override
	public void onObtainCheckoutError(LorvolorException e) {
		// no-op
	}

	@Override
	public void onReleaseCheckoutSuccess() {
		state = ResponseState.SUCCESS;
		super.handleResponse(null);
	}

	@Override
	public void onReleaseCheckoutError(LorvolorException e) {
		// The exception is handed on as the payload so the ERROR branch of createMFResponse can
		// cast it to LorvolorException.
		state = ResponseState.ERROR;
		super.handleResponse(e);
	}

	@Override
	public void handleDecode(String decodedMessage) {
		// no-op
	}

	@Override
	public void onCaptureException(LorvolorException e) {
		// no-op
	}
}
