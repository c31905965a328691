/*
 * Gathers the identifiers for a refund as plain strings: the merchant transaction reference, the
 * merchant URI, a reference id, a receipt id, a separate refund reference id and a checkout token
 * value. Jackson binds it with unknown properties ignored. Nothing here validates the values, and
 * every field stays null until its setter runs.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing refund Request Object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundRequest {

	/**
	 * Jackson takes property names from the accessors, so this property is read and written as
	 * merchantURI, spelled differently from the merchantUri property of Receipt.
	 */
	private String merchantTransactionRefId;
	private String merchantURI;
	private String lorvolorRefId;
	private String receiptId;
	/**
	 * This is a separate reference from lorvolorRefId. Both are plain strings, so a mix-up between
	 * the two setters is not caught.
	 */
	private String refundLorvolorRefId;
	private String checkoutTokenValue;

	public String getMerchantTransactionRefId() {
		return merchantTransactionRefId;
	}

	public void setMerchantTransactionRefId(String value) {
		this.merchantTransactionRefId = value;
	}

	public String getMerchantURI() {
		return merchantURI;
	}

	public void setMerchantURI(String value) {
		this.merchantURI = value;
	}

	public String getLorvolorRefId() {
		return lorvolorRefId;
	}

	public void setLorvolorRefId(String value) {
		this.lorvolorRefId = value;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String value) {
		this.receiptId = value;
	}

	public String getCheckoutTokenValue() {
		return checkoutTokenValue;
	}

	public void setCheckoutTokenValue(final String checkoutTokenValue) {
		this.checkoutTokenValue = checkoutTokenValue;
	}

    public String getRefundLorvolorRefId() {
        return refundLorvolorRefId;
    }

    public void setRefundLorvolorRefId(String refundLorvolorRefId) {
        this.refundLorvolorRefId = refundLorvolorRefId;
    }
}
