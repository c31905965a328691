/*
 * Holds a ReceiptCollection as the payload of a named response. The no-argument constructor
 * supplies a name derived from the class, and serialize builds the KrollDict through
 * Utils.serializeObject2 from whatever collection is held when it is called.
 */
package com.elravan.lorvolor.model.response.receipt;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.ReceiptCollection;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ReceiptListRetrievalResponse extends Response {

	/**
	 * Strips "Response" from the simple name, so the default name is "ReceiptListRetrieval".
	 */
	private static final String RETRIEVE_RETRIEVAL_RESPONSE_NAME = ReceiptListRetrievalResponse.class.getSimpleName()
			.replace("Response", "");

	private ReceiptCollection receiptCollection;

	public ReceiptListRetrievalResponse(String name) {
		super(name);
	}

	public ReceiptListRetrievalResponse() {
		super(RETRIEVE_RETRIEVAL_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(ReceiptListRetrievalResponse.class, this);
	}

	public ReceiptCollection getReceiptCollection() {
		return receiptCollection;
	}

	public void setReceiptCollection(ReceiptCollection receiptCollection) {
		this.receiptCollection = receiptCollection;
	}
}
