/*
 * Describes one item of a transaction as read from JSON: amount, unit price, count, category
 * details, description and sub type. Money values are kept as the strings received, and the
 * created time is stored as a string but returned wrapped in a PDDate. The getter and setter for
 * createdTime therefore take different types, unlike every other pair here.
 */
package com.lorvolor.android.core.domain;

import com.lorvolor.android.core.enums.transactionflow.TransactionSubType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LineItem {
    /**
     * Kept as the text received, so no rounding or parsing happens here; callers convert it
     * themselves.
     */
    private String amount;
    private String categoryCode;
    private String categoryDisplayName;
    private String categoryName;
    private String createdTime;
    private String description;
    /**
     * A boxed Integer, so a count missing from the input stays null rather than becoming zero;
     * unboxing it without a check throws NullPointerException.
     */
    private Integer itemCount;
    private String otherTransactionTypeDescription;
    private TransactionSubType transactionSubType;
    private String unitPrice;
    public String getCategoryCode() {
        return categoryCode;
    }
    public String getCategoryDisplayName() {
        return categoryDisplayName;
    }
    public String getCategoryName() {
        return categoryName;
    }
    /**
     * Builds a new PDDate from the stored string on every call, so changes to the returned object
     * never alter the string held by this item.
     */
    public PDDate getCreatedTime() {
        PDDate createdPDDate = new PDDate(createdTime);
        return createdPDDate;
    }
    public String getDescription() {
        return description;
    }
    public Integer getItemCount() {
        return itemCount;
    }
    public String getAmount() {
        return amount;
    }
    public String getUnitPrice() {
        return unitPrice;
    }
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
    public void setCategoryDisplayName(String categoryDisplayName) {
        this.categoryDisplayName = categoryDisplayName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
    public String getOtherTransactionTypeDescription() {
        return otherTransactionTypeDescription;
    }
    public void setOtherTransactionTypeDescription(String otherTransactionTypeDescription) {
        this.otherTransactionTypeDescription = otherTransactionTypeDescription;
    }
    public TransactionSubType getTransactionSubType() {
        return transactionSubType;
    }
    public void setTransactionSubType(TransactionSubType transactionSubType) {
        this.transactionSubType = transactionSubType;
    }
    
}
