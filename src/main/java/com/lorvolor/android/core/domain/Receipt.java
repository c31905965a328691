package com.lorvolor.android.core.domain;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing Receipt
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Receipt {
	/**
	 * These are the codes stored in receiptType. Their values are repeated as case labels in
	 * getReceiptTypeAsString, so change both together. A receipt whose type is never set reads as
	 * 0, a purchase.
	 */
	public static final int RECEIPT_TYPE_CASH_DEPOSIT = 3;
	public static final int RECEIPT_TYPE_CASH_WITHDRAWAL = 2;
	public static final int RECEIPT_TYPE_PURCHASE = 0;
	public static final int RECEIPT_TYPE_REFUND = 1;
	/**
	 * Amounts are kept as the strings received. Nothing here parses, rounds or totals them.
	 */
	private String amount;
	private String paidAmount;
	private String createdTime;
	private String merchantTransactionId;
	private String lorvolorReferenceId;
	private String receiptId;
	private String savingsDiscount;
	private String tax;
	private String merchantUri;
	private StoreLocation storeLocation;
	private List<LineItem> lineItems;
	private int receiptType;
	private String originalReceiptId;
	private String paymentAccountUri;
    private String paymentAccountTypeUri;
	private List<Offer> offers;
    private String tipAmount;

	/**
	 * Returns null for any code outside 0 to 3, so callers must check the result. Code 0 reads
	 * "Sale", not "Purchase".
	 */
	public String getReceiptTypeAsString() {
		String stringReceiptType = null;
		switch (this.receiptType) {
		case 0:
			stringReceiptType = "Sale";
			break;
		case 1:
			stringReceiptType = "Refund";
			break;
		case 2:
			stringReceiptType = "Cash Withdrawal";
			break;
		case 3:
			stringReceiptType="Cash Deposit";
		}
		return stringReceiptType;
	}

	/**
	 * get amount
	 * 
	 * @return String amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * set amount
	 * 
	 * @param amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * get paidAmount
	 * 
	 * @return String paidAmount
	 */
	public String getPaidAmount() {
		return paidAmount;
	}

	/**
	 * set paidAmount
	 * 
	 * @param paidAmount
	 */
	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	/**
	 * get created time
	 * 
	 * @return PDDate created time
	 */
	public PDDate getCreatedTime() {
		// Builds a new PDDate from the stored string on every call. The setter takes a string
		// while the getter returns a PDDate, so the two types differ.
		final PDDate createdPDDate = new PDDate(createdTime);
		return createdPDDate;
	}

	/**
	 * set created time
	 * 
	 * @param createdTime
	 */
	public void setCreatedTime(final String createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * get merchantTransactionId
	 * 
	 * @return String merchantTransactionId
	 */
	public String getMerchantTransactionId() {
		return merchantTransactionId;
	}

	/**
	 * set merchantTransactionId
	 * 
	 * @param merchantTransactionId
	 */
	public void setMerchantTransactionId(final String merchantTransactionId) {
		this.merchantTransactionId = merchantTransactionId;
	}

	/**
	 * get lorvolorReferenceId
	 * 
	 * @return String lorvolorReferenceId
	 */
	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}

	/**
	 * set LorvolorReferenceId
	 * 
	 * @param lorvolorReferenceId
	 */
	public void setLorvolorReferenceId(final String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}

	/**
	 * get receipt id
	 * 
	 * @return String Receipt id
	 */
	public String getReceiptId() {
		return receiptId;
	}

	/**
	 * set ReceiptId
	 * 
	 * @param receiptId
	 */
	public void setReceiptId(final String receiptId) {
		this.receiptId = receiptId;
	}

	/**
	 * get savingsDiscount
	 * 
	 * @return String savingsDiscount
	 */
	public String getSavingsDiscount() {
		return savingsDiscount;
	}

	/**
	 * set SavingsDiscount
	 * 
	 * @param savingsDiscount
	 */
	public void setSavingsDiscount(final String savingsDiscount) {
		this.savingsDiscount = savingsDiscount;
	}

	/**
	 * get tax
	 * 
	 * @return String TAX
	 */
	public String getTax() {
		return tax;
	}

	/**
	 * set tax
	 * 
	 * @param tax
	 */
	public void setTax(final String tax) {
		this.tax = tax;
	}

	/**
	 * get merchantUri
	 * 
	 * @return String Merchant Uri
	 */
	public String getMerchantUri() {
		return merchantUri;
	}

	/**
	 * set merchantUri
	 * 
	 * @param merchantUri
	 */
	public void setMerchantUri(final String merchantUri) {
		this.merchantUri = merchantUri;
	}

	/**
	 * get StoreLocation
	 * 
	 * @return StoreLocation
	 */
	public StoreLocation getStoreLocation() {
		return storeLocation;
	}

	/**
	 * set storeLocation
	 * 
	 * @param storeLocation
	 */
	public void setStoreLocation(final StoreLocation storeLocation) {
		this.storeLocation = storeLocation;
	}

	/**
	 * get list of line items
	 * 
	 * @return List of LineItem
	 */
	public List<LineItem> getLineItems() {
		// May return null, unlike getOffers. The list is the caller's own reference, so changes to
		// it show up here.
		return lineItems;
	}

	/**
	 * set lineItems
	 * 
	 * @param lineItems
	 */
	public void setLineItems(final List<LineItem> lineItems) {
		this.lineItems = lineItems;
	}

	/**
	 * get Receipt Type (0 = Sale, 1 = Refund, 2 = Cash Withdrawal, 3 = Cash Deposit)
	 * 
	 * @return int receipt type
	 */
	public int getReceiptType() {
		return receiptType;
	}

	/**
	 * set Receipt Type
	 * 
	 * @param receiptType
	 */
	public void setReceiptType(final int receiptType) {
		// Any int is accepted. A value other than the four RECEIPT_TYPE codes makes
		// getReceiptTypeAsString return null.
		this.receiptType = receiptType;
	}

	/**
	 * get OriginalReceiptId
	 * 
	 * @return String OriginalReceiptId
	 */
	public String getOriginalReceiptId() {
		return originalReceiptId;
	}

	/**
	 * set originalReceiptId
	 * 
	 * @param originalReceiptId
	 */
	public void setOriginalReceiptId(final String originalReceiptId) {
		this.originalReceiptId = originalReceiptId;
	}

	/**
	 * get PaymentAccountUri
	 * 
	 * @return String PaymentAccountUri
	 */
	public String getPaymentAccountUri() {
		return paymentAccountUri;
	}

	/**
	 * set paymentAccountUri
	 * 
	 * @param paymentAccountUri
	 */
	public void setPaymentAccountUri(final String paymentAccountUri) {
		this.paymentAccountUri = paymentAccountUri;
	}

    public String getPaymentAccountTypeUri() {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(final String paymentAccountTypeUri) {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    /**
     * Get offers of the receipt, creating an empty list when none are set
     *
     * @return Offers
     */
    public List<Offer> getOffers() {
        // Stores an empty list on first read, so this never returns null and items added to it
        // stay in the receipt. setOffers(null) resets this.
        if (offers == null) {
            offers = new LinkedList<Offer>();
        }
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }
    
    /**
     * get TipAmount
     *
     * @return String TipAmount
     */
    public String getTipAmount() {
        return tipAmount;
    }

    /**
     * set tip amount
     *
     * @param tipAmount
     */
    public void setTipAmount(final String tipAmount) {
        this.tipAmount = tipAmount;
    }
}
