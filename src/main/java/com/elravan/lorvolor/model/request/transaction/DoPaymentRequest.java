/*
 * Converts a Kroll dictionary into one Payment holding the account URI, the transaction reference
 * id, the tip amount and an optional list of offer URIs. Each unserialize call builds a new
 * Payment.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.model.Payment;
import com.elravan.lorvolor.model.request.Request;

import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class DoPaymentRequest extends Request {
	/**
	 * The simple class name without "Request", so the default name is "DoPayment".
	 */
	private static final String DO_PAYMENT_REQUEST_NAME = DoPaymentRequest.class.getSimpleName().replace("Request", "");
	
	private Payment payment;
	
	public DoPaymentRequest(String name) {
		super(name);
	}

	public DoPaymentRequest() {
		super(DO_PAYMENT_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// The tip defaults to 0.0 when the key is missing or equals Integer 0. Any other Number is
		// converted, so Integer 5 becomes 5.0. A Double 0.0 is not equal to Integer 0, so it takes
		// the conversion path and still yields 0.0.
		Double tipAmount = 0.0;
		if (dict.get("tipAmount") != null && !dict.get("tipAmount").equals(0)) {
			tipAmount = ((Number) dict.get("tipAmount")).doubleValue();
		}
		String accountUri = (String) dict.get("accountUri");
		String lorvolorTransactionRefId = (String) dict.get("lorvolorTransactionRefId");
		// Stays null, not an empty list, when the offerUris key is absent.
		List<String> offerUris = null;
		if (dict.get("offerUris") != null) {
			Object[] uriArrObjs = (Object[]) dict.get("offerUris");
			// Copying into String[] throws ArrayStoreException if any element is not a String.
			// Arrays.asList then gives a fixed-size list backed by that copy.
			String[] uriArr = Arrays.copyOf(uriArrObjs, uriArrObjs.length, String[].class);
			offerUris = Arrays.asList(uriArr);
		}
		payment = new Payment();
		payment.setAccountUri(accountUri);
		payment.setLorvolorTransactionRefId(lorvolorTransactionRefId);
		payment.setTotalTipAmount(tipAmount);
		payment.setOfferUris(offerUris);
	}
	
	/*************** Getters and Setters ***************/
	
	public Payment getPayment() {
		return payment;
	}
	
	public void setPayment(Payment payment) {
		this.payment = payment;
	}
}
