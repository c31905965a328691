/*
 * One receipt line kept almost entirely as strings, with only itemCount numeric, and serialized by
 * passing the class and this to Utils.serializeObject. Because amounts and prices are strings, no
 * arithmetic or rounding happens here; every value reaches the caller exactly as it was set.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * One line of a receipt. Amounts are text as the server sends them; createdTime is already formatted.
 */
public class LineItem implements ISerialize {
	/**
	 * Text, not a number; for example a line with itemCount 2 and unitPrice "2.50" is never
	 * checked against an amount of "5.00" anywhere in this class.
	 */
	private String amount;
	/**
	 * The three category strings are set independently; none is computed from another here.
	 */
	private String categoryCode;
	private String categoryDisplayName;
	private String categoryName;
	private String createdTime;
	private String description;
	private String unitPrice;
	/**
	 * Integer wrapper, so it is null when never set, where a primitive would read 0.
	 */
	private Integer itemCount;
	private String otherTransactionTypeDescription;
	private String transactionSubType;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(LineItem.class, this);
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryDisplayName() {
		return categoryDisplayName;
	}

	public void setCategoryDisplayName(String categoryDisplayName) {
		this.categoryDisplayName = categoryDisplayName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public String getOtherTransactionTypeDescription() {
		return otherTransactionTypeDescription;
	}

	public void setOtherTransactionTypeDescription(String otherTransactionTypeDescription) {
		this.otherTransactionTypeDescription = otherTransactionTypeDescription;
	}

	public String getTransactionSubType() {
		return transactionSubType;
	}

	public void setTransactionSubType(String transactionSubType) {
		this.transactionSubType = transactionSubType;
	}
}
