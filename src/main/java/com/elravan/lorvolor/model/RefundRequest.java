/*
 * Carries the identifiers for a refund request as plain strings: checkout token, merchant
 * transaction id and URI, receipt id, and two separate reference ids. It turns them into a
 * KrollDict through Utils.serializeObject. Setters store values unchecked, and any field left
 * unset stays null.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class RefundRequest implements ISerialize{
	
	private String checkoutTokenValue;
	private String merchantTransactionRefId;
	private String merchantURI;
	private String lorvolorRefId;
	private String receiptId;
	/**
	 * Kept apart from lorvolorRefId. Nothing here ties the two together or requires either one to
	 * be set.
	 */
	private String refundLorvolorRefId;
	
	public String getCheckoutTokenValue() {
		return checkoutTokenValue;
	}
	public void setCheckoutTokenValue(String checkoutTokenValue) {
		this.checkoutTokenValue = checkoutTokenValue;
	}
	public String getMerchantTransactionRefId() {
		return merchantTransactionRefId;
	}
	public void setMerchantTransactionRefId(String merchantTransactionRefId) {
		this.merchantTransactionRefId = merchantTransactionRefId;
	}
	public String getMerchantURI() {
		return merchantURI;
	}
	public void setMerchantURI(String merchantURI) {
		this.merchantURI = merchantURI;
	}
	public String getLorvolorRefId() {
		return lorvolorRefId;
	}
	public void setLorvolorRefId(String lorvolorRefId) {
		this.lorvolorRefId = lorvolorRefId;
	}
	public String getReceiptId() {
		return receiptId;
	}
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}
	public String getRefundLorvolorRefId() {
		return refundLorvolorRefId;
	}
	public void setRefundLorvolorRefId(String refundLorvolorRefId) {
		this.refundLorvolorRefId = refundLorvolorRefId;
	}
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RefundRequest.class, this);
	}
}
