/*
 * Carries one transaction reference ID, read from the "transactionRefId" key of a KrollDict, under
 * the name "RetrieveReceiptById" by default.
 */
package com.elravan.lorvolor.model.request.receipt;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveReceiptByIdRequest extends Request {

	private static final String RETRIEVE_RECEIPT_BY_ID_REQUEST_NAME = 
			RetrieveReceiptByIdRequest.class.getSimpleName()
			.replace("Request", "");
	private String lorvolorTransactionRefId;

	public RetrieveReceiptByIdRequest(String requestName) {
		super(requestName);
	}
	
	public RetrieveReceiptByIdRequest() {
		super(RETRIEVE_RECEIPT_BY_ID_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// The dictionary key is "transactionRefId" while the field and accessors add the lorvolor
		// prefix; a missing key stores null.
		this.lorvolorTransactionRefId = (String) dict.get("transactionRefId");
	}

	public String getLorvolorTransactionRefId() {
		return lorvolorTransactionRefId;
	}

	public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
		this.lorvolorTransactionRefId = lorvolorTransactionRefId;
	}
}
