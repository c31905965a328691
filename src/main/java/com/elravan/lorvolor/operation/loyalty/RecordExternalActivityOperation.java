/*
 * Records an external activity for loyalty and returns the accrual activities the service reports
 * for it. The request is unserialized from the Kroll dictionary and passed through untouched.
 * executeRequest then converts its external activity from the MF model to the Lorvolor domain type
 * and sends it to the service. The listener callbacks set the inherited state and hand over either
 * the exception or the returned accrual list. createMFResponse switches on that state, and on
 * success it converts a non-empty list back to MF accrual activities.
 */
package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ExternalActivity;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RecordExternalActivityRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RecordExternalActivityResponse;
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

public class RecordExternalActivityOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

	private static final String LCAT = RecordExternalActivityOperation.class.getSimpleName();
	/**
	 * This field is protected, so subclasses can reach the same service. Only the constructor sets
	 * it.
	 */
	protected ILoyaltyManagementService loyaltyService;

	public RecordExternalActivityOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
		super(module);
		this.loyaltyService = loyaltyService;
	}

	@Override
	protected Request createMFRequest(KrollDict krollDict) {
		RecordExternalActivityRequest req = new RecordExternalActivityRequest();
		req.unserialize(krollDict);
		return req;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	/**
	 * The success value arrives as a plain Object, so the cast to a generic List cannot be checked
	 * at run time. That is why the unchecked warning is suppressed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Log.d(LCAT, "Response state for 'RecordExternalActivity'=" + state);

		Response mfResponse = null;

		// If state is neither ERROR nor SUCCESS, the method returns null.
		switch (state) {
		case ERROR:

			LorvolorException ex = (LorvolorException) lorvolorResponse;
			mfResponse = new ErrorResponse("RecordExternalActivity", ex);

			break;
		case SUCCESS:
			RecordExternalActivityResponse response = new RecordExternalActivityResponse();
			// The list is the one given to onRecordExternalActivitySuccess. A null list would
			// throw at the size check below.
			List<AccrualActivity> lorvolorAccrualList = (List<AccrualActivity>) lorvolorResponse;
			// An empty list skips the conversion, so the response's accrual list is never set. For
			// example, zero activities yield a response with no list assigned, and three yield a
			// list of three converted entries.
			if (lorvolorAccrualList.size() > 0) {
				List<com.elravan.lorvolor.model.AccrualActivity> mfAccrualList = LorvolorMFTransformer
						.createMFAccrualList(lorvolorAccrualList);
				response.setAccrualActivityList(mfAccrualList);
			}
			mfResponse = response;
			break;
		}

		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// This cast holds only because createLorvolorRequest returns the unserialized request
		// unchanged. Changing that method breaks it.
		RecordExternalActivityRequest req = (RecordExternalActivityRequest) lorvolorRequest;
		// The MF model ExternalActivity and the Lorvolor domain class share a name, so the domain
		// type is fully qualified below.
		ExternalActivity extActivity = req.getExternalActivity();

		// Transform Kroll internal external activity to lorvolor type
		com.lorvolor.android.core.domain.loyalty.ExternalActivity extActivityLorvolor = MFLorvolorTransformer
				.transformExternalActivityToLorvolor(extActivity);

		Log.d(LCAT, "Executing request for 'RecordExternalActivity'.");
		// The outcome is not returned here. It reaches onRecordExternalActivitySuccess or
		// onLoyaltyManagementError.
		loyaltyService.recordExternalActivity(extActivityLorvolor);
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
		// ERROR is set first so that createMFResponse treats the handed-on value as a
		// LorvolorException.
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
		// SUCCESS pairs with the raw domain list, which createMFResponse casts and converts.
		state = ResponseState.SUCCESS;
		handleResponse(shoppercartActivity);
	}

	@Override
	public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> programs) {
	}

	@Override
	public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> profileData) {
	}

}
