/*
 * Extends a receipt with split-tender payment results, loyalty receipts and extra text fields. It
 * is built from an existing Receipt whose values are copied in through the setters. Its serialize
 * produces one KrollDict that holds both the base receipt entries and its own.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class ReceiptWithSplitTender extends Receipt implements ISerialize{
	
	/**
	 * Stored by reference through the setter and null until set, like the other lists declared
	 * here.
	 */
	private List<TransactionPaymentResultWithSplitTender> transactionPaymentResults;
	private List<LoyaltyReceipt> loyaltyReceipts;
	private String otherTransactionTypeDescription;
	private String transactionSubType;
	private String externalReceiptUrl;
	private String receiptText;
	
	/**
	 * Copies the base receipt's values field by field through getters and setters. The lists and
	 * the StoreLocation are shared with the source receipt, not duplicated. The six fields
	 * declared in this class start null and must be set afterwards. A null receipt throws
	 * NullPointerException on the first getter call.
	 */
	public ReceiptWithSplitTender(Receipt receipt){
		this.setAmount(receipt.getAmount());
		this.setCreatedTime(receipt.getCreatedTime());
		this.setLineItems(receipt.getLineItems());
		this.setMerchantTransactionId(receipt.getMerchantTransactionId());
		this.setMerchantUri(receipt.getMerchantUri());
		this.setOffers(receipt.getOffers());
		this.setOriginalReceiptId(receipt.getOriginalReceiptId());
		this.setPaidAmount(receipt.getPaidAmount());
		this.setLorvolorReferenceId(receipt.getLorvolorReferenceId());
		this.setReceiptId(receipt.getReceiptId());
		this.setReceiptType(receipt.getReceiptType());
		this.setSavingsDiscount(receipt.getSavingsDiscount());
		this.setStoreLocation(receipt.getStoreLocation());
		this.setTax(receipt.getTax());
		this.setTipAmount(receipt.getTipAmount());
		setReceiptTypeAsString(receipt.getReceiptTypeAsString());

	}
		
	public List<TransactionPaymentResultWithSplitTender> getTransactionPaymentResults() {
		return transactionPaymentResults;
	}
	public void setTransactionPaymentResults(
			List<TransactionPaymentResultWithSplitTender> transactionPaymentResults) {
		this.transactionPaymentResults = transactionPaymentResults;
	}
	public List<LoyaltyReceipt> getLoyaltyReceipts() {
		return loyaltyReceipts;
	}
	public void setLoyaltyReceipts(List<LoyaltyReceipt> loyaltyReceipts) {
		this.loyaltyReceipts = loyaltyReceipts;
	}
	public String getOtherTransactionTypeDescription() {
		return otherTransactionTypeDescription;
	}
	public void setOtherTransactionTypeDescription(
			String otherTransactionTypeDescription) {
		this.otherTransactionTypeDescription = otherTransactionTypeDescription;
	}
	public String getTransactionSubType() {
		return transactionSubType;
	}
	public void setTransactionSubType(String transactionSubType) {
		this.transactionSubType = transactionSubType;
	}
	public String getExternalReceiptUrl() {
		return externalReceiptUrl;
	}
	public void setExternalReceiptUrl(String externalReceiptUrl) {
		this.externalReceiptUrl = externalReceiptUrl;
	}
	public String getReceiptText() {
		return receiptText;
	}
	public void setReceiptText(String receiptText) {
		this.receiptText = receiptText;
	}
	
	@Override
	public KrollDict serialize() {
		// Serializes twice, once against each class, and then merges the results. putAll copies
		// the Receipt-class entries over the subclass ones, so for any key present in both, the
		// value from dict wins.
		KrollDict dict = Utils.serializeObject2(Receipt.class, this);
		KrollDict dict2 = Utils.serializeObject2(ReceiptWithSplitTender.class, this);
		dict2.putAll(dict);
		return dict2;
	}
}
