/*
 * Holds the data of one account as a bean of mostly nullable wrapper and string fields, filled
 * through setters and read back through getters. Only a few accessors do more than copy a field.
 * getDisplayName joins the nickname and the masked number with the SEPERATOR dots, and
 * getBalanceAsOfDate wraps the stored date string in a new PDDate. Two pairs of accessors share
 * one field each: getPaymentType with getSupportedPaymentType, and their description forms.
 * serialize hands the class and this object to Utils.serializeObject to build a KrollDict, and two
 * fields carry @JsonIgnore so Jackson leaves them out of its mapping.
 */
package com.elravan.lorvolor.model;

import android.graphics.Bitmap;

import com.elravan.lorvolor.common.Utils;
import com.lorvolor.android.core.domain.PDDate;

import org.appcelerator.kroll.KrollDict;
import org.codehaus.jackson.annotate.JsonIgnore;

public class PaymentAccount implements ISerialize {
	
	private String accountUri;
	private String nickname;
	private String maskedAccountNumber;
	private String financialInstitutionUri;
	/**
	 * The Integer and Double fields start as null and stay null until set, so unboxing a getter
	 * result into int or double without a null check throws NullPointerException.
	 */
	private Integer accountStatus;
	private String accountStatusDescription;
	private Integer paymentAccountType;
	private String paymentAccountTypeUri;
	private String accountImageUrl;
	private String accountImageModifiedDate;
	private String currencyUri;
	private Integer balanceUpdateStatusCode;
	private String balanceUpdateStatusMessage;
	/**
	 * Kept as the raw string passed to setBalanceAsOfDate; it becomes a PDDate only when
	 * getBalanceAsOfDate is called.
	 */
	private String balanceAsOfDate;
	/**
	 * Read and written through both getPaymentType/setPaymentType and
	 * getSupportedPaymentType/setSupportedPaymentType, so a write through either pair shows up in
	 * both.
	 */
	private Integer supportedPaymentType;
	/**
	 * Shared in the same way by getPaymentTypeDescription/setPaymentTypeDescription and
	 * getSupportedPaymentDescription/setSupportedPaymentDescription.
	 */
	private String supportedPaymentDescription;
	private Integer paymentAccountNetworkType;
	private String paymentAccountTypeDescription;
	private String paymentAccountNetworkTypeDescription;
	private String paymentAccountNetworkTypeUri;
	private Double availableBalance;
	private Double availableCredit;
	private Double discountAmount;
	/**
	 * Named with an is prefix, so its bean accessors are isDiscountAvailable and
	 * setDiscountAvailable. It starts as false rather than null, unlike the wrapper fields.
	 */
	private boolean isDiscountAvailable = false;
	@JsonIgnore
	private Bitmap paymentAccountImage;
	
	/**
	 * A primitive int, so it reads 0 until setBalanceRefreshServerErrorCode is called, and an
	 * unset value looks the same as an explicit 0.
	 */
	@JsonIgnore
	private int balanceRefreshServerErrorCode;
	
	public static final String SPACE = "       ";
	/**
	 * Placed between the nickname and the masked number by getDisplayName, for example "Travel"
	 * and "1234" become "Travel.....1234".
	 */
	public static final String SEPERATOR = ".....";
	private static final String COMPARE_TO = "compareTo";
	private static final String TO_LOWER_CASE = "toLowerCase";
	private AccountIdentifier accountIdentifier;
	
	/**
	 * @return the balanceRefreshServerErrorCode
	 */
	@JsonIgnore
	public int getBalanceRefreshServerErrorCode() {
		return balanceRefreshServerErrorCode;
	}



	/**
	 * @param balanceServerErrorCode the balanceRefreshServerErrorCode to set
	 */
	@JsonIgnore
	public void setBalanceRefreshServerErrorCode(int balanceServerErrorCode) {
		this.balanceRefreshServerErrorCode = balanceServerErrorCode;
	}

	
	
	/**
	 * @return the balanceAsOfDate
	 */
	public PDDate getBalanceAsOfDate() {
		// Builds a new PDDate from the stored string on every call, so each caller gets its own
		// object. What a null or badly formed string yields depends on the PDDate constructor.
		PDDate createdPDDate=new PDDate(this.balanceAsOfDate);
		return createdPDDate;
	}

	

