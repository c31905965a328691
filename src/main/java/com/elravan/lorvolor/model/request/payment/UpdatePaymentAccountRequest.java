/*
 * Builds a PaymentAccountData from a KrollDict: the "accountUri" value becomes its account URI,
 * and each entry of the "metaData" map becomes an AdditionalData key/value pair. Each unserialize
 * call replaces any object set earlier through setAccountData.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.AdditionalData;
import com.elravan.lorvolor.model.PaymentAccountData;
import com.elravan.lorvolor.model.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class UpdatePaymentAccountRequest extends Request {

	private static final String UPDATE_PAYMENT_ACCOUNT_REQUEST_NAME = UpdatePaymentAccountRequest.class.getSimpleName()
			.replace("Request", "");
	private PaymentAccountData paymentAccountData;

	public UpdatePaymentAccountRequest(String requestName) {
		super(requestName);
	}

	public UpdatePaymentAccountRequest() {
		super(UPDATE_PAYMENT_ACCOUNT_REQUEST_NAME);
	}

	public void unserialize(KrollDict dict) {
		String accountUri = (String) dict.get("accountUri");

		// The metadata must be a HashMap with String values; other types fail the casts with
		// ClassCastException.
		HashMap<String, Object> elementDict = (HashMap<String, Object>) dict
				.get("metaData");
		List<AdditionalData> additionalDataList = new ArrayList<AdditionalData>();
		// A null or empty map leaves an empty list, so this method never gives the account data a
		// null list. List order follows HashMap iteration, not the order in which the keys were
		// sent.
		if (elementDict != null && elementDict.size() > 0) {
			for (String key : elementDict.keySet()) {
				String value = (String) elementDict.get(key);
				AdditionalData addData = new AdditionalData();
				addData.setKey(key);
				addData.setValue(value);
				additionalDataList.add(addData);
			}
		}
		this.paymentAccountData = new PaymentAccountData();
		this.paymentAccountData.setAdditionalData(additionalDataList);
		this.paymentAccountData.setAccountURI(accountUri);
	}

	public PaymentAccountData getAccountData() {
		return paymentAccountData;
	}

	public void setAccountData(PaymentAccountData accountData) {
		this.paymentAccountData = accountData;
	}
}
