/*
 * Holds a single Receipt as the payload of a named response, in the same shape as the receipt-list
 * response. serialize passes this class and instance to Utils.serializeObject2, so the helper
 * receives whichever receipt was last given to setReceipt.
 */
package com.elravan.lorvolor.model.response.receipt;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Receipt;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ReceiptRetrievalResponse extends Response {

	/**
	 * Removes "Response" from the simple name, so the default name is "ReceiptRetrieval".
	 */
	private static final String RECEIPT_RETRIEVAL_RESPONSE_NAME = ReceiptRetrievalResponse.class.getSimpleName().replace("Response", "");

	private Receipt receipt;

	/**
	 * Used when the caller needs a name other than the default.
	 */
	public ReceiptRetrievalResponse(String name) {
		super(name);
	}

	public ReceiptRetrievalResponse() {
		super(RECEIPT_RETRIEVAL_RESPONSE_NAME);

	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(ReceiptRetrievalResponse.class, this);
	}

	public Receipt getReceipt() {
		return receipt;
	}

	public void setReceipt(Receipt receipt) {
		this.receipt = receipt;
	}

}
