/*
 * Refreshes the balance of one payment account for a Kroll module call, and returns the new
 * balance as an MF response. createMFRequest fills a RefreshPaymentAccountBalanceRequest from the
 * KrollDict, and createLorvolorRequest passes it on unchanged. executeRequest then asks the
 * Lorvolor service to refresh the balance for the request's account URI. Of the
 * IPaymentAccountBalanceRefreshListener callbacks, only onRefreshPaymentAccountBalanceSuccess and
 * onPaymentAccountManagerError act. Each sets the inherited state field and hands its payload to
 * handleResponse. createMFResponse uses that state to build an ErrorResponse or a
 * RefreshPaymentAccountBalanceResponse holding the converted balance.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RefreshPaymentAccountBalanceRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RefreshPaymentAccountBalanceResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.AccountBalance;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountBalanceRefreshListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RefreshPaymentAccountBalanceOperation extends AbstractServiceOperation implements IPaymentAccountBalanceRefreshListener {

	private static final String LCAT = RefreshPaymentAccountBalanceOperation.class.getSimpleName();
	
	/**
	 * Set once in the constructor and used only by executeRequest to start the refresh.
	 */
	private IPaymentAccountManagementService service;
	
	public RefreshPaymentAccountBalanceOperation(KrollModule module,
			IPaymentAccountManagementService service) {
		super(module);
		this.service = service;
	}

	/**
	 * The listener interface also covers adding, retrieving, updating and verifying accounts. This
	 * operation reacts only to the balance result and to errors, so those callbacks are empty.
	 */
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
	public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded) {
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

	/**
	 * This callback produces the ERROR outcome, and the exception becomes the payload of the
	 * ErrorResponse.
	 */
	@Override
	public void onPaymentAccountManagerError(LorvolorException e) {
		Log.e(LCAT, "Refresh payment account balance failure.", e);
		// ERROR is set before handleResponse because the ERROR branch of createMFResponse casts
		// the payload to LorvolorException.
		state = ResponseState.ERROR;
		handleResponse(e);
	}

	@Override
	public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccount) {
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

	/**
	 * A refresh of the whole account is not treated as this operation's result. Only the balance
	 * callback below completes it.
	 */
	@Override
	public void onRefreshPaymentAccountSuccess(PaymentAccountComplete paymentAccount) {
	}

	/**
	 * The AccountBalance passed here is the payload the SUCCESS branch of createMFResponse casts
	 * back to AccountBalance.
	 */
	@Override
	public void onRefreshPaymentAccountBalanceSuccess(AccountBalance accountBalance) {
		Log.d(LCAT, "Refresh payment account balance successfully.");
		state = ResponseState.SUCCESS;
		handleResponse(accountBalance);
	}

	@Override
	public void onRetrievePaymentAccountWithoutBalanceRefreshSuccess(PaymentAccountComplete paymentAccount) {
	}

	/**
	 * Unlike the sibling operations, this one builds its request without logging, and nothing is
	 * transformed at this stage.
	 */
	@Override
	protected Request createMFRequest(KrollDict dict) {
		RefreshPaymentAccountBalanceRequest request = new RefreshPaymentAccountBalanceRequest();
		request.unserialize(dict);
		return request;
	}

	/**
	 * Returning the same object lets executeRequest cast it back to
	 * RefreshPaymentAccountBalanceRequest.
	 */
	@Override
	protected Object createLorvolorRequest(Request mfRequest) {
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {
		Response mfResponse = null;
		// The state set by the last callback decides how the payload is cast. If the state is
		// neither ERROR nor SUCCESS, mfResponse stays null.
		switch(state) {
		case ERROR:{
			LorvolorException exception = (LorvolorException)lorvolorResponse;
			// Create a new error response with the Lorvolor exception
			mfResponse = new ErrorResponse("RefreshPaymentAccountBalance", exception);
			
			break;
		}
		case SUCCESS:{
			AccountBalance accountBalance = (AccountBalance)lorvolorResponse;
			// The Lorvolor balance is converted to the MF AccountBalance model before it is placed
			// in the response.
			com.elravan.lorvolor.model.AccountBalance mfAccountBalance = LorvolorMFTransformer.createMFAccountBalance(accountBalance);
			RefreshPaymentAccountBalanceResponse refreshBalanceResponse = new RefreshPaymentAccountBalanceResponse();
			refreshBalanceResponse.setAccountBalance(mfAccountBalance);
			mfResponse = refreshBalanceResponse;
		}
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		RefreshPaymentAccountBalanceRequest request = (RefreshPaymentAccountBalanceRequest) lorvolorRequest;		
		// Only the payment account URI is sent. The new balance arrives later through
		// onRefreshPaymentAccountBalanceSuccess rather than as a return value.
		service.refreshPaymentAccountBalance(request.getPaymentAccountUri());
	}
}
