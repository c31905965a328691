/*
 * Models one line of a transaction: amount, unit price, count, category fields, description and a
 * subtype, keyed a to i for JSON with unknown keys skipped. Values are stored exactly as received,
 * and the class does no arithmetic between them.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.TransactionSubType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Item {

	/**
	 * Stored independently of unitPrice and itemCount, and nothing here recomputes it. For
	 * example, unitPrice 2.5 with itemCount "4" does not force amount to 10.0.
	 */
	@JsonProperty(value="a")
	private double amount;
	
	@JsonProperty(value="b")
	private String categoryCode;
	
	@JsonProperty(value="c")
	private String categoryDisplayName;
	
	@JsonProperty(value="d")
	private String categoryName;
	
	@JsonProperty(value="e")
	private String description;
	
	/**
	 * Held as a String, not a number, so callers must parse it before any arithmetic and handle
	 * text that is not numeric.
	 */
	@JsonProperty(value="f")
	private String itemCount;
	
	@JsonProperty(value="g")
	private double unitPrice;
	
	/**
	 * Free text stored alongside transactionSubType. The class does not tie this description to
	 * any particular subtype value.
	 */
	@JsonProperty(value="h")
	private String otherTransactionTypeDescription;
	
	@JsonProperty(value="i")
	private TransactionSubType transactionSubType;

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getItemCount() {
		return itemCount;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getOtherTransactionTypeDescription() {
		return otherTransactionTypeDescription;
	}

	public void setOtherTransactionTypeDescription(
			String otherTransactionTypeDescription) {
		this.otherTransactionTypeDescription = otherTransactionTypeDescription;
	}

	public TransactionSubType getTransactionSubType() {
		return transactionSubType;
	}

	public void setTransactionSubType(TransactionSubType transactionSubType) {
		this.transactionSubType = transactionSubType;
	}
	
}
