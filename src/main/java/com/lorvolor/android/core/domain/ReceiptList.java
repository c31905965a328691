package com.lorvolor.android.core.domain;

import java.util.LinkedList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing List of receipts
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptList {

	/**
	 * Stays null until it is set or first read through getReceipts.
	 */
	private List<Receipt> receipts;

	/**
	 * Dates are kept as raw strings. No format or order between start and end is checked.
	 */
	private String endDate;
	private String merchantUri;
	/**
	 * The paging values are boxed Integers, so an absent value stays null rather than 0. Unboxing
	 * one without a null check throws NullPointerException.
	 */
	private Integer noOfRecords;
	private String startDate;
	private Integer startIndex;
	private Integer endIndex;

	/**
	 * Gets the value of the receipts property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getReceipts().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Receipt }
	 * 
	 * 
	 * @return
	 * The value of the receipts property.
	 */
	public List<Receipt> getReceipts() {
		// Stores the empty list, so later additions stay here. After setReceipts(null), the next
		// read creates a new empty list.
		if (receipts == null) {
			receipts = new LinkedList<Receipt>();
		}
		return receipts;
	}

	/**
	 * Gets the value of the endDate property.
	 * 
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * Gets the value of the merchantUri property.
	 * 
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getMerchantUri() {
		return merchantUri;
	}

	/**
	 * Gets the value of the noOfRecords property.
	 * 
	 * @return
	 * possible object is
	 * {@link Integer }
	 * 
	 */
	public Integer getNoOfRecords() {
		return noOfRecords;
	}

	/**
	 * Gets the value of the startDate property.
	 * 
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * Gets the value of the the startIndex property.
	 * 
	 * @return
	 * possible object is
	 * {@link Integer }
	 * 
	 */
	public Integer getStartIndex() {
		return startIndex;
	}

	/**
	 * Sets the value of the endDate property.
	 * 
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setEndDate(String value) {
		this.endDate = value;
	}

	/**
	 * Sets the value of the merchantUri property.
	 * 
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setMerchantUri(String value) {
		this.merchantUri = value;
	}

	/**
	 * Sets the value of the noOfRecords property.
	 * 
	 * @param value
	 * allowed object is
	 * {@link Integer }
	 * 
	 */
	public void setNoOfRecords(Integer value) {
		this.noOfRecords = value;
	}

	/**
	 * Sets the value of the startDate property.
	 * 
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setStartDate(String value) {
		this.startDate = value;
	}

	/**
	 * Sets the value of the startIndex property.
	 * 
	 * @param value
	 * allowed object is
	 * {@link Integer }
	 * 
	 */
	public void setStartIndex(Integer value) {
		this.startIndex = value;
	}

	/**
	 * Gets the value of the endIndex property.
	 * 
	 * @return
	 * possible object is
	 * {@link Integer }
	 * 
	 */
	public Integer getEndIndex() {
		return endIndex;
	}

	/**
	 * Sets the value of the endIndex property.
	 *
	 * @param endIndex
	 * allowed object is
	 * {@link Integer }
	 * 
	 */
	public void setEndIndex(Integer endIndex) {
		this.endIndex = endIndex;
	}

	/**
	 * Sets the value of the receipts property.
	 * 
	 * @param value
	 * allowed object is
	 * list of {@link Receipt }
	 * 
	 */
	public void setReceipts(final List<Receipt> value) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list are
		// visible here.
		this.receipts = value;
	}
}
