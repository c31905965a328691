/*
 * Records the outcome of one payment as plain fields: the amount paid, the time paid as a string,
 * two reference ids, and the URIs of the account, its type and its network. Each field has a
 * getter and setter, and serialize builds a KrollDict of them through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class PaymentResult implements ISerialize {
	
	/**
	 * A primitive double, so it reads 0.0 until set, and a zero payment looks the same as one
	 * never filled in. Being binary floating point, it cannot hold amounts like 0.1 exactly.
	 */
	private double paidAmount;
	/**
	 * Kept as the raw string; no parsing or format check happens here.
	 */
	private String paidTime;
	private String lorvolorReferenceId;
	private String paymentAccountNetworkTypeUri;
	private String paymentAccountTypeUri;
	private String paymentAccountUri;
	/**
	 * Set independently of lorvolorReferenceId, and nothing in this class links the two ids.
	 */
	private String paymentRefId;
	
	
	public double getPaidAmount() {
		return paidAmount;
	}
	
	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
	}
	
	public String getPaidTime() {
		return paidTime;
	}
	
	public void setPaidTime(String paidTime) {
		this.paidTime = paidTime;
	}
	
	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}
	
	public void setLorvolorReferenceId(String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}
	
	public String getPaymentAccountNetworkTypeUri() {
		return paymentAccountNetworkTypeUri;
	}
	
	/**
	 * 
	 * @param paymentAccountNetworkTypeUri
	 */
	public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}
	
	/**
	 * 
	 * @return PaymentAccountTypeUri
	 */
	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}
	
	/**
	 * 
	 * @param paymentAccountTypeUri
	 */
	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}
	
	/**
	 * 
	 * @return PaymentRefId
	 */
	public String getPaymentRefId()
	{
		return paymentRefId;
	}
	
	/**
	 * 
	 * @param paymentRefId
	 */
	public void setPaymentRefId(String paymentRefId)
	{
		this.paymentRefId = paymentRefId;
	}

	
	/**
	 * 
	 * @return PaymentAccountUri
	 */
	public String getPaymentAccountUri()
	{
		return paymentAccountUri;
	}

	
	/**
	 * 
	 * @param paymentAccountUri
	 */
	public void setPaymentAccountUri(String paymentAccountUri)
	{
		this.paymentAccountUri = paymentAccountUri;
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(PaymentResult.class, this);
	}
}
