package com.lorvolor.android.core.domain;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing Returned Receipt
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnedReceipt {
	/**
	 * Amounts are kept as the strings received, with no parsing or rounding. Unlike Receipt, this
	 * class has no merchant URI, offers or receipt type.
	 */
	private String amount;
    private String paidAmount;
	private String createdTime;
	private String merchantTransactionId;
	private String originalReturnReceiptId;
	private String lorvolorReferenceId;
	private String receiptId;
	private String savingsDiscount;
	private String tax;
	/**
	 * Has no default and may stay null, unlike lineItems.
	 */
	private StoreLocation storeLocation;
    private List<LineItem> lineItems;
    
	/**
	 * Gets the value of the amount property.
	 * 
	 * @return
	 * 		possible object is
	 * 		{@link String }
	 * 
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * Gets the value of the createdTime property.
	 * 
	 * @return
	 * 		possible object is
	 * 		{@link String }
	 * 
	 */
	public String getCreatedTime() {
		// Returns the stored string as it is, while Receipt and Transaction wrap their created
		// time in a PDDate.
		return createdTime;
	}

	/**
	 * Gets the value of the merchantTransactionId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMerchantTransactionId() {
		return merchantTransactionId;
	}

	/**
	 * Gets the value of the originalReturnReceiptId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getOriginalReturnReceiptId() {
		return originalReturnReceiptId;
	}

	/**
	 * Gets the value of the lorvolorReferenceId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}

	/**
	 * Gets the value of the receiptId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReceiptId() {
		return receiptId;
	}

	/**
	 * Gets the value of the savingsDiscount property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSavingsDiscount() {
		return savingsDiscount;
	}

	/**
	 * Gets the value of the tax property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTax() {
		return tax;
	}

	/**
	 * Sets the value of the amount property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAmount(String value) {
		this.amount = value;
	}

	/**
	 * Sets the value of the createdTime property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCreatedTime(String value) {
		this.createdTime = value;
	}

	/**
	 * Sets the value of the merchantTransactionId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMerchantTransactionId(String value) {
		this.merchantTransactionId = value;
	}

	/**
	 * Sets the value of the originalReturnReceiptId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setOriginalReturnReceiptId(String value) {
		this.originalReturnReceiptId = value;
	}

	/**
	 * Sets the value of the lorvolorReferenceId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLorvolorReferenceId(String value) {
		this.lorvolorReferenceId = value;
	}

	/**
	 * Sets the value of the receiptId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReceiptId(String value) {
		this.receiptId = value;
	}

	/**
	 * Sets the value of the savingsDiscount property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSavingsDiscount(String value) {
		this.savingsDiscount = value;
	}

	/**
	 * Sets the value of the tax property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTax(String value) {
		this.tax = value;
	}

    /**
     * @return Gets the value of the lineItems property.
     */
    public List<LineItem> getLineItems() {
        // Stores an empty list on first read, so this never returns null. There is no setter for
        // lineItems, so items can only be added through the list this returns, and they are kept
        // in this object.
        if (lineItems == null) {
            lineItems = new LinkedList<LineItem>();
        }
        return lineItems;
    }

    /**
     * Gets the value of 'StoreLocation' property.
     *
     * @return StoreLocation
     */
    public StoreLocation getStoreLocation() {
        return storeLocation;
    }

    /**
     * Sets the value of the storeLocation property.
     *
     * @param value allowed object is {@link StoreLocation }
     */
    public void setStoreLocation(final StoreLocation value) {
        this.storeLocation = value;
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
    public void setPaidAmount(final String paidAmount) {
        // Accepts any string, including null. This value is not compared with amount anywhere
        // here.
        this.paidAmount = paidAmount;
    }

}
