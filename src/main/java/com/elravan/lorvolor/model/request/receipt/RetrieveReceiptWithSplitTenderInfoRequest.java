/*
 * Carries a single transaction reference ID for a receipt lookup with split tender info, read from
 * the "transactionRefId" key of a KrollDict.
 */
package com.elravan.lorvolor.model.request.receipt;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveReceiptWithSplitTenderInfoRequest extends Request {

	/**
	 * Evaluates to "RetrieveReceiptWithSplitTenderInfo"; the no-argument constructor passes it to
	 * the superclass.
	 */
	private static final String RETRIEVE_RECEIPT_WITH_SPLIT_TENDER_INFO_REQUEST_NAME = RetrieveReceiptWithSplitTenderInfoRequest.class
			.getSimpleName().replace("Request", "");
	private String lorvolorTransactionRefId;

	public RetrieveReceiptWithSplitTenderInfoRequest(String requestName) {
		super(requestName);
	}
	
	public RetrieveReceiptWithSplitTenderInfoRequest() {
		super(RETRIEVE_RECEIPT_WITH_SPLIT_TENDER_INFO_REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dict) {
		// A missing key stores null, and a non-String value fails the cast with
		// ClassCastException.
		this.lorvolorTransactionRefId = (String) dict.get("transactionRefId");
	}

	public String getLorvolorTransactionRefId() {
		return lorvolorTransactionRefId;
	}

	public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
		this.lorvolorTransactionRefId = lorvolorTransactionRefId;
	}
}
