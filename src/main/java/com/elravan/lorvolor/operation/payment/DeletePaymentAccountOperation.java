/*
 * Deletes a payment account, identified by its URI, for a Kroll module call through the Lorvolor
 * payment account management service. createMFRequest fills a DeletePaymentAccountRequest from the
 * KrollDict, createLorvolorRequest returns it unchanged, and executeRequest sends only its account
 * URI to the service. The outcome comes back through one of two listener callbacks:
 * onDeletePaymentAccountSuccess or onPaymentAccountManagerError. Each sets the inherited state
 * field before calling handleResponse. createMFResponse then builds either an ErrorResponse
 * wrapping the exception or an empty DeletePaymentAccountResponse. The remaining callbacks of the
 * listener interface are empty.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.DeletePaymentAccountRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.DeletePaymentAccountResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementMetaDataListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class DeletePaymentAccountOperation extends AbstractServiceOperation implements IPaymentAccountManagementMetaDataListener {
	
	private static final String LCAT = DeletePaymentAccountOperation.class.getSimpleName();
	
	/**
	 * Set once in the constructor and used only by executeRequest.
	 */
	private IPaymentAccountManagementService service;

	public DeletePaymentAccountOperation(KrollModule module,
			IPaymentAccountManagementService service) {
		super(module);
		this.service = service;
	}

	/**
	 * Callbacks for adding, retrieving, updating or verifying accounts carry results this
	 * operation does not use, so they are left empty.
	 */
	@Override
	public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded) {
	}

	/**
	 * A deletion has no result object, so null is handed on. The SUCCESS branch never reads the
	 * payload and builds an empty DeletePaymentAccountResponse, so the null is harmless there.
	 */
	@Override
	public void onDeletePaymentAccountSuccess() {
		Log.d(LCAT, "Deleted payment account successfully.");
		state = ResponseState.SUCCESS;
		handleResponse(null);
	}

	@Override
	public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddressList) {	
	}

	@Override
	public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters) {		
	}

	/**
	 * This is the only callback that can produce the ERROR outcome for this operation.
	 */
	@Override
	public void onPaymentAccountManagerError(LorvolorException e) {
		Log.e(LCAT, "Deleting Payment Account error.", e);
		// ERROR is set before handleResponse because the ERROR branch casts the payload to
		// LorvolorException.
		state = ResponseState.ERROR;
		handleResponse(e);
	}

	@Override
	public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccountComplete) {
	}

	@Override
	public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccountCompleteList) {		
	}

	@Override
	public void onUpdatePaymentAccountSuccess() {
	}

	@Override
	public void onVerifyPaymentAccountSuccess() {
	}

	@Override
	public void onAddPaymentAccountSuccess(DetailedPaymentAccount detailedAccount) {	
	}

	@Override
	public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> paymentAccounts) {	
	}

	@Override
	public void onRetrieveAllTenderTypesSuccess(TenderTypeList tenderTypeList) {	
	}

	@Override
	public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccountData) {
	}

	@Override
	public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
	}

	@Override
	public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount detailedAccount) {
	}

	@Override
	protected Request createMFRequest(KrollDict dict) {
		Log.d(LCAT,"Creating deletePaymentAccount request for ElraVan.");
		DeletePaymentAccountRequest mfRequest = new DeletePaymentAccountRequest();
		mfRequest.unserialize(dict);
		Log.d(LCAT,"Created deletePaymentAccount request for ElraVan.");
		return mfRequest;
	}

	/**
	 * Returns the MF request as it is, which the cast in executeRequest depends on.
	 */
	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		// Under ERROR the payload must be a LorvolorException. Under SUCCESS it is ignored. Any
		// other state yields null.
		switch(state) {
		case ERROR: {
			LorvolorException exception = (LorvolorException)lorvolorResponse;
			// Create a new error response from the Elravan Lorvolor plugin response
			mfResponse = new ErrorResponse("DeletePaymentAccount", exception);
			break;
		}
		case SUCCESS: {
			DeletePaymentAccountResponse deletePaymentAccountsResponse = new DeletePaymentAccountResponse();
			mfResponse = deletePaymentAccountsResponse;			
			break;
		}
		}
		
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// Only the account URI is taken from the request, and the service call returns nothing;
		// the result arrives later through the listener.
		DeletePaymentAccountRequest request = (DeletePaymentAccountRequest) lorvolorRequest;		
		service.deletePaymentAccount(request.getAccountUri());
		
	}
	
	

}