	/**
	 * @param balanceAsOfDate the balanceAsOfDate to set
	 */
	public void setBalanceAsOfDate(String balanceAsOfDate) {
		this.balanceAsOfDate = balanceAsOfDate;
	}


	/**
	 * @return the accountURI
	 */
	public String getAccountUri() {
		return accountUri;
	}

	

	/**
	 * @param accountURI the accountURI to set
	 */
	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}
	
	/**
	 * @param nickname the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 
	 * @return the maskedAccountNumber
	 */
	public String getMaskedAccountNumber() {
		return maskedAccountNumber;
	}

	/**
	 * The display name is derived from the nickname and masked account number, so this does nothing.
	 * @param linkedAccountID
	 */
	public void setDisplayName(String linkedAccountID) {
	}
	
	public String getDisplayName() {
		// Both parts are non-null and non-empty, so the result is nickname, five dots, and masked
		// number.
		if ((nickname != null && !nickname.equals("")) && (maskedAccountNumber != null && !maskedAccountNumber.equals(""))) {
			return nickname + SEPERATOR + maskedAccountNumber;
		}else if((maskedAccountNumber != null && !maskedAccountNumber.equals(""))){
			return (nickname != null && !nickname.equals(""))?"":SEPERATOR + maskedAccountNumber;
		}
		// With no masked number, the nickname comes back unchanged, and it may itself be null or
		// empty, so callers must handle both.
		return nickname;
		
	}
	
	
	/**
	 * 
	 * @param maskedAccountNumber
	 */
	public void setMaskedAccountNumber(String maskedAccountNumber) {
		this.maskedAccountNumber = maskedAccountNumber;
	}
	/**
	 * @return the accountImageURL
	 */
	public String getAccountImageUrl() {
		return accountImageUrl;
	}

	/**
	 * @param accountImageURL the accountImageURL to set
	 */
	public void setAccountImageUrl(String accountImageUrl) {
		this.accountImageUrl = accountImageUrl;
	}

	/**
	 * @return the accountStatus
	 */
	public Integer getAccountStatus()
	{
		return accountStatus;
	}

	/**
	 * @param accountStatus
	 */
	public void setAccountStatus(Integer accountStatus)
	{
		this.accountStatus = accountStatus;
	}

	/**
	 * @return the accountStatusDescription
	 */
	public String getAccountStatusDescription()
	{
		return accountStatusDescription;
	}

	/**
	 * @param accountStatusDescription
	 */
	public void setAccountStatusDescription(String accountStatusDescription)
	{
		this.accountStatusDescription = accountStatusDescription;
	}

	
	
	public String getCurrencyUri()
	{
		return currencyUri;
	}

	
	public void setCurrencyUri(String currencyUri)
	{
		this.currencyUri = currencyUri;
	}



	
	public String getFinancialInstitutionUri()
	{
		return financialInstitutionUri;
	}



	
	public void setFinancialInstitutionUri(String financialInstitutionUri)
	{
		this.financialInstitutionUri = financialInstitutionUri;
	}



	/**
	 * @return the accountType
	 */
	
	public Integer getPaymentAccountType() {
		return paymentAccountType;
	}

	/**
	 * @param accountType the accountType to set
	 */
	
	public void setPaymentAccountType(Integer paymentAccountType) {
		this.paymentAccountType = paymentAccountType;
	}

	/**
	 * @return the accountTypeDescription
	 */
	public String getPaymentAccountTypeDescription() {
		return paymentAccountTypeDescription;
	}

	/**
	 * @param accountTypeDescription the accountTypeDescription to set
	 */
	
	public void setPaymentAccountTypeDescription(String paymentAccountTypeDescription) {
		this.paymentAccountTypeDescription = paymentAccountTypeDescription;
	}
	

	public String getAccountImageModifiedDate()
	{
		return accountImageModifiedDate;
	}



	

	public void setAccountImageModifiedDate(String accountImageModifiedDate)
	{
		this.accountImageModifiedDate = accountImageModifiedDate;
	}




	
	public Integer getBalanceUpdateStatusCode()
	{
		return balanceUpdateStatusCode;
	}



	
	public void setBalanceUpdateStatusCode(Integer balanceUpdateStatusCode)
	{
		this.balanceUpdateStatusCode = balanceUpdateStatusCode;
	}



	
	public String getBalanceUpdateStatusMessage()
	{
		return balanceUpdateStatusMessage;
	}



	
	public void setBalanceUpdateStatusMessage(String balanceUpdateStatusMessage)
	{
		this.balanceUpdateStatusMessage = balanceUpdateStatusMessage;
	}

	
	public Integer getPaymentType()
	{
		return supportedPaymentType;
	}

	
	public void setPaymentType(Integer supportedPaymentType)
	{
		this.supportedPaymentType = supportedPaymentType;
	}

	
	public String getPaymentTypeDescription()
	{
		return supportedPaymentDescription;
	}

	
	public void setPaymentTypeDescription(String supportedPaymentDescription)
	{
		this.supportedPaymentDescription = supportedPaymentDescription;
	}

	
	public Integer getPaymentAccountNetworkType()
	{
		return paymentAccountNetworkType;
	}

	
	public void setPaymentAccountNetworkType(Integer paymentAccountNetworkType)
	{
		this.paymentAccountNetworkType = paymentAccountNetworkType;
	}

	
	public String getPaymentAccountNetworkTypeDescription()
	{
		return paymentAccountNetworkTypeDescription;
	}

	
	public void setPaymentAccountNetworkTypeDescription(
			String paymentAccountNetworkTypeDescription)
	{
		this.paymentAccountNetworkTypeDescription = paymentAccountNetworkTypeDescription;
	}



	public Integer getSupportedPaymentType() {
		return supportedPaymentType;
	}



	public void setSupportedPaymentType(Integer supportedPaymentType) {
		this.supportedPaymentType = supportedPaymentType;
	}



	/**
	 * @return the supportedPaymentDescription
	 */
	public String getSupportedPaymentDescription() {
		return supportedPaymentDescription;
	}



	/**
	 * @param supportedPaymentDescription the supportedPaymentDescription to set
	 */
	public void setSupportedPaymentDescription(String supportedPaymentDescription) {
		this.supportedPaymentDescription = supportedPaymentDescription;
	}



	public boolean isDiscountAvailable() {
		return isDiscountAvailable;
	}



	public void setDiscountAvailable(boolean isDiscountAvailable) {
		this.isDiscountAvailable = isDiscountAvailable;
	}



	
	/**
	 * Held apart from isDiscountAvailable. The setters do not keep the two in step, so a null
	 * amount can sit beside a true flag.
	 */
	public Double getDiscountAmount() {
		return discountAmount;
	}



	
	public void setDiscountAmount(Double discountAmount) {
		this.discountAmount = discountAmount;
	}



	
	public Bitmap getPaymentAccountImage() {
		return paymentAccountImage;
	}



	
	public void setPaymentAccountImage(Bitmap paymentAccountImage) {
		this.paymentAccountImage = paymentAccountImage;
	}



	/**
	 * @return the availableBalance
	 */
	public Double getAvailableBalance() {
		return availableBalance;
	}



	/**
	 * @param availableBalance the availableBalance to set
	 */
	public void setAvailableBalance(Double availableBalance) {
		this.availableBalance = availableBalance;
	}



	/**
	 * @return the availableCredit
	 */
	public Double getAvailableCredit() {
		return availableCredit;
	}



	/**
	 * @param avaliableCredit the availableCredit to set
	 */
	public void setAvailableCredit(Double avaliableCredit) {
		this.availableCredit = avaliableCredit;
	}

	/**
	 * @return the paymentAccountTypeUri
	 */
	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}



	/**
	 * @param paymentAccountTypeUri the paymentAccountTypeUri to set
	 */
	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}



	/**
	 * @return the paymentAccountNetworkTypeUri
	 */
	public String getPaymentAccountNetworkTypeUri() {
		return paymentAccountNetworkTypeUri;
	}



	/**
	 * @param paymentAccountNetworkTypeUri the paymentAccountNetworkTypeUri to set
	 */
	public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

	/**
	 * @return the Account Identifier
	 */
	public AccountIdentifier getAccountIdentifier() {
		return accountIdentifier;
	}

	/**
	 * @param accountIndentifier the accountIdentifier to set.
	 */
	public void setAccountIdentifier(AccountIdentifier accountIndentifier) {
		this.accountIdentifier = accountIndentifier;
	}
	
	@Override
	public KrollDict serialize(){
		// Delegates to Utils.serializeObject with PaymentAccount.class and this instance, and
		// returns the KrollDict that helper builds.
		return Utils.serializeObject(PaymentAccount.class, this);
	}

}
