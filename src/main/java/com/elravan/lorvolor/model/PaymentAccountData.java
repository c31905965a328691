/*
 * Holds an AccountBalance, verification and state strings, type and network descriptions with
 * their URIs, a list of AdditionalData entries, and two flags. All are set through plain setters
 * and turned into a KrollDict by Utils.serializeObject. No accessor computes anything: each getter
 * returns the stored value or reference.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class PaymentAccountData implements ISerialize {
	private AccountBalance accountBalance;
	private String accountVerificationStatus;
	private List<AdditionalData> additionalData;
	/**
	 * Declared as Boolean but set and read as a primitive boolean. It starts as false and the
	 * setter cannot pass null, so through these accessors the unboxing in isBalanceUpdates does
	 * not throw.
	 */
	private Boolean balanceUpdates = false;
	/**
	 * Follows the same pattern as balanceUpdates: a Boolean with primitive accessors, starting as
	 * false.
	 */
	private Boolean displayWarning = false;
	private String paymentAccountNetworkTypeDescription;
	private String accountNetworkTypeUri;
	/**
	 * A free-form String, not the PaymentAccountState enum from this package. Nothing here ties
	 * its text to that enum's constants.
	 */
	private String paymentAccountState;
	private String paymentAccountTypeDescription;
	private String accountTypeUri;
	/**
	 * Exposed as getAccountURI/setAccountURI, with capital URI, while the sibling fields
	 * accountTypeUri and accountNetworkTypeUri use Uri.
	 */
	private String accountURI;
	
	/**
	 * 
	 * @return AccountBalance
	 */
	public AccountBalance getAccountBalance()
	{
		return accountBalance;
	}
	
	/**
	 * 
	 * @param accountBalance
	 */
	public void setAccountBalance(AccountBalance accountBalance)
	{
		this.accountBalance = accountBalance;
	}
	
	
	/**
	 * 
	 * @return Account Verification Status
	 */
	public String getAccountVerificationStatus()
	{
		return accountVerificationStatus;
	}
	
	/**
	 * 
	 * @param accountVerificationStatus
	 */
	public void setAccountVerificationStatus(String accountVerificationStatus)
	{
		this.accountVerificationStatus = accountVerificationStatus;
	}
	
	/**
	 * 
	 * @return additional Data
	 */
	public List<AdditionalData> getAdditionalData()
	{
		return additionalData;
	}
	
	/**
	 * 
	 * @param additionalData
	 */
	public void setAdditionalData(List<AdditionalData> additionalData)
	{
		// Stores the caller's list reference rather than a copy, so later changes to that list are
		// seen through getAdditionalData.
		this.additionalData = additionalData;
	}
	
	/**
	 * 
	 * @return BalanceUpdates
	 */
	public boolean isBalanceUpdates()
	{
		return balanceUpdates;
	}
	
	/**
	 * 
	 * @param balanceUpdates
	 */
	public void setBalanceUpdates(boolean balanceUpdates)
	{
		this.balanceUpdates = balanceUpdates;
	}
	
	/**
	 * 
	 * @return DisplayWarning
	 */
	public boolean isDisplayWarning()
	{
		return displayWarning;
	}
	
	/**
	 * 
	 * @param displayWarning
	 */
	public void setDisplayWarning(boolean displayWarning)
	{
		this.displayWarning = displayWarning;
	}

	
	/**
	 * 
	 * @return PaymentAccountNetworkTypeDescription
	 */
	public String getPaymentAccountNetworkTypeDescription()
	{
		return paymentAccountNetworkTypeDescription;
	}

	
	/**
	 * 
	 * @param paymentAccountNetworkTypeDescription
	 */
	public void setPaymentAccountNetworkTypeDescription(
			String paymentAccountNetworkTypeDescription)
	{
		this.paymentAccountNetworkTypeDescription = paymentAccountNetworkTypeDescription;
	}

	
	/**
	 * 
	 * @return PaymentAccountNetworkTypeURI
	 */
	public String getAccountNetworkTypeUri()
	{
		return accountNetworkTypeUri;
	}

	
	/**
	 * 
	 * @param paymentAccountNetworkTypeUri
	 */
	public void setAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
	{
		this.accountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

	
	/**
	 * 
	 * @return PaymentAccountState
	 */
	public String getPaymentAccountState()
	{
		return paymentAccountState;
	}

	
	/**
	 * 
	 * @param paymentAccountState
	 */
	public void setPaymentAccountState(String paymentAccountState)
	{
		this.paymentAccountState = paymentAccountState;
	}

	
	/**
	 * 
	 * @return PaymentAccountTypeDescription
	 */
	public String getPaymentAccountTypeDescription()
	{
		return paymentAccountTypeDescription;
	}

	
	/**
	 * 
	 * @param paymentAccountTypeDescription
	 */
	public void setPaymentAccountTypeDescription(
			String paymentAccountTypeDescription)
	{
		this.paymentAccountTypeDescription = paymentAccountTypeDescription;
	}

	
	/**
	 * 
	 * @return AccountTypeUri
	 */
	public String getAccountTypeUri()
	{
		return accountTypeUri;
	}

	
	/**
	 * 
	 * @param paymentAccountTypeUri
	 */
	public void setAccountTypeUri(String paymentAccountTypeUri)
	{
		this.accountTypeUri = paymentAccountTypeUri;
	}
	
	/**
	 * 
	 * @return AccountURI
	 */
	public String getAccountURI()
	{
		return accountURI;
	}

	
	/**
	 * 
	 * @param paymentAccountUri
	 */
	public void setAccountURI(String paymentAccountUri)
	{
		this.accountURI = paymentAccountUri;
	}
	
	@Override
	public KrollDict serialize() {
		// Delegates to Utils.serializeObject with PaymentAccountData.class and this instance. The
		// nested AccountBalance and AdditionalData objects reach that helper only as fields of
		// this object.
		return Utils.serializeObject(PaymentAccountData.class, this);
	}
	

}
