/*
 * Reports the result of submitting an ATM cash access amount as a message string and a CashAccess
 * object, each set separately. It serializes through Utils.serializeObject instead of
 * serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.CashAccess;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class SubmitATMCashAccessAmountResponse extends Response {

	/**
	 * Evaluates to "SubmitATMCashAccessAmount", the default name passed to Response.
	 */
	private static final String RESPONSE_NAME = SubmitATMCashAccessAmountResponse.class.getSimpleName().replace("Response", "");
	
	private String cashAccessMessage;
	private CashAccess cashAccessResult;

	public SubmitATMCashAccessAmountResponse(String name) {
		super(name);
	}
	
	public SubmitATMCashAccessAmountResponse() {
		super(RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(SubmitATMCashAccessAmountResponse.class, this);
	}

	public CashAccess getCashAccessResult() {
		return cashAccessResult;
	}

	public String getCashAccessMessage() {
		return cashAccessMessage;
	}

	/**
	 * The two setters are independent, and either field stays null if its setter is never called.
	 */
	public void setCashAccessResult(CashAccess cashAccessResult) {
		this.cashAccessResult = cashAccessResult;
	}

	public void setCashAccessMessage(String cashAccessMessage) {
		this.cashAccessMessage = cashAccessMessage;
	}
		
}
