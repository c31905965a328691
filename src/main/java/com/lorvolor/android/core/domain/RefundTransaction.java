/*
 * Describes a refund as it arrives in JSON: the currency, the merchant and account URIs, the
 * original and new payment references, a payment status as both text and an int code, the receipt
 * id, the amount and the refund time. Jackson fills it through the setters and skips unknown
 * properties. The refund time is kept as its raw string and becomes a PDDate only when it is read.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing Refund Transaction
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundTransaction {

	private String currencyCode;
	private String merchantURI;
	private String originalpaymentRefId;
	private String lorvolorRefId;
	private String paymentAccountNetworkUri;
	private String paymentAccountTypeUri;
	private String paymentAccountURI;
	private String paymentRefId;
	private String paymentStatus;
	/**
	 * Because this is a primitive int, it reads 0 when the JSON leaves it out, whereas the amount
	 * stays null in that case.
	 */
	private int paymentStatusCode;
	private String receiptId;
    private String refundDateTime;
    /**
     * Because this is a boxed Double, a missing amount stays null, and unboxing that null into a
     * double throws a NullPointerException.
     */
    private Double amount;

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String value) {
		this.currencyCode = value;
	}

	public String getMerchantURI() {
		return merchantURI;
	}

	public void setMerchantURI(String value) {
		this.merchantURI = value;
	}

	public String getOriginalpaymentRefId() {
		return originalpaymentRefId;
	}

	public void setOriginalpaymentRefId(String value) {
		this.originalpaymentRefId = value;
	}

	public String getLorvolorRefId() {
		return lorvolorRefId;
	}

	public void setLorvolorRefId(String value) {
		this.lorvolorRefId = value;
	}

	public String getPaymentAccountNetworkUri() {
		return paymentAccountNetworkUri;
	}

	public void setPaymentAccountNetworkUri(String value) {
		this.paymentAccountNetworkUri = value;
	}

	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}

	public void setPaymentAccountTypeUri(String value) {
		this.paymentAccountTypeUri = value;
	}

	public String getPaymentAccountURI() {
		return paymentAccountURI;
	}

	public void setPaymentAccountURI(String value) {
		this.paymentAccountURI = value;
	}

	public String getPaymentRefId() {
		return paymentRefId;
	}

	public void setPaymentRefId(String value) {
		this.paymentRefId = value;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String value) {
		this.paymentStatus = value;
	}

	public int getPaymentStatusCode() {
		return paymentStatusCode;
	}

	public void setPaymentStatusCode(int value) {
		this.paymentStatusCode = value;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String value) {
		this.receiptId = value;
	}

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double refundAmount) {
        this.amount = refundAmount;
    }


    /*
     * @return PDDate refund time
     */
    public PDDate getRefundDateTime() {
        // Builds a new PDDate from the stored string on every call, so changes to the returned
        // object are not written back and the field keeps its original text.
        final PDDate createdPDDate = new PDDate(refundDateTime);
        return createdPDDate ;
    }
    /**
     * Sets the value of the refundDateTime property.
     */
    public void setRefundDateTime(String refundDateTime) {
        this.refundDateTime = refundDateTime;
    }
}
