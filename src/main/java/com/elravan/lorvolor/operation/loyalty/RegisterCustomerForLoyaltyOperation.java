/*
 * Sends a loyalty registration built from the caller's profile entries and reports success or
 * failure as a response model. The Kroll dictionary is unserialized into an MF request, which
 * passes unchanged to executeRequest. There, each MF profile entry is copied into a new Lorvolor
 * domain entry before the service call. The outcome returns through listener callbacks that set
 * the inherited state before calling handleResponse. createMFResponse builds either an error
 * response from the exception or an empty success response.
 */
package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RegisterCustomerForLoyaltyRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RegisterCustomerForLoyaltyResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementListener;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementService;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Registers the customer for loyalty using profile data from the Kroll arguments. Each entry is
 * converted to the Lorvolor domain type before the call. Only the registration success and the
 * shared error callback act.
 */
public class RegisterCustomerForLoyaltyOperation extends AbstractServiceOperation implements
		ILoyaltyManagementListener {

	private static final String LCAT = RegisterCustomerForLoyaltyOperation.class.getSimpleName();
	private ILoyaltyManagementService loyaltyService;

	public RegisterCustomerForLoyaltyOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
		super(module);
		this.loyaltyService = loyaltyService;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		RegisterCustomerForLoyaltyRequest req = new RegisterCustomerForLoyaltyRequest();

		Log.d(LCAT, "Unserialize 'RegisterCustomerForLoyalty' request.");

		req.unserialize(krollDict);

		// size() is called on the profile list, so unserialize must leave a non-null list.
		// Otherwise the request cannot be built.
		Log.d(LCAT, "For 'RegisterCustomerForLoyalty' request, loyalty profile data size="
				+ req.getProfileList().size());

		return req;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// The MF request is passed on as is. The conversion to domain types happens in
		// executeRequest.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Log.d(LCAT, "Response state for 'RegisterCustomerForLoyalty' is: " + state);

		Response mfResponse = null;

		// If state is neither ERROR nor SUCCESS, the method returns null.
		switch (state) {
		case ERROR:

			LorvolorException ex = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("RegisterCustomerForLoyalty", ex);

			break;
		case SUCCESS:

			// Registration success has no payload, so lorvolorResponse is not read here.
			RegisterCustomerForLoyaltyResponse response = new RegisterCustomerForLoyaltyResponse();
			mfResponse = response;
			break;
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		Log.d(LCAT, "Executing request for 'RegisterCustomerForLoyalty'.");

		// This cast holds only because createLorvolorRequest returns this same request object.
		RegisterCustomerForLoyaltyRequest req = (RegisterCustomerForLoyaltyRequest) lorvolorRequest;

		// Transform the request data type, from KrollType to Lorvolor data type
		List<com.elravan.lorvolor.model.LoyaltyProfileData> profileDataList = req.getProfileList();

		// The MF model and Lorvolor domain LoyaltyProfileData classes share a name, hence the
		// fully qualified types.
		List<com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData> lorvolorProfileDataList = new ArrayList<com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData>();
		// Entries are copied one by one, in list order, keeping only the type and the value. For
		// example, two MF entries give a two-element domain list in the same order. An empty
		// profile list sends an empty list to the service.
		for (com.elravan.lorvolor.model.LoyaltyProfileData pData : profileDataList) {
			com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData pProfile = new com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData();
			pProfile.setProfileDataType(pData.getProfileDataType());
			pProfile.setProfileDataValue(pData.getProfileDataValue());
			lorvolorProfileDataList.add(pProfile);
		}

		// The result is not returned here. It arrives through onRegisterCustomerForLoyaltySuccess
		// or onLoyaltyManagementError.
		loyaltyService.registerCustomerForLoyalty(lorvolorProfileDataList);
	}

	@Override
	public void onRegisterCustomerForLoyaltySuccess() {
		state = ResponseState.SUCCESS;
		// There is no result data, so null is handed on, and the SUCCESS branch ignores it.
		handleResponse(null);
	}

	@Override
	public void onOptoutLoyaltyProgramSuccess() {
	}

	@Override
	public void onIsRegisteredForLoyaltySuccess(boolean isRegistered) {
	}

	@Override
	public void onLoyaltyManagementError(LorvolorException e) {
		// ERROR is set first so that createMFResponse casts the handed-on exception for the error
		// response.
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
	public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData> profileData) {
	}
}
