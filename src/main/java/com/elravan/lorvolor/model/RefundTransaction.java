/*
 * Records a refund as plain fields: amount, currency, reference ids, payment account URIs, status
 * and time. It converts them to a KrollDict through Utils.serializeObject. Unlike Receipt, the
 * amount is a double, and the status is held both as text and as an int code. Nothing here
 * validates, computes or links any of the values.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class RefundTransaction implements ISerialize{
	/**
	 * Unset, it reads 0.0. The value is stored exactly as given, with no rounding and no link to
	 * currencyCode.
	 */
	private double amount;
	private String currencyCode;
	private String lorvolorRefId;
	private String merchantUri;
	/**
	 * originalPaymentRefId and paymentRefId are distinct fields, and nothing here derives one from
	 * the other.
	 */
	private String originalPaymentRefId;
	private String paymentAccountNetworkUri;
	private String paymentAccountTypeUri;
	private String paymentAccountUri;
	private String paymentRefId;
	/**
	 * paymentStatus and paymentStatusCode are set separately, and nothing checks that they agree.
	 * An unset code reads 0, which cannot be told apart from a code explicitly set to 0.
	 */
	private String paymentStatus;
	private int paymentStatusCode;
	private String receiptId;
	/**
	 * Held as a string. No date parsing or time zone handling happens here.
	 */
	private String refundDateTime;
	
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public String getLorvolorRefId() {
		return lorvolorRefId;
	}
	public void setLorvolorRefId(String lorvolorRefId) {
		this.lorvolorRefId = lorvolorRefId;
	}
	public String getMerchantUri() {
		return merchantUri;
	}
	public void setMerchantUri(String merchantUri) {
		this.merchantUri = merchantUri;
	}
	public String getOriginalPaymentRefId() {
		return originalPaymentRefId;
	}
	public void setOriginalPaymentRefId(String originalPaymentRefId) {
		this.originalPaymentRefId = originalPaymentRefId;
	}
	public String getPaymentAccountNetworkUri() {
		return paymentAccountNetworkUri;
	}
	public void setPaymentAccountNetworkUri(String paymentAccountNetworkUri) {
		this.paymentAccountNetworkUri = paymentAccountNetworkUri;
	}
	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}
	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}
	public String getPaymentAccountUri() {
		return paymentAccountUri;
	}
	public void setPaymentAccountUri(String paymentAccountUri) {
		this.paymentAccountUri = paymentAccountUri;
	}
	public String getPaymentRefId() {
		return paymentRefId;
	}
	public void setPaymentRefId(String paymentRefId) {
		this.paymentRefId = paymentRefId;
	}
	public String getPaymentStatus() {
		return paymentStatus;
	}
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	public int getPaymentStatusCode() {
		return paymentStatusCode;
	}
	public void setPaymentStatusCode(int paymentStatusCode) {
		this.paymentStatusCode = paymentStatusCode;
	}
	public String getReceiptId() {
		return receiptId;
	}
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}
	public String getRefundDateTime() {
		return refundDateTime;
	}
	public void setRefundDateTime(String refundDateTime) {
		this.refundDateTime = refundDateTime;
	}
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RefundTransaction.class, this);
	}
}
