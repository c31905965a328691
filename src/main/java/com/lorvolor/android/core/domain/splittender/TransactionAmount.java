/*
 * Holds the money figures of one transaction: the amount, sale, tax, due, paid, tip and offer
 * discount, plus a currency code. Every amount is a primitive double, so a key missing from the
 * payload leaves 0.0, which cannot be told apart from a real zero. Nothing here checks that the
 * totals add up.
 */
package com.lorvolor.android.core.domain.splittender;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionAmount {

    /**
     * Binary doubles hold cents inexactly; for example, 0.1 + 0.2 gives 0.30000000000000004. Round
     * or convert before comparing totals or showing them.
     */
    private double amount;
    /**
     * The only String field; it is not checked against any list of currencies.
     */
    private String currencyCode;
    private double saleAmount;
    private double taxAmount;
    private double totalAmountDue;
    private double totalAmountPaid;
    private double totalTipAmount;
    private double totalOfferDiscountAmount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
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
