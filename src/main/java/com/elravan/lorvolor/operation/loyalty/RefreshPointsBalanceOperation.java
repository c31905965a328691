/*
 * Fetches the current points balance for one loyalty program and returns it as a response model.
 * createMFRequest unserializes the Kroll dictionary and stores the program URI in a field.
 * executeRequest reads that field, not its argument, to call the service, so the two must run in
 * that order. The balance or error comes back through listener callbacks. Each callback sets the
 * inherited state and then passes the value to handleResponse, where createMFResponse casts it to
 * Integer or LorvolorException depending on state.
 */
package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RefreshPointsBalanceRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RefreshPointsBalanceResponse;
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

public class RefreshPointsBalanceOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

	private static final String LCAT = RefreshPointsBalanceOperation.class.getSimpleName();
	protected ILoyaltyManagementService loyaltyService;
	/**
	 * This field carries the URI from createMFRequest to executeRequest. It stays null if no
	 * request has been unserialized, and each new request replaces it.
	 */
	protected String loyaltyProgramUri;

	public RefreshPointsBalanceOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
		super(module);
		this.loyaltyService = loyaltyService;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		RefreshPointsBalanceRequest req = new RefreshPointsBalanceRequest();
		req.unserialize(krollDict);
		this.loyaltyProgramUri = req.getLoyaltyProgramUri();
		return req;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// The request is passed on unchanged because the URI has already been saved.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Log.d(LCAT, "Response state for 'refreshPointsBalance' is: " + state);

		Response mfResponse = null;

		// If state is neither ERROR nor SUCCESS, mfResponse stays null.
		switch (state) {
		case ERROR:

			LorvolorException ex = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("refreshPointsBalance", ex);

			break;
		case SUCCESS:
			RefreshPointsBalanceResponse response = new RefreshPointsBalanceResponse();
			// The value is the int from onRefreshLoyaltyPointsBalanceSuccess, boxed into an
			// Integer. For example, a balance of 250 arrives as Integer 250 and is stored in the
			// response.
			Integer point = (Integer) lorvolorResponse;
			response.setLoyaltyPointsBalance(point);
			mfResponse = response;
			break;
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		Log.d(LCAT, "Executing refresh points balances for loyalty uri=" + loyaltyProgramUri);
		// The balance is not returned here. It arrives later through
		// onRefreshLoyaltyPointsBalanceSuccess.
		loyaltyService.refreshPointsBalance(loyaltyProgramUri);

	}

	@Override
	public void onRegisterCustomerForLoyaltySuccess() {
	}

	@Override
	public void onOptoutLoyaltyProgramSuccess() {
	}

	@Override
	public void onIsRegisteredForLoyaltySuccess(boolean isRegistered) {
	}

	@Override
	public void onLoyaltyManagementError(LorvolorException e) {
		// ERROR makes createMFResponse cast the handed-on value to LorvolorException.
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
		// State is set before the int is handed on, because the SUCCESS branch is the one that
		// casts it to Integer.
		state = ResponseState.SUCCESS;
		handleResponse(loyaltyPointsBalance);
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
