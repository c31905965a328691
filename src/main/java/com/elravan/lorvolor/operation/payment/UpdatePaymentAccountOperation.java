/*
 * Sends an update of an existing payment account to the Lorvolor account service and converts the
 * reply into an ElraVan response. The Kroll dictionary is unserialized into an
 * UpdatePaymentAccountRequest and passed through unchanged. executeRequest then rebuilds from it a
 * Lorvolor PaymentAccountData holding the account URI and the additional data. Outcomes come back
 * through the update callbacks or onPaymentAccountManagerError; each sets the inherited state
 * before calling handleResponse, and createMFResponse uses that state to cast and map the payload.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.UpdatePaymentAccountRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.UpdatePaymentAccountResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.AdditionalData;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementMetaDataListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Maps a Kroll dictionary to a Lorvolor payment account update. The shared account listener
 * interface forces every callback to be present, but only the update and error callbacks act.
 */
public class UpdatePaymentAccountOperation extends AbstractServiceOperation
		implements IPaymentAccountManagementMetaDataListener {

	private static final String LCAT = UpdatePaymentAccountOperation.class.getSimpleName();

	/**
	 * The account service, set in the constructor; executeRequest calls only its
	 * updatePaymentAccount method.
	 */
	private IPaymentAccountManagementService service;

	public UpdatePaymentAccountOperation(KrollModule kroll, IPaymentAccountManagementService service) {

		super(kroll);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict properties) {

		Log.d(LCAT, "Creating updatePaymentAccountOperation request for ElraVan.");
		UpdatePaymentAccountRequest mfRequest = new UpdatePaymentAccountRequest();
		mfRequest.unserialize(properties);
		Log.d(LCAT, "Created updatePaymentAccountOperation request for ElraVan.");
		return mfRequest;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {

		// This is a pass-through: executeRequest receives the UpdatePaymentAccountRequest built by
		// createMFRequest and casts it back.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Response mfResponse = null;
		// Only ERROR and SUCCESS produce a response; any other state returns null.
		switch (state) {

			case ERROR:
				LorvolorException error = (LorvolorException) lorvolorResponse;
				// The error response is labelled AddPaymentAccount, so failures of this update are
				// reported under that name.
				mfResponse = new ErrorResponse("AddPaymentAccount", error);
				break;

			case SUCCESS:
				// The SUCCESS payload is the DetailedPaymentAccount handed to the one-argument
				// update callback, or null from the no-argument variant.
				UpdatePaymentAccountResponse updatePaymentAccountResponse = new UpdatePaymentAccountResponse();
				if (lorvolorResponse != null) {
					DetailedPaymentAccount lorvolorDetailedAccount = (DetailedPaymentAccount) lorvolorResponse;
					PaymentAccountData lorvolorAccount = lorvolorDetailedAccount.getPaymentAccount();
					// LorvolorMFTransformer converts the Lorvolor account data into the ElraVan
					// Account model.
					Account mfAccount = LorvolorMFTransformer.createMFAccountFromPaymentAccountData(lorvolorAccount);
					updatePaymentAccountResponse.setAccount(mfAccount);
					// The message text is taken from the detailed account's message content and
					// stored next to the converted account.
					updatePaymentAccountResponse.setMessage(lorvolorDetailedAccount.getMessageContent().getMessage());
				}
				mfResponse = updatePaymentAccountResponse;
				break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		UpdatePaymentAccountRequest request = (UpdatePaymentAccountRequest) lorvolorRequest;
		// The ElraVan model class has the same simple name as the imported Lorvolor
		// PaymentAccountData, so it is written fully qualified.
		com.elravan.lorvolor.model.PaymentAccountData mfAccountData = request.getAccountData();

		// A new Lorvolor object is built rather than the request being reused, because the service
		// takes the Lorvolor type.
		PaymentAccountData lorvolorAccountData = new PaymentAccountData();
		List<AdditionalData> lorvolorAddDataList = new ArrayList<AdditionalData>();

		// Each key/value pair is copied into a new Lorvolor object. An empty list sends an empty
		// list, and a null list throws NullPointerException at the loop.
		List<com.elravan.lorvolor.model.AdditionalData> mfAddDataList = mfAccountData.getAdditionalData();
		for (com.elravan.lorvolor.model.AdditionalData addData : mfAddDataList) {

			AdditionalData lorvolorAddData = new AdditionalData();
			lorvolorAddData.setKey(addData.getKey());
			lorvolorAddData.setValue(addData.getValue());
			lorvolorAddDataList.add(lorvolorAddData);
		}

		// Only the additional data and the account URI are sent; every other field of the Lorvolor
		// account data stays unset.
		lorvolorAccountData.setAdditionalData(lorvolorAddDataList);
		lorvolorAccountData.setPaymentAccountUri(mfAccountData.getAccountURI());

		// The call returns nothing; the outcome arrives through one of this class's listener
		// methods.
		service.updatePaymentAccount(lorvolorAccountData);
	}

	/**
	 * Callbacks for other account operations do nothing here, so if the service reported one of
	 * them, this operation would not call handleResponse.
	 */
	@Override
	public void onVerifyPaymentAccountSuccess() {

	}

	@Override
	public void onDeletePaymentAccountSuccess() {

	}

	/**
	 * The no-argument variant passes a null payload, which the SUCCESS branch of createMFResponse
	 * answers with a response carrying no account.
	 */
	@Override
	public void onUpdatePaymentAccountSuccess() {

		Log.d(LCAT, "Payment account updating success.");

		state = ResponseState.SUCCESS;
		handleResponse(null);
	}

	@Override
	public void onAddPaymentAccountSuccess(PaymentAccountAdded arg0) {

	}

	@Override
	public void onAddPaymentAccountSuccess(DetailedPaymentAccount arg0) {

	}

	@Override
	public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount paymentAccount) {

		Log.d(LCAT, "Payment account updating success.");

		state = ResponseState.SUCCESS;
		// State is set to SUCCESS before the DetailedPaymentAccount is handed over; the SUCCESS
		// branch then converts it into an Account and a message.
		handleResponse(paymentAccount);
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

		// The error is logged with its stack trace before it is passed on.
		Log.e(LCAT, "Payment account updating failure.", error);

		state = ResponseState.ERROR;
		// ERROR pairs with the LorvolorException that the ERROR branch of createMFResponse casts
		// back.
		handleResponse(error);
	}
}
