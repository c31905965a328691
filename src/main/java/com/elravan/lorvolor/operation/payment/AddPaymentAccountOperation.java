/*
 * Adds a payment account for a Kroll module call through the Lorvolor payment account management
 * service, and reports the new account back as an MF response. createMFRequest fills an
 * AddPaymentAccountRequest from the KrollDict, and createLorvolorRequest passes it through
 * untouched. executeRequest then converts the MF account data to the Lorvolor model and calls
 * addPaymentAccount. Of the many listener callbacks, only the error callback and the
 * DetailedPaymentAccount overload of onAddPaymentAccountSuccess act. Each sets the inherited state
 * field and hands its payload to handleResponse, and createMFResponse reads that state to choose
 * between an ErrorResponse and an AddPaymentAccountResponse.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.PaymentAccountData;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.AddPaymentAccountRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.AddPaymentAccountResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementMetaDataListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class AddPaymentAccountOperation extends AbstractServiceOperation implements IPaymentAccountManagementMetaDataListener {

	private static final String LCAT = AddPaymentAccountOperation.class.getSimpleName();
	
	/**
	 * Set once in the constructor and used by executeRequest to submit the new account.
	 */
	IPaymentAccountManagementService service;
	
	public AddPaymentAccountOperation(KrollModule module, IPaymentAccountManagementService service) {
		super(module);
		this.service = service;
	}

	/**
	 * This overload takes a PaymentAccountAdded and does nothing. The result is reported only
	 * through the DetailedPaymentAccount overload further down.
	 */
	@Override
	public void onAddPaymentAccountSuccess(PaymentAccountAdded accountAdded) {
	}

	@Override
	protected Request createMFRequest(KrollDict dict) {
		Log.d(LCAT,"Creating addPaymentAccountOperation request for ElraVan.");
		AddPaymentAccountRequest mfRequest = new AddPaymentAccountRequest();
		mfRequest.unserialize(dict);
		Log.d(LCAT,"Created addPaymentAccountOperation request for ElraVan.");
		return mfRequest;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		// no transformation necessary as we pass the paymentaccount data from MFRequest directly into transformation for Lorvolor
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Log.d(LCAT,"Response state for 'AddPaymentAccount'="+state);
		Response mfResponse = null;
		// The payload type depends on state: a LorvolorException under ERROR and a
		// DetailedPaymentAccount under SUCCESS.
		switch(state) {
		case ERROR: {
			LorvolorException exception = (LorvolorException)lorvolorResponse;
			// Create a new error response from the Elravan Lorvolor plugin responses
			mfResponse = new ErrorResponse("AddPaymentAccount", exception);
			
			break;
		}
		case SUCCESS: {
			AddPaymentAccountResponse addPaymentAccountResponse = new AddPaymentAccountResponse();
			// Transform the lorvolor data 
			DetailedPaymentAccount pdDetailedAccount = (DetailedPaymentAccount)lorvolorResponse;
			// Only the payment account inside the detailed result is converted to the MF Account.
			// The message content is handled separately below.
			Account mfAccount = LorvolorMFTransformer.createMFAccountFromPaymentAccountData(pdDetailedAccount.getPaymentAccount());                                               
			addPaymentAccountResponse.setPaymentAccount(mfAccount);
			// Pass on the message, if any
			if(pdDetailedAccount.getMessageContent() != null) {
				addPaymentAccountResponse.setMessage(pdDetailedAccount.getMessageContent().getMessage());
			}
			mfResponse = addPaymentAccountResponse;
			break;
		}
		
		}
		// If state is neither ERROR nor SUCCESS, null is returned.
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		// This cast relies on createLorvolorRequest returning the AddPaymentAccountRequest
		// unchanged.
		AddPaymentAccountRequest request = (AddPaymentAccountRequest) lorvolorRequest;
		
		PaymentAccountData account = request.getAccountData();
		// The service takes the Lorvolor account model, so the account data is converted here
		// rather than passed as the MF model.
		com.lorvolor.android.core.domain.account.PaymentAccountData lorvolorAccData = MFLorvolorTransformer.createLorvolorAccountData(account);
		service.addPaymentAccount(lorvolorAccData);
		
	}

	/**
	 * The listener interface requires this and the other empty callbacks. They leave state and the
	 * response untouched.
	 */
	@Override
	public void onRetrieveAllPaymentAccountsSuccess(List<com.lorvolor.android.core.domain.account.PaymentAccountData> paymentAccounts) {
	}

	@Override
	public void onPaymentAccountManagerError(LorvolorException exception) {
		Log.e(LCAT, "Payment account adding failed.", exception);
		// ERROR is set before handleResponse because the ERROR branch of createMFResponse casts
		// the payload to LorvolorException.
		state = ResponseState.ERROR;
		handleResponse(exception);	
	}

	@Override
	public void onDeletePaymentAccountSuccess() {		
	}

	@Override
	public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddressList) {
	}

	@Override
	public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters) {		
	}

	@Override
	public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccount) {
	}

	@Override
	public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccounts) {
	}

	@Override
	public void onUpdatePaymentAccountSuccess() {
	}

	@Override
	public void onVerifyPaymentAccountSuccess() {
	}

	/**
	 * This is the success path. The detailed account becomes the payload that the SUCCESS branch
	 * of createMFResponse casts to DetailedPaymentAccount.
	 */
	@Override
	public void onAddPaymentAccountSuccess(DetailedPaymentAccount detailedAccount) {
		Log.d(LCAT,"Payment account added successfully.");
		state = ResponseState.SUCCESS;
		handleResponse(detailedAccount);
	}

	@Override
	public void onRetrieveAllTenderTypesSuccess(TenderTypeList tenderTypeList) {
	}

	@Override
	public void onRetrievePaymentAccountSuccess(com.lorvolor.android.core.domain.account.PaymentAccountData paymentAccountData) {
	}

	@Override
	public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
	}

	@Override
	public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount detailedAccount) {
	}

}
