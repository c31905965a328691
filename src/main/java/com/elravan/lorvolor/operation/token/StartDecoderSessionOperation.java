/*
 * Starts a camera token capture by launching TokenCaptureActivity from the current Titanium
 * activity and turns the activity's result into a response. createMFRequest fills a
 * StartDecoderSessionRequest from the KrollDict, createLorvolorRequest passes it on unchanged, and
 * executeRequest copies its display settings into the launch Intent. The result handler picks one
 * of five states from the result code and extras, stores it in the shared state field and calls
 * handleResponse, and createMFResponse then switches on that state. The service reaches the
 * capture activity through a static setter rather than through the Intent.
 */
package com.elravan.lorvolor.operation.token;

import android.app.Activity;
import android.content.Intent;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.token.StartDecoderSessionRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.GeneralResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.token.EndDecoderSessionResponse;
import com.elravan.lorvolor.model.response.token.StartDecoderSessionResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class StartDecoderSessionOperation extends AbstractServiceOperation {
	private static final String LCAT = StartDecoderSessionOperation.class.getSimpleName();

	private ITokenManagementService service;
	private TiApplication tiApp;

	public StartDecoderSessionOperation(KrollModule KrollModule, ITokenManagementService service, TiApplication tiApp) {
		super(KrollModule);
		this.service = service;
		this.tiApp = tiApp;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		Log.d(LCAT, "Creating decoder session request.");
		StartDecoderSessionRequest request = new StartDecoderSessionRequest();
		request.unserialize(krollDict);
		return request;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.debug(LCAT, "Decoder session response state=" + state);
		Response mfResponse = null;
		switch (state) {
		case SUCCESS:
			String decoded = (String) lorvolorResponse;
			StartDecoderSessionResponse decodedResponse = new StartDecoderSessionResponse();
			decodedResponse.setDecodedToken(decoded);
			mfResponse = decodedResponse;
			break;
		case ERROR:
			LorvolorException exception = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("StartDecoderSession", exception);
			break;
		// TIMEOUT and CANCEL share the same message and differ only in code, 1002 for a timeout
		// and 1001 for a user cancel.
		case TIMEOUT:
			mfResponse = new GeneralResponse("StartDecoderSession", 1002, "Camera Decoder Cancelled");
			break;
		case CANCEL:
			mfResponse = new GeneralResponse("StartDecoderSession", 1001, "Camera Decoder Cancelled");
			break;
		case END_SESSION:
			mfResponse = new EndDecoderSessionResponse();
			break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		try {
			
			Activity activity = tiApp.getCurrentActivity();
			
			// The current activity must implement TiActivitySupport, or this cast throws and the
			// catch below only logs it.
			final TiActivitySupport activitySupport = (TiActivitySupport)activity;
			
			StartDecoderSessionRequest startDecoderSessionRequest = (StartDecoderSessionRequest) lorvolorRequest;
			// Each of the six styling values from the request is copied into the Intent under a
			// matching key.
			Intent intent = new Intent(activity, TokenCaptureActivity.class);
			intent.putExtra("backgroundColor", startDecoderSessionRequest.getBackgroundColor());
			intent.putExtra("title", startDecoderSessionRequest.getTitle());
			intent.putExtra("image", startDecoderSessionRequest.getImage());
			intent.putExtra("imageDown", startDecoderSessionRequest.getImageDown());
			intent.putExtra("textColor", startDecoderSessionRequest.getTextColor());
			intent.putExtra("textSize", startDecoderSessionRequest.getTextSize());

			// Set before the launch because the service object is handed over statically, not
			// through the Intent.
			TokenCaptureActivity.setCaptureTokenService(service);
			
			Log.v(LCAT, "starting QR decoder activity.");
			activitySupport.launchActivityForResult(intent, 1, new TiActivityResultHandler(){

				@Override
				public void onResult(Activity activity, int requestCode, int resultCode,
						Intent data) {
					// A cancelled result is split by its extras, checked in this order: a captured
					// exception, an end-session action, a timeout, and otherwise a plain user
					// cancel. If several of these extras are present, the earliest check wins.
					if (resultCode == Activity.RESULT_CANCELED) {
						if (data != null && data.getExtras() != null
								&& data.getExtras().get("token.capture.exception") != null) {
							
							// The extra is cast to LorvolorException here so the ERROR branch of
							// createMFResponse can cast it again.
							LorvolorException pException = (LorvolorException) data.getExtras()
									.get("token.capture.exception");
							
							state = ResponseState.ERROR;
							handleResponse(pException);
							
						}else if (data != null && data.getExtras() != null
								&& data.getExtras().get("END_SCAN_SESSION_ACTION") != null) {
							state = ResponseState.END_SESSION;
							handleResponse(null);
							
						}else if (data != null && data.getExtras() != null
								&& data.getExtras().get("END_SCAN_SESSION_TIMEOUT") != null) {
							//Scanning cancelled due to session timeout. 
							state = ResponseState.TIMEOUT;
							handleResponse(null);
							
						}else{
							//Scanning cancelled by user.
							state = ResponseState.CANCEL;
							handleResponse(null);
						}
						
						
					} else {
						// Any result code other than RESULT_CANCELED counts as success, and the
						// decoded text is read from the qrCode extra.
						state = ResponseState.SUCCESS;
						String qrCode = (String) data.getExtras().get("qrCode");
						handleResponse(qrCode);
					}
					
				}

				@Override
				public void onError(Activity activity, int requestCode, Exception error) {
					String msg = "Error capturing image: " + error.getClass().getSimpleName();
					state = ResponseState.ERROR;
					// The failure is wrapped as a LorvolorClientException so that the cast in the
					// ERROR branch of createMFResponse holds.
					LorvolorException pException = new LorvolorClientException(msg, error.getMessage());
					handleResponse(pException);
				}

			});

		} catch (Exception e) {
			// Errors while preparing or launching are printed and logged, and no state is set and
			// handleResponse is not called on this path.
			e.printStackTrace();
			Log.e(LCAT, "Failed to StartCameraSession!", e);
		}
	}
}
