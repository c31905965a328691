/*
 * Summarises a transaction's money: per-category special discounts plus sale, tax, transaction,
 * due, paid, tip and offer-discount totals. Every amount is a stored double under keys b to h,
 * with the category list under "a". No method here adds the amounts up or checks that due and paid
 * agree.
 */
package com.lorvolor.android.core.domain.transactionflow;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionAmountSummary
{
    /**
     * Uses the same SpecialDiscountCategory element type as Ticket's list, but under key "a" here
     * instead of "c". It is null when the key is absent.
     */
    @JsonProperty("a")
    private List<SpecialDiscountCategory> specialDiscountCategories;
    @JsonProperty("b")
    private double saleAmount;
    @JsonProperty("c")
    private double taxAmount;
    @JsonProperty("d")
    private double transactionAmount;
    /**
     * totalAmountDue and totalAmountPaid are set independently, so any balance is left to the
     * caller. For example, due 25.0 and paid 20.0 give a difference of 5.0 that no field here
     * holds.
     */
    @JsonProperty("e")
    private double totalAmountDue;
    @JsonProperty("f")
    private double totalAmountPaid;
    @JsonProperty("g")
    private double totalTipAmount;
    @JsonProperty("h")
    private double totalOfferDiscountAmount;

	public List<SpecialDiscountCategory> getSpecialDiscountCategories() {
		return specialDiscountCategories;
	}

	public void setSpecialDiscountCategories(
			List<SpecialDiscountCategory> specialDiscountCategories) {
		this.specialDiscountCategories = specialDiscountCategories;
	}

	public double getSaleAmount() {
		return saleAmount;
	}

	public void setSaleAmount(double saleAmount) {
		this.saleAmount = saleAmount;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public double getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(double transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public double getTotalAmountDue() {
		return totalAmountDue;
	}

	public void setTotalAmountDue(double totalAmountDue) {
		this.totalAmountDue = totalAmountDue;
	}

	public double getTotalAmountPaid() {
		return totalAmountPaid;
	}

	public void setTotalAmountPaid(double totalAmountPaid) {
		this.totalAmountPaid = totalAmountPaid;
	}

	public double getTotalTipAmount() {
		return totalTipAmount;
	}

	public void setTotalTipAmount(double totalTipAmount) {
		this.totalTipAmount = totalTipAmount;
	}

	public double getTotalOfferDiscountAmount() {
		return totalOfferDiscountAmount;
	}

	public void setTotalOfferDiscountAmount(double totalOfferDiscountAmount) {
		this.totalOfferDiscountAmount = totalOfferDiscountAmount;
	}    
}
