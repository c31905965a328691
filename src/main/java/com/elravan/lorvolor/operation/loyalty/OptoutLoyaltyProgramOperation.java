/*
 * Opts the customer out of one loyalty program named by a URI taken from the Kroll arguments, and
 * reports the outcome as a response model. createMFRequest unserializes the request and keeps its
 * program URI in a field. executeRequest later sends that URI to the service, so createMFRequest
 * has to run first. The service answers through listener callbacks, which set the inherited state
 * before passing a value to handleResponse. createMFResponse switches on that state and builds
 * either an error response or an empty success response.
 */
package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.OptoutLoyaltyProgramRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.OptoutLoyaltyProgramResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementListener;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class OptoutLoyaltyProgramOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

	private static final String LCAT = OptoutLoyaltyProgramOperation.class.getSimpleName();
	private ILoyaltyManagementService loyaltyService;
	/**
	 * This field holds state between createMFRequest and executeRequest. Each new request
	 * overwrites it, and it is null until a request has been unserialized.
	 */
	private String loyaltyProgramUri;

	public OptoutLoyaltyProgramOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
		super(module);
		this.loyaltyService = loyaltyService;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		OptoutLoyaltyProgramRequest req = new OptoutLoyaltyProgramRequest();
		req.unserialize(krollDict);
		// The URI is copied out here because executeRequest receives the request only as an Object
		// and reads the field instead.
		this.loyaltyProgramUri = req.getLoyaltyProgramUri();
		return req;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Log.d(LCAT, "Response state for 'OptoutLoyaltyProgram' is: " + state);

		Response mfResponse = null;

		// A state other than ERROR or SUCCESS returns null.
		switch (state) {
		case ERROR:

			LorvolorException ex = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("OptoutLoyaltyProgram", ex);

			break;
		case SUCCESS:

			// Success carries no data, so lorvolorResponse is not read on this branch.
			OptoutLoyaltyProgramResponse response = new OptoutLoyaltyProgramResponse();
			mfResponse = response;
			break;
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		Log.d(LCAT, "Executing 'optoutLoyaltyProgram' request.");
		loyaltyService.optoutLoyaltyProgram(loyaltyProgramUri);
	}

	@Override
	public void onRegisterCustomerForLoyaltySuccess() {
	}

	@Override
	public void onOptoutLoyaltyProgramSuccess() {
		Log.e(LCAT, "Successfully 'optoutLoyaltyProgram'.");
		state = ResponseState.SUCCESS;
		// The opt-out callback has no payload, so null is handed on with the SUCCESS state.
		handleResponse(null);
	}

	@Override
	public void onIsRegisteredForLoyaltySuccess(boolean isRegistered) {
	}

	@Override
	public void onLoyaltyManagementError(LorvolorException e) {
		Log.e(LCAT, "Error occurs on 'optoutLoyaltyProgram':" + e.getErrorMessage());
		// Setting ERROR first makes createMFResponse cast the handed-on exception.
		state = ResponseState.ERROR;
		handleResponse(e);
	}

	@Override
	public void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram program) {
	}

	@Override
	public void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> programs) {
	}

	@Override
	public void onRefreshLoyaltyPointsBalanceSuccess(int loyaltyPointsBalance) {
	}

	@Override
	public void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> shoppercartActivity) {
	}

	@Override
	public void onRecordExternalActivitySuccess(List<AccrualActivity> shoppercartActivity) {
	}

	@Override
	public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> programs) {
	}

	@Override
	public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> profileData) {
	}
}
