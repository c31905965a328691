/*
 * Submits a payment account verification, made of an account URI and two amounts, to the Lorvolor
 * account service and reports success or failure as an ElraVan response. createMFRequest
 * unserializes the Kroll dictionary into a VerifyPaymentAccountsRequest, and createLorvolorRequest
 * passes it through. executeRequest copies its verification fields into the Lorvolor
 * PaymentAccountVerification. onVerifyPaymentAccountSuccess and onPaymentAccountManagerError set
 * the inherited state and call handleResponse, and createMFResponse maps that state to a response.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.PaymentAccountVerification;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.VerifyPaymentAccountsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.VerifyPaymentAccountResponse;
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

/**
 * Maps a Kroll dictionary to a Lorvolor payment account verification. Of the shared listener
 * callbacks, only the verify success and error callbacks act; the rest are no-ops.
 */
public class VerifyPaymentAccountOperation extends AbstractServiceOperation
		implements IPaymentAccountManagementMetaDataListener {

	private static final String LCAT = VerifyPaymentAccountOperation.class.getSimpleName();

	/**
	 * The account service, set in the constructor; only verifyPaymentAccount is called on it.
	 */
	private IPaymentAccountManagementService service;

	public VerifyPaymentAccountOperation(KrollModule kroll, IPaymentAccountManagementService service) {

		super(kroll);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict properties) {

		Log.d(LCAT, "Creating verifyPaymentAccount request for ElraVan.");
		VerifyPaymentAccountsRequest mfRequest = new VerifyPaymentAccountsRequest();
		mfRequest.unserialize(properties);
		Log.d(LCAT, "Created verifyPaymentAccount request for ElraVan.");
		return mfRequest;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {

		// This is a pass-through, so executeRequest can cast its argument back to
		// VerifyPaymentAccountsRequest.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Response mfResponse = null;
		// Only ERROR and SUCCESS are mapped; any other state yields null.
		switch (state) {

			case ERROR:
				LorvolorException error = (LorvolorException) lorvolorResponse;
				// The error response carries the name RefreshPaymentAccounts rather than a name
				// for verification.
				mfResponse = new ErrorResponse("RefreshPaymentAccounts", error);
				break;

			case SUCCESS:
				// Success carries no data: the response is an empty VerifyPaymentAccountResponse,
				// matching the verify callback, which delivers no payload.
				VerifyPaymentAccountResponse verifyPaymentAccountsResponse = new VerifyPaymentAccountResponse();
				mfResponse = verifyPaymentAccountsResponse;
				break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		VerifyPaymentAccountsRequest request = (VerifyPaymentAccountsRequest) lorvolorRequest;
		PaymentAccountVerification mfAccountVerification = request.getAccountVerification();
		// The Lorvolor type is fully qualified because the ElraVan model class
		// PaymentAccountVerification is imported under the same simple name.
		com.lorvolor.android.core.domain.PaymentAccountVerification lorvolorAccountVerification =
				new com.lorvolor.android.core.domain.PaymentAccountVerification();
		lorvolorAccountVerification.setAccountUri(mfAccountVerification.getAccountUri());
		lorvolorAccountVerification.setFirstAmount(mfAccountVerification.getFirstAmount());
		// Both amounts are copied as given, with no check on their values here.
		lorvolorAccountVerification.setSecondAmount(mfAccountVerification.getSecondAmount());

		// The outcome comes back through the listener methods below rather than from this call.
		service.verifyPaymentAccount(lorvolorAccountVerification);
	}

	@Override
	public void onVerifyPaymentAccountSuccess() {

		Log.d(LCAT, "Verify Payment Account success.");

		state = ResponseState.SUCCESS;
		// A null payload is enough because the SUCCESS branch of createMFResponse never reads it.
		handleResponse(null);
	}

	/**
	 * Callbacks for other operations do nothing, so they never complete this operation.
	 */
	@Override
	public void onDeletePaymentAccountSuccess() {

	}

	@Override
	public void onUpdatePaymentAccountSuccess() {

	}

	@Override
	public void onAddPaymentAccountSuccess(PaymentAccountAdded arg0) {

	}

	@Override
	public void onAddPaymentAccountSuccess(DetailedPaymentAccount arg0) {

	}

	@Override
	public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount arg0) {

	}

	@Override
	public void onRetrievePaymentAccountSuccess(PaymentAccountData arg0) {

	}

	@Override
	public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete arg0) {

	}

	@Override
	public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> arg0) {

	}

	@Override
	public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> arg0) {

	}

	@Override
	public void onRetrieveSpecificTenderTypeSuccess(TenderType arg0) {

	}

	@Override
	public void onRetrieveAllTenderTypesSuccess(TenderTypeList arg0) {

	}

	@Override
	public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters arg0) {

	}

	@Override
	public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList arg0) {

	}

	@Override
	public void onPaymentAccountManagerError(LorvolorException error) {

		Log.e(LCAT, "Verify Payment Account failure.", error);

		state = ResponseState.ERROR;
		// ERROR pairs with the LorvolorException that createMFResponse casts in its ERROR branch.
		handleResponse(error);
	}
}
