/*
 * Holds one receipt as plain fields behind getters and setters, and turns it into a KrollDict by
 * handing Receipt.class and itself to Utils.serializeObject. Setters store what they are given
 * with no checks or parsing. Nulls pass through, and lists are kept by reference, so they are
 * shared with the caller. ReceiptWithSplitTender extends it and reads these fields through the
 * getters.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class Receipt implements ISerialize{
	/**
	 * Money values such as amount, paidAmount, tax, tipAmount and savingsDiscount are kept as
	 * text. Nothing here parses or checks them, so whatever format the caller supplies is what the
	 * object holds.
	 */
	private String amount;
	private String createdTime;
	private String merchantTransactionId;
	private String merchantUri;
	private String originalReceiptId;
	private String paidAmount;
	private String lorvolorReferenceId;
	private String receiptId;
	/**
	 * Kept as an int rather than a ReceiptType. It and receiptTypeAsString are set independently,
	 * and nothing here keeps the two in agreement. If never set, it reads 0.
	 */
	private int receiptType;
	private String savingsDiscount;
	private StoreLocation storeLocation;
	private String tax;
	private String tipAmount;
	/**
	 * setLineItems stores the caller's list itself, so later changes made through either reference
	 * show up in this receipt. The same holds for offers.
	 */
	private List<LineItem> lineItems;
	private List<Offer> offers;
	private String paymentAccountTypeUri;
	private String paymentAccountUri;
	private String receiptTypeAsString;
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getMerchantTransactionId() {
		return merchantTransactionId;
	}
	public void setMerchantTransactionId(String merchantTransactionId) {
		this.merchantTransactionId = merchantTransactionId;
	}
	public String getMerchantUri() {
		return merchantUri;
	}
	public void setMerchantUri(String merchantUri) {
		this.merchantUri = merchantUri;
	}
	public String getOriginalReceiptId() {
		return originalReceiptId;
	}
	public void setOriginalReceiptId(String originalReceiptId) {
		this.originalReceiptId = originalReceiptId;
	}
	public String getPaidAmount() {
		return paidAmount;
	}
	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}
	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}
	public void setLorvolorReferenceId(String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}
	public String getReceiptId() {
		return receiptId;
	}
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}
	
	public int getReceiptType()
	{
		return this.receiptType;
	}
	public void setReceiptType(int receiptType)
	{
		this.receiptType=receiptType;
	}
	
	public String getSavingsDiscount() {
		return savingsDiscount;
	}
	public void setSavingsDiscount(String savingsDiscount) {
		this.savingsDiscount = savingsDiscount;
	}
	public StoreLocation getStoreLocation() {
		return storeLocation;
	}
	public void setStoreLocation(StoreLocation storeLocation) {
		this.storeLocation = storeLocation;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getTipAmount() {
		return tipAmount;
	}
	public void setTipAmount(String tipAmount) {
		this.tipAmount = tipAmount;
	}
	public List<LineItem> getLineItems() {
		return lineItems;
	}
	public void setLineItems(List<LineItem> lineItems) {
		this.lineItems = lineItems;
	}
	public List<Offer> getOffers() {
		return offers;
	}
	public void setOffers(List<Offer> offers) {
		this.offers = offers;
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
	public String getReceiptTypeAsString() {
		return receiptTypeAsString;
	}
	public void setReceiptTypeAsString(String receiptTypeAsString) {
		this.receiptTypeAsString = receiptTypeAsString;
	}
	@Override
	public KrollDict serialize(){
		// Names Receipt.class explicitly rather than the runtime class. ReceiptWithSplitTender
		// overrides this method with its own.
		return Utils.serializeObject(Receipt.class, this);
	}
}
