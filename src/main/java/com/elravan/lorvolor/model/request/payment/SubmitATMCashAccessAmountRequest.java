/*
 * Collects a transaction reference, an account URI and an amount for an ATM cash access
 * submission, reading them from a KrollDict; the amount is kept as a double.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class SubmitATMCashAccessAmountRequest extends Request {

	private static final String REQUEST_NAME = SubmitATMCashAccessAmountRequest.class.getSimpleName().replace("Request", "");
	private String transactionRefId;
	private String accountUri;
	private double amount;
	
	public SubmitATMCashAccessAmountRequest(String requestName) {
		super(requestName);
	}

	public SubmitATMCashAccessAmountRequest() {
		super(REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		this.transactionRefId = (String) dict.get("transactionRefId");
		this.accountUri = (String) dict.get("accountUri");
		// Going through toString lets the amount arrive as any number or numeric string: Integer
		// 20 becomes 20.0, and "12.50" becomes 12.5. A missing key throws NullPointerException,
		// and non-numeric text throws NumberFormatException.
		this.amount = Double.parseDouble(dict.get("amount").toString());
	}

	public String getTransactionRefId() {
		return transactionRefId;
	}
	
	public String getAccountUri() {
		return accountUri;
	}
	
	public double getAmount() {
		return amount;
	}
	
	public void setTransactionRefId(String transactionRefId) {
		this.transactionRefId = transactionRefId;
	}
	
	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}
	
	public void setAmount(double amount) {
		this.amount = amount;
	}
}
