/*
 * Groups a payment account URI, a transaction id, a TransactionInformation object and a list of
 * Offer entries whose redemption failed. Each sits behind a plain getter and setter, and serialize
 * goes through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class PaymentTransaction implements ISerialize {
	
	private String paymentAccountUri;
	private String transactionId;
	private TransactionInformation transactionInformation;
	private List<Offer> redemptionFailedOffers;
	
	public String getPaymentAccountUri() {
		return paymentAccountUri;
	}
	
	public void setPaymentAccountUri(String accountUri) {
		this.paymentAccountUri = accountUri;
	}

	public String getTransactionId() {
		return transactionId;
	}
	
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
	public TransactionInformation getTransactionInformation() {
		return transactionInformation;
	}
	
	public void setTransactionInformation(
			TransactionInformation transactionInformation) {
		this.transactionInformation = transactionInformation;
	}
	
	public List<Offer> getRedemptionFailedOffers() {
		return redemptionFailedOffers;
	}
	
	/**
	 * Keeps the caller's list reference. A null list is stored as null, so code reading
	 * getRedemptionFailedOffers must check for it.
	 */
	public void setRedemptionFailedOffers(List<Offer> redemptionFailedOffers) {
		this.redemptionFailedOffers = redemptionFailedOffers;
	}
	
	@Override
	public KrollDict  serialize() {
		return Utils.serializeObject(PaymentTransaction.class, this);
	}
	

	
}
