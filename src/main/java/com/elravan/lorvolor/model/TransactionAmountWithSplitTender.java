/*
 * Holds the money totals of a split-tender transaction as doubles, plus a currency code, and
 * converts them with Utils.serializeObject. Each total is set on its own. Nothing here adds up
 * sale, tax, tip or discount amounts, or checks totalAmountDue against totalAmountPaid.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class TransactionAmountWithSplitTender implements ISerialize{
	/**
	 * Every amount is a primitive double, so a value never set reads 0.0 and cannot be told apart
	 * from an explicit zero. No rounding is applied to what is stored.
	 */
	private double amount;
	/**
	 * Only a label; no amount is converted or scaled by it.
	 */
	private String currencyCode;
	private double saleAmount;
	private double taxAmount;
	private double totalAmountDue;	
	private double totalAmountPaid;
	private double totalTipAmount;
	
	private double totalOfferDiscountAmount;
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(TransactionAmountWithSplitTender.class, this);
	}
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
