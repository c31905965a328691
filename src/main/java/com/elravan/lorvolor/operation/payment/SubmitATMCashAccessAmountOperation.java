/*
 * Submits an ATM cash withdrawal to the Lorvolor cash service and turns the reply into an ElraVan
 * response. createMFRequest fills a SubmitATMCashAccessAmountRequest from the Kroll dictionary,
 * and createLorvolorRequest passes that same object on. executeRequest then copies its amount,
 * account URI and reference id into a CashTransaction for the service. The two listener callbacks
 * record the outcome in the inherited state field and hand the payload to handleResponse, and
 * createMFResponse reads that state to decide how to cast the payload.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.CashAccess;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.SubmitATMCashAccessAmountRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.SubmitATMCashAccessAmountResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.mobilecash.CashAccessDetail;
import com.lorvolor.android.core.domain.mobilecash.CashAccessResult;
import com.lorvolor.android.core.domain.mobilecash.CashTransaction;
import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;
import com.lorvolor.android.core.domain.mobilecash.MessageContent;
import com.lorvolor.android.core.domain.mobilecash.TransactionKey;
import com.lorvolor.android.core.enums.mobilecash.CashAccessType;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.mobilecash.IATMCashService;
import com.lorvolor.android.ui.service.mobilecash.IATMCashServiceListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class SubmitATMCashAccessAmountOperation extends AbstractServiceOperation implements IATMCashServiceListener {

	private static final String LCAT = SubmitATMCashAccessAmountOperation.class.getSimpleName();

	/**
	 * The service that receives the transaction; it is set once in the constructor and used only
	 * by executeRequest.
	 */
	private IATMCashService service;

	public SubmitATMCashAccessAmountOperation(KrollModule kroll, IATMCashService service) {

		super(kroll);
		this.service = service;
	}

	@Override
	protected Request createMFRequest(KrollDict properties) {

		Log.d(LCAT, "Creating ATM cash access request.");

		SubmitATMCashAccessAmountRequest cashAccessRequest = new SubmitATMCashAccessAmountRequest();
		cashAccessRequest.unserialize(properties);
		return cashAccessRequest;
	}

	@Override
	protected Object createLorvolorRequest(Request mfRequest) {

		// There is no conversion step: the ElraVan request itself is passed on, which is why
		// executeRequest casts its argument back to SubmitATMCashAccessAmountRequest.
		return mfRequest;
	}

	@Override
	protected Response createMFResponse(Object lorvolorResponse) {

		Log.d(LCAT, "Response state for ATM cash access=" + state);

		Response mfResponse = null;
		// Only ERROR and SUCCESS are handled; any other state leaves the result null.
		switch (state) {

			case ERROR:

				// In this class ERROR is only set alongside a LorvolorException payload, so the
				// cast holds.
				LorvolorException exception = (LorvolorException) lorvolorResponse;
				mfResponse = new ErrorResponse("SubmitATMCashAccessAmount", exception);
				break;

			case SUCCESS:

				SubmitATMCashAccessAmountResponse cashAccessResponse = new SubmitATMCashAccessAmountResponse();
				CashTransactionResult cashResult = (CashTransactionResult) lorvolorResponse;

				CashAccessResult accessResult = cashResult.getCashAccessResult();
				MessageContent content = cashResult.getMessageContent();

				CashAccess cashAccess = new CashAccess();
				// The access type is stored as text through toString rather than as the enum.
				cashAccess.setAccessType(accessResult.getCashAccessType().toString());
				cashAccess.setAccountUri(accessResult.getAccountUri());
				cashAccess.setAmount(accessResult.getCashAmount());
				cashAccess.setCurrencyCode(accessResult.getCurrencyCode());
				cashAccess.setTransactionDate(accessResult.getTransactionDate());
				// The Lorvolor transaction reference id becomes the ElraVan transaction id, just
				// as executeRequest sent the caller's reference id in the TransactionKey.
				cashAccess.setTransactionId(accessResult.getLorvolorTransactionRefId());

				cashAccessResponse.setCashAccessResult(cashAccess);
				cashAccessResponse.setCashAccessMessage(content.getMessage());

				mfResponse = cashAccessResponse;
				break;
		}
		return mfResponse;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {

		Log.d(LCAT, "Executing ATM cash access request.");

		SubmitATMCashAccessAmountRequest cashAccessRequest = (SubmitATMCashAccessAmountRequest) lorvolorRequest;

		CashAccessDetail accessDetail = new CashAccessDetail();
		accessDetail.setCashAmount(cashAccessRequest.getAmount());
		accessDetail.setAccountUri(cashAccessRequest.getAccountUri());
		// The type is fixed to WITHDRAWAL; nothing in the request selects another access type.
		accessDetail.setCashAccessType(CashAccessType.WITHDRAWAL);

		TransactionKey transactionKey = new TransactionKey();
		// The caller's reference id is the only field set on the key.
		transactionKey.setLorvolorTransactionRefId(cashAccessRequest.getTransactionRefId());

		CashTransaction cashTransaction = new CashTransaction();
		cashTransaction.setCashAccessDetail(accessDetail);
		cashTransaction.setTransactionKey(transactionKey);

		// Nothing is returned here; the result arrives later through one of the listener methods
		// below.
		service.submitATMCashAmount(cashTransaction);
	}

	@Override
	public void onATMCashServiceError(LorvolorException error) {

		// State is set before handleResponse so that the state seen by createMFResponse matches
		// this payload.
		state = ResponseState.ERROR;
		handleResponse(error);
	}

	@Override
	public void onSubmitATMCashAmountSuccess(CashTransactionResult result) {

		// SUCCESS pairs with a CashTransactionResult, the type that the SUCCESS branch of
		// createMFResponse casts to.
		state = ResponseState.SUCCESS;
		handleResponse(result);
	}
}
