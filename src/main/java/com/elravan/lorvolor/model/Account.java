/*
 * Holds one payment account's identifier, balances, type and network descriptions, state,
 * verification status and extra data, with JavaBean getters and setters. serialize hands the
 * object to Utils.serializeObject2, which reads each declared field through its getter and keys
 * the dict by field name. Because that walker calls serialize() on nested values,
 * accountIdentifier goes through AccountIdentifier's own serialize. Each additionalData element
 * goes through AdditionalData's merged form. The two boolean fields have only is-prefixed getters,
 * which the walker reaches through its fallback lookup.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class Account implements ISerialize {

	/**
	 * Serialized as a nested dict, or as a null entry when unset.
	 */
	private AccountIdentifier accountIdentifier;
	private String balanceAsOfDate;
	/**
	 * A primitive, so it is always present in the dict, as 0.0 when never set.
	 */
	private double availableBalance;
	private double availableCredit;
	/**
	 * Defaults to 0 and is always serialized, even when no error was recorded.
	 */
	private int balanceErrorCode;
	private String balanceErrorMessage;
	private String paymentAccountTypeDescription;
	private String paymentAccountTypeUri;
	private String paymentAccountNetworkTypeDescription;
	private String paymentAccountNetworkTypeUri;
	/**
	 * A null list and an empty list both serialize as an empty array, so consumers of the dict
	 * cannot tell them apart.
	 */
	private List<AdditionalData> additionalData;
	/**
	 * The serializer reads this through isDisplayWarning, because no get-prefixed accessor exists
	 * for it.
	 */
	private boolean displayWarning;
	private String paymentAccountState;
	private boolean balanceUpdates;
	private String accountVerificationStatus;

	public AccountIdentifier getAccountIdentifier() {
		return accountIdentifier;
	}

	public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

	public String getBalanceAsOfDate() {
		return balanceAsOfDate;
	}

	public void setBalanceAsOfDate(String balanceAsOfDate) {
		this.balanceAsOfDate = balanceAsOfDate;
	}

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

	public String getPaymentAccountTypeDescription() {
		return paymentAccountTypeDescription;
	}

	public void setPaymentAccountTypeDescription(
			String paymentAccountTypeDescription) {
		this.paymentAccountTypeDescription = paymentAccountTypeDescription;
	}

	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}

	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	public String getPaymentAccountNetworkTypeDescription() {
		return paymentAccountNetworkTypeDescription;
	}

	public void setPaymentAccountNetworkTypeDescription(
			String paymentAccountNetworkTypeDescription) {
		this.paymentAccountNetworkTypeDescription = paymentAccountNetworkTypeDescription;
	}

	public String getPaymentAccountNetworkTypeUri() {
		return paymentAccountNetworkTypeUri;
	}

	public void setPaymentAccountNetworkTypeUri(
			String paymentAccountNetworkTypeUri) {
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

	public List<AdditionalData> getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(List<AdditionalData> additionalData) {
		this.additionalData = additionalData;
	}

	public boolean isDisplayWarning() {
		return displayWarning;
	}

	public void setDisplayWarning(boolean displayWarning) {
		this.displayWarning = displayWarning;
	}

	public String getPaymentAccountState() {
		return paymentAccountState;
	}

	public void setPaymentAccountState(String paymentAccountState) {
		this.paymentAccountState = paymentAccountState;
	}

	public boolean isBalanceUpdates() {
		return balanceUpdates;
	}

	public void setBalanceUpdates(boolean balanceUpdates) {
		this.balanceUpdates = balanceUpdates;
	}

	public String getAccountVerificationStatus() {
		return accountVerificationStatus;
	}

	public void setAccountVerificationStatus(String accountVerificationStatus) {
		this.accountVerificationStatus = accountVerificationStatus;
	}

	/**
	 * Uses serializeObject2 rather than serializeObject, so nested AdditionalData items keep their
	 * inherited metadata fields in the output.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(Account.class, this);
	}

}
