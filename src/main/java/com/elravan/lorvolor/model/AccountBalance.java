/*
 * Carries a balance snapshot for one payment account: available balance and credit, an as-of date
 * string, an error code and message, and the account URI. serialize runs Utils.serializeObject
 * over these declared fields. The doubles and the int therefore always appear as boxed numbers,
 * and unset strings appear as null entries.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class AccountBalance implements ISerialize {

private double availableBalance;
private double availableCredit;
private String balanceAsOfDate;
private int balanceErrorCode;
private String balanceErrorMessage;
private String paymentAccountUri;

public double getAvailableBalance() {
	return availableBalance;
}
public void setAvailableBalance(double availableBalance) {
	this.availableBalance = availableBalance;
}
public double getAvailableCredit() {
	return availableCredit;
}
public void setAvailableCredit(double availableCredit) {
	this.availableCredit = availableCredit;
}
public String getBalanceAsOfDate() {
	return balanceAsOfDate;
}
public void setBalanceAsOfDate(String balanceAsOfDate) {
	this.balanceAsOfDate = balanceAsOfDate;
}
public int getBalanceErrorCode() {
	return balanceErrorCode;
}
public void setBalanceErrorCode(int balanceErrorCode) {
	this.balanceErrorCode = balanceErrorCode;
}
public String getBalanceErrorMessage() {
	return balanceErrorMessage;
}
public void setBalanceErrorMessage(String balanceErrorMessage) {
	this.balanceErrorMessage = balanceErrorMessage;
}
public String getPaymentAccountUri() {
	return paymentAccountUri;
}
public void setPaymentAccountUri(String paymentAccountUri) {
	this.paymentAccountUri = paymentAccountUri;
}
/**
 * All fields are flat values, so choosing serializeObject over serializeObject2 makes no
 * difference to the output here.
 */
@Override
public KrollDict serialize() {
	return Utils.serializeObject(AccountBalance.class,this);
}

}
