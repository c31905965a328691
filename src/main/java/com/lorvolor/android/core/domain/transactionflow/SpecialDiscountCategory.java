/*
 * Pairs a string discountKey with a sale amount and a tax amount under JSON keys a to c. Ticket
 * and TransactionAmountSummary each carry a list of these.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialDiscountCategory
{
    @JsonProperty("a")
    private String discountKey;

    /**
     * Absent amounts read as 0.0.
     */
    @JsonProperty("b")
    private double saleAmount;
    
    @JsonProperty("c")
    private double taxAmount;

	public String getDiscountKey() {
		return discountKey;
	}

	public void setDiscountKey(String discountKey) {
		this.discountKey = discountKey;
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
	
}
