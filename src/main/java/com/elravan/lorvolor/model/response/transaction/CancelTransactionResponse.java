/*
 * A response type for a cancelled transaction: its default name comes from the class name, and
 * serialize yields an empty dict.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

/**
 * A cancelled transaction carries no payload: serialize returns an empty dict.
 */
public class CancelTransactionResponse extends Response {
	/**
	 * getSimpleName gives "CancelTransactionResponse"; removing "Response" leaves
	 * "CancelTransaction" as the default name.
	 */
	private static final String CANCEL_TRANSACTION_RESPONSE_NAME = CancelTransactionResponse.class.getSimpleName().replace("Response", "");

	public CancelTransactionResponse(String name) {
		super(name);
	}

	public CancelTransactionResponse() {
		this(CANCEL_TRANSACTION_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return new KrollDict();
	}
}
