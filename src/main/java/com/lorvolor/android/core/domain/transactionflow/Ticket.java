/*
 * Holds one ticket's data: line items, special discount categories, cashier, check and table
 * details, and several amounts. Every value is a plain field under one-letter keys a to r, which
 * here run in field order, and unknown keys are ignored on read. No method derives one amount from
 * another, so subTotal, amount, taxAmount and the discount figures agree only if the caller sets
 * them so.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.TicketType;
import com.lorvolor.android.core.enums.transactionflow.TransactionSubType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ticket {

	/**
	 * Uses the same Item type as Receipt, but this list is named lineItems and keyed "a", where
	 * Receipt uses "b".
	 */
	@JsonProperty("a")
	private List<Item> lineItems;

	@JsonProperty("b")
	private TicketType ticketType;

	/**
	 * Despite the singular name, this holds a list, written as a JSON array under "c".
	 */
	@JsonProperty("c")
	private List<SpecialDiscountCategory> specialDiscountCategory;

	@JsonProperty("d")
	private String cashierId;

	@JsonProperty("e")
	private String cashierName;

	/**
	 * Check and table numbers are strings, so values with leading zeros or letters keep their
	 * exact text.
	 */
	@JsonProperty("f")
	private String checkNumber;

	@JsonProperty("g")
	private String tableNumber;

	/**
	 * discountAmount and discountedAmount are separate fields under "h" and "i". Neither is
	 * computed from the other or from amount.
	 */
	@JsonProperty("h")
	private double discountAmount;

	@JsonProperty("i")
	private double discountedAmount;

	@JsonProperty("j")
	private String merchantTransactionRefId;

	@JsonProperty("k")
	private double taxAmount;

	/**
	 * originalAmountLessTaxes, amount and subTotal are independent doubles, and an absent key
	 * reads as 0.0.
	 */
	@JsonProperty("l")
	private double originalAmountLessTaxes;

	@JsonProperty("m")
	private double amount;

	@JsonProperty("n")
	private double subTotal;

	@JsonProperty("o")
	private String terminalId;

	/**
	 * A tip total for the whole ticket under "p". Nothing here sums it from the line items.
	 */
	@JsonProperty("p")
	private double totalTicketTipAmount;

	/**
	 * Paired with transactionSubType below, but no code here requires one to be set when the other
	 * is.
	 */
	@JsonProperty("q")
	private String otherTransactionTypeDescription;

	@JsonProperty("r")
	private TransactionSubType transactionSubType;

	/**
	 * Returns the stored list itself, so edits through it change this ticket.
	 */
	public List<Item> getLineItems() {
		return lineItems;
	}

	public void setLineItems(List<Item> lineItems) {
		this.lineItems = lineItems;
	}

	public TicketType getTicketType() {
		return ticketType;
	}

	public void setTicketType(TicketType ticketType) {
		this.ticketType = ticketType;
	}

	public List<SpecialDiscountCategory> getSpecialDiscountCategory() {
		return specialDiscountCategory;
	}

	public void setSpecialDiscountCategory(
			List<SpecialDiscountCategory> specialDiscountCategory) {
		this.specialDiscountCategory = specialDiscountCategory;
	}

	public String getCashierId() {
		return cashierId;
	}

	public void setCashierId(String cashierId) {
		this.cashierId = cashierId;
	}

	public String getCashierName() {
		return cashierName;
	}

	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getTableNumber() {
		return tableNumber;
	}

	public void setTableNumber(String tableNumber) {
		this.tableNumber = tableNumber;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public double getDiscountedAmount() {
		return discountedAmount;
	}

	public void setDiscountedAmount(double discountedAmount) {
		this.discountedAmount = discountedAmount;
	}

	public String getMerchantTransactionRefId() {
		return merchantTransactionRefId;
	}

	public void setMerchantTransactionRefId(String merchantTransactionRefId) {
		this.merchantTransactionRefId = merchantTransactionRefId;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public double getOriginalAmountLessTaxes() {
		return originalAmountLessTaxes;
	}

	public void setOriginalAmountLessTaxes(double originalAmountLessTaxes) {
		this.originalAmountLessTaxes = originalAmountLessTaxes;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(double subTotal) {
		this.subTotal = subTotal;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public double getTotalTicketTipAmount() {
		return totalTicketTipAmount;
	}

	public void setTotalTicketTipAmount(double totalTicketTipAmount) {
		this.totalTicketTipAmount = totalTicketTipAmount;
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
