/*
 * Turns a KrollDict into a PaymentAccountVerification holding an account URI and two amounts,
 * building a new verification object on every unserialize call.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.PaymentAccountVerification;
import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class VerifyPaymentAccountsRequest extends Request {

	private static final String VERIFY_PAYMENT_ACCOUNT_REQUEST_NAME = VerifyPaymentAccountsRequest.class.getSimpleName().replace(
			"Request", "");
	private PaymentAccountVerification paymentAccountVerification;

	public VerifyPaymentAccountsRequest(String requestName) {
		super(requestName);
	}

	public VerifyPaymentAccountsRequest() {
		super(VERIFY_PAYMENT_ACCOUNT_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		this.paymentAccountVerification = new PaymentAccountVerification();
		this.paymentAccountVerification.setAccountUri((String) dict.get("accountUri"));
		// The casts demand Double values: an Integer such as 1 fails with ClassCastException, so
		// both amounts must arrive as floating-point numbers.
		this.paymentAccountVerification.setFirstAmount((Double) dict.get("firstAmount"));
		this.paymentAccountVerification.setSecondAmount((Double) dict.get("secondAmount"));
	}

	public PaymentAccountVerification getAccountVerification() {
		return paymentAccountVerification;
	}

	public void setAccountVerification(
			PaymentAccountVerification paymentAccountVerification) {
		this.paymentAccountVerification = paymentAccountVerification;
	}
}
