/*
 * Gathers what a single checkout carries into one object: merchant details, offers and discounts,
 * tender information, receipts, store location, amount and timestamps. It converts the whole
 * object to a KrollDict through Utils.serializeObject. Each setter stores the given value or
 * reference directly, with no validation. Collections and nested objects are therefore shared with
 * whoever set them, and unset fields stay null.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;

public class TransactionInformation implements ISerialize{
	private String cardSurfaceDiscountLabel;
	private String checkoutTokenType;
	private String customerUri;
	/**
	 * Keys and values are both strings. Nothing here defines the keys or parses the values, and
	 * the map passed in is kept as is, not copied.
	 */
	private Map<String, String> discountMap;
	/**
	 * Held as text and never parsed here; the same is true of transactionDateTime.
	 */
	private String merchantLogoLastUpdateDate;
	private String merchantLogoUrl;
	private String merchantName;
	private List<Offer> offers;
	/**
	 * lorvolorReferenceId and lorvolorTransactionRefId are separate fields, and nothing here keeps
	 * them equal.
	 */
	private String lorvolorReferenceId;
	/**
	 * The accessors for this list are named getPaymentTenderInformation and
	 * setPaymentTenderInformation, without the List suffix. Code that looks for
	 * getPaymentTenderInformationList will not find them.
	 */
	private List<PaymentTenderInformation> paymentTenderInformationList;
	/**
	 * A nested object kept by reference; this class neither builds nor fills it.
	 */
	private ReceiptCollection receiptCollection;
	/**
	 * Holds offer URIs as strings. Nothing here checks that each one matches an entry in offers.
	 */
	private List<String> selectedRedeemOfferUris;
	private StoreLocation storeLocation;
	private TransactionAmount transactionAmount;
	private String transactionDateTime;
	private String lorvolorTransactionRefId;
	public String getCardSurfaceDiscountLabel() {
		return cardSurfaceDiscountLabel;
	}
	public void setCardSurfaceDiscountLabel(String cardSurfaceDiscountLabel) {
		this.cardSurfaceDiscountLabel = cardSurfaceDiscountLabel;
	}
	public String getCheckoutTokenType() {
		return checkoutTokenType;
	}
	public void setCheckoutTokenType(String checkoutTokenType) {
		this.checkoutTokenType = checkoutTokenType;
	}
	public String getCustomerUri() {
		return customerUri;
	}
	public void setCustomerUri(String customerUri) {
		this.customerUri = customerUri;
	}
	public Map<String, String> getDiscountMap() {
		return discountMap;
	}
	public void setDiscountMap(Map<String, String> discountMap) {
		this.discountMap = discountMap;
	}
	public String getMerchantLogoLastUpdateDate() {
		return merchantLogoLastUpdateDate;
	}
	public void setMerchantLogoLastUpdateDate(String merchantLogoLastUpdatedDate) {
		this.merchantLogoLastUpdateDate = merchantLogoLastUpdatedDate;
	}
	public String getMerchantLogoUrl() {
		return merchantLogoUrl;
	}
	public void setMerchantLogoUrl(String merchantLogoUrl) {
		this.merchantLogoUrl = merchantLogoUrl;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public List<Offer> getOffers() {
		return offers;
	}
	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}
	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}
	public void setLorvolorReferenceId(String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}
	public List<PaymentTenderInformation> getPaymentTenderInformation() {
		return paymentTenderInformationList;
	}
	public void setPaymentTenderInformation(
			List<PaymentTenderInformation> paymentTenderInformationList) {
		this.paymentTenderInformationList = paymentTenderInformationList;
	}
	public ReceiptCollection getReceiptCollection() {
		return receiptCollection;
	}
	public void setReceiptCollection(ReceiptCollection receiptCollection) {
		this.receiptCollection = receiptCollection;
	}
	public List<String> getSelectedRedeemOfferUris() {
		return selectedRedeemOfferUris;
	}
	public void setSelectedRedeemOfferUris(List<String> selectedRedeemOfferUris) {
		this.selectedRedeemOfferUris = selectedRedeemOfferUris;
	}
	public StoreLocation getStoreLocation() {
		return storeLocation;
	}
	public void setStoreLocation(StoreLocation storeLocation) {
		this.storeLocation = storeLocation;
	}
	public TransactionAmount getTransactionAmount() {
		return transactionAmount;
	}
	public void setTransactionAmount(TransactionAmount transactionAmount) {
		this.transactionAmount = transactionAmount;
	}
	public String getTransactionDateTime() {
		return transactionDateTime;
	}
	public void setTransactionDateTime(String transactinoDateTime) {
		this.transactionDateTime = transactinoDateTime;
	}
	public String getLorvolorTransactionRefId() {
		return lorvolorTransactionRefId;
	}
	public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
		this.lorvolorTransactionRefId = lorvolorTransactionRefId;
	}
	
	@Override
	public KrollDict serialize(){
		// Nested objects and lists are passed along inside this object. How they are turned into
		// dictionary entries is left to Utils.serializeObject.
		return Utils.serializeObject(TransactionInformation.class, this);
	}
}
