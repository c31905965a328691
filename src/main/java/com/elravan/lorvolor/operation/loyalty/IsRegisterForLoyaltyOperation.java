/*
 * Turns a Kroll argument dictionary into a registration check on the loyalty service and turns the
 * answer back into a response model. The request built from the dictionary is passed along
 * unchanged, and its contents are not needed because the service call takes no arguments. The
 * answer arrives later through a listener callback. That callback first sets the inherited state
 * and then hands the raw value, a boxed boolean or the exception, to handleResponse.
 * createMFResponse casts that value according to state, so the state and the value must match.
 */
package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.IsRegisterForLoyaltyRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.IsRegisterForLoyaltyResponse;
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

/**
 * Bridges the Kroll-side isRegisterForLoyalty call to the Lorvolor loyalty service. Of the
 * listener callbacks, it acts only on the registration-check result and the shared error callback.
 * The others are left empty.
 */
public class IsRegisterForLoyaltyOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

	private static final String LCAT = IsRegisterForLoyaltyOperation.class.getSimpleName();
	/**
	 * Only the constructor sets this field. A null service fails with a NullPointerException when
	 * executeRequest runs.
	 */
	private ILoyaltyManagementService loyaltyService;

	public IsRegisterForLoyaltyOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
		super(module);
		this.loyaltyService = loyaltyService;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		IsRegisterForLoyaltyRequest req = new IsRegisterForLoyaltyRequest();
		req.unserialize(krollDict);
		return req;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// The request object is returned unchanged because executeRequest reads nothing from it.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Log.d(LCAT, "Response state for 'isRegisterForLoyalty' is: " + state);

		Response mfResponse = null;

		// If state is anything other than ERROR or SUCCESS, mfResponse stays null and the method
		// returns null.
		switch (state) {
		case ERROR:

			// With ERROR the value is the exception from onLoyaltyManagementError. Any other
			// object here throws a ClassCastException.
			LorvolorException ex = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("IsRegisterForLoyalty", ex);

			break;
		case SUCCESS:
			// The value is unboxed. It comes from a primitive boolean in
			// onIsRegisteredForLoyaltySuccess, so it is true or false and never null.
			boolean isRegistered = (Boolean) lorvolorResponse;
			IsRegisterForLoyaltyResponse response = new IsRegisterForLoyaltyResponse();
			response.setRegistered(isRegistered);
			mfResponse = response;
			break;
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		Log.d(LCAT, "Sending request to check 'isRegisteredForLoyalty'.");
		// Nothing is returned here. The result comes back through onIsRegisteredForLoyaltySuccess
		// or onLoyaltyManagementError.
		loyaltyService.isRegisteredForLoyalty();
	}

	@Override
	public void onRegisterCustomerForLoyaltySuccess() {
	}

	@Override
	public void onOptoutLoyaltyProgramSuccess() {
	}

	@Override
	public void onIsRegisteredForLoyaltySuccess(boolean isRegistered) {
		Log.d(LCAT, "Succeeded while calling 'isRegisteredForLoyalty'.");
		// State is set before handing on the value so that createMFResponse takes the SUCCESS
		// branch and its Boolean cast fits.
		state = ResponseState.SUCCESS;
		handleResponse(isRegistered);
	}

	@Override
	public void onLoyaltyManagementError(LorvolorException e) {
		Log.e(LCAT, "Error occurs while calling 'isRegisteredForLoyalty'", e);
		// ERROR pairs with the exception, which the ERROR branch casts back to LorvolorException.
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
