/*
 * Request model that assembles a PaymentAccountData from a Kroll dictionary. It takes the account
 * type and network type URIs, and it turns a "metaData" map into a list of key/value
 * AdditionalData entries.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.AdditionalData;
import com.elravan.lorvolor.model.PaymentAccountData;
import com.elravan.lorvolor.model.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class AddPaymentAccountRequest extends Request {
	
	/**
	 * Resolves to "AddPaymentAccount", the type that the no-argument constructor passes on.
	 */
	private static final String ADD_PAYMENT_ACCOUNT_REQUEST_NAME = (AddPaymentAccountRequest.class.getSimpleName()).replace("Request", "");
	
	private PaymentAccountData paymentAccountData;

	public AddPaymentAccountRequest(String type) {
		super(type);
	}
	
	public AddPaymentAccountRequest() {
		super(ADD_PAYMENT_ACCOUNT_REQUEST_NAME);
	}
	
	

	@Override
	public void unserialize(KrollDict dictionary) {
		String accountTypeUri = (String)dictionary.get("accountTypeUri");
		// The network type is read from the key "accountNetworkTypeUri".
		String networkTypeUri = (String)dictionary.get("accountNetworkTypeUri");
		
		// The metaData entry must be a HashMap with String values, since each value is cast to
		// String.
		HashMap<String, Object> elementDict = (HashMap<String, Object>)dictionary.get("metaData");
		List<AdditionalData> additionalDataList = new ArrayList<AdditionalData>();
		
		// With absent or empty metaData, the account still gets an empty, non-null additional data
		// list. Entries follow the map's key iteration order, which a HashMap does not fix.
		if(elementDict!=null && elementDict.size() > 0) {
			for(String key : elementDict.keySet()) {
				String value = (String)elementDict.get(key);
				
				AdditionalData addData = new AdditionalData();
				addData.setKey(key);
				addData.setValue(value);
				additionalDataList.add(addData);		
			}
		}
		
		// A new PaymentAccountData is built on each call, replacing any object set through
		// setAccountData.
		this.paymentAccountData = new PaymentAccountData();
		this.paymentAccountData.setAccountTypeUri(accountTypeUri);
		this.paymentAccountData.setAccountNetworkTypeUri(networkTypeUri);
		this.paymentAccountData.setAdditionalData(additionalDataList);
		
	}

	public PaymentAccountData getAccountData() {
		return paymentAccountData;
	}

	public void setAccountData(PaymentAccountData paymentAccountData) {
		this.paymentAccountData = paymentAccountData;
	}

	
}
