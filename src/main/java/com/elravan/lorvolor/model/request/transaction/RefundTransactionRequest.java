/*
 * Wraps one RefundRequest parsed from the refundRequest entry of a Kroll dictionary. The nested
 * map is wrapped in a KrollDict and passed to Utils.unserializeKrollDict, whose result is cast to
 * RefundRequest.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.RefundRequest;
import com.elravan.lorvolor.model.request.Request;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;

public class RefundTransactionRequest extends Request {
	/**
	 * The simple class name without "Request", so the default name is "RefundTransaction".
	 */
	private static final String REFUND_TRANSACTION_REQUEST_NAME = RefundTransactionRequest.class.getSimpleName().replace("Request", "");
	
	private RefundRequest refund;
	
	public RefundTransactionRequest(String name) {
		super(name);
	}	
	
	public RefundTransactionRequest() {
		super(REFUND_TRANSACTION_REQUEST_NAME);
	}
	
	@SuppressWarnings({ "unchecked" })
	@Override
	public void unserialize(KrollDict dict) {
		// The entry must be a HashMap; any other type makes this cast throw ClassCastException.
		HashMap<String, Object> refundMap = (HashMap<String, Object>)dict.get("refundRequest");
		KrollDict subDict = new KrollDict(refundMap);
		refund = (RefundRequest) Utils.unserializeKrollDict(subDict, RefundRequest.class);
	}

	/*************** Getters and Setters ***************/

	public RefundRequest getRefund() {
		return refund;
	}

	public void setRefund(RefundRequest refund) {
		this.refund = refund;
	}
}
