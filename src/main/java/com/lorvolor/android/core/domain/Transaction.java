package com.lorvolor.android.core.domain;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing Transaction
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction {

	/**
	 * amount is a Double while paidAmount and the other money values are strings. A missing amount
	 * stays null.
	 */
	private Double amount;
	private String paidAmount;
	private String createdTime;
	private String merchantTransactionId;
	private String lorvolorReferenceId;
	private String savingsDiscount;
	private String tax;
	private String merchantUri;
	private StoreLocation storeLocation;
	private List<LineItem> lineItems;
	/**
	 * This is a free-form string. No set of allowed statuses is checked here.
	 */
	private String transactionStatus;
	/**
	 * This is a primitive int that reads as 0 when never set. No type codes are defined in this
	 * class.
	 */
	private int transactionType;

	/**
	 * Gets the value of the lineItems property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getLineItems().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LineItem }
	 * 
	 * 
	 */
	public List<LineItem> getLineItems() {
		// The empty list is stored, so it survives between calls. After setLineItems(null), the
		// next read creates a new empty list.
		if (lineItems == null) {
			lineItems = new LinkedList<LineItem>();
		}
		return lineItems;
	}

	/**
	 * get amount
	 * 
	 * @return Double amount
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * set Amount
	 * 
	 * @param amount
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * get PaidAmount
	 * 
	 * @return String paidAmount
	 */
	public String getPaidAmount() {
		return paidAmount;
	}

	/**
	 * set PaidAmount
	 * 
	 * @param paidAmount
	 */
	public void setPaidAmount(final String paidAmount) {
		this.paidAmount = paidAmount;
	}

	/**
	 * get CreatedTime
	 * 
	 * @return PDDate created time
	 */
	public PDDate getCreatedTime() {
		// Builds a new PDDate from the stored string on every call. The setter takes the raw
		// string, so the two types differ.
		final PDDate createdPDDate = new PDDate(createdTime);
		return createdPDDate ;
	}

	/**
	 * set Created Time
	 * 
	 * @param createdTime
	 */
	public void setCreatedTime(final String createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * get MerchantTransactionId
	 * 
	 * @return String MerchantTransactionId
	 */
	public String getMerchantTransactionId() {
		return merchantTransactionId;
	}

	/**
	 * set MerchantTransactionId
	 * 
	 * @param merchantTransactionId
	 */
	public void setMerchantTransactionId(final String merchantTransactionId) {
		this.merchantTransactionId = merchantTransactionId;
	}

	/**
	 * get LorvolorReferenceId
	 * 
	 * @return String LorvolorReferenceId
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
	 * get SavingsDiscount
	 * 
	 * @return String savingsDiscount
	 */
	public String getSavingsDiscount() {
		return savingsDiscount;
	}

	/**
	 * set Savings Discount
	 * 
	 * @param savingsDiscount
	 */
	public void setSavingsDiscount(final String savingsDiscount) {
		this.savingsDiscount = savingsDiscount;
	}

	/**
	 * get Tax
	 * 
	 * @return String tax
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
	 * get MerchantUri
	 * 
	 * @return String merchantUri
	 */
	public String getMerchantUri() {
		return merchantUri;
	}

	/**
	 * set MerchantUri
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
	 * set StoreLocation
	 * 
	 * @param storeLocation
	 */
	public void setStoreLocation(StoreLocation storeLocation) {
		this.storeLocation = storeLocation;
	}

	/**
	 * set list of line items
	 * 
	 * @param lineItems
	 */
	public void setLineItems(List<LineItem> lineItems) {
		// Keeps the caller's list itself rather than a copy. Passing null is allowed, and
		// getLineItems then supplies an empty list.
		this.lineItems = lineItems;
	}

	/**
	 * get TransactionStatus
	 * 
	 * @return String TransactionStatus
	 */
	public String getTransactionStatus() {
		return transactionStatus;
	}

	/**
	 * set TransactionStatus
	 * 
	 * @param transactionStatus
	 */
	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	/**
	 * get TransactionType
	 * 
	 * @return int TransactionType
	 */
	public int getTransactionType() {
		return transactionType;
	}

	/**
	 * set TransactionType
	 * 
	 * @param transactionType
	 */
	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

}
