/*
 * Turns the paymentAccounts array of a Kroll dictionary into a list of Account objects, one per
 * array element, in array order. Each element is a map: its nested accountIdentifier and
 * additionalData maps and its top-level keys are copied into the Account through setters.
 * ApplyDiscountsForPaymentAccountsRequest reuses this parsing, so any change to the expected keys
 * affects both requests.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.AccountIdentifier;
import com.elravan.lorvolor.model.AdditionalData;
import com.elravan.lorvolor.model.Address;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.appcelerator.kroll.KrollDict;

public class ClearDiscountsForPaymentAccountsRequest extends Request {
	/**
	 * The simple class name without "Request", so the default name is
	 * "ClearDiscountsForPaymentAccounts".
	 */
	private static final String CLEAR_DISCOUNTS_FOR_PAYMENT_ACCOUNTS_REQUEST_NAME = ClearDiscountsForPaymentAccountsRequest.class.getSimpleName().replace("Request", "");
	
	/**
	 * Replaced by a new list on each unserialize call, so after parsing it is an empty list rather
	 * than null when no accounts were sent.
	 */
	private List<Account> paymentAccounts;
	
	public ClearDiscountsForPaymentAccountsRequest(String name) {
		super(name);
	}

	public ClearDiscountsForPaymentAccountsRequest() {
		super(CLEAR_DISCOUNTS_FOR_PAYMENT_ACCOUNTS_REQUEST_NAME);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void unserialize(KrollDict dict) {
		// The array arrives as Object[], and each element is expected to be a HashMap.
		Object[] accountArrayDict = (Object[]) dict.get("paymentAccounts");
		paymentAccounts = new ArrayList<Account>();
		// A missing or zero-length array leaves paymentAccounts as the empty list created just
		// above.
		if (accountArrayDict != null && accountArrayDict.length>0) {
    		for (int i = 0; i < accountArrayDict.length; i++) {
    			HashMap<String, Object> subDict = (HashMap<String, Object>)accountArrayDict[i];
    			
    			Account mfAccount = new Account();
    			
    			// accountIdentifier must be present, because its accountUri and accountTypeUri are
    			// read without a null check; a missing map throws NullPointerException.
    			HashMap<String, String> accIdentifierDict = (HashMap<String, String>)subDict.get("accountIdentifier");
    			String accountUri = accIdentifierDict.get("accountUri");
    			String paymentAccountTypeUri = accIdentifierDict.get("accountTypeUri");
    			
    			AccountIdentifier acctIdentifier = new AccountIdentifier();
    			acctIdentifier.setAccountUri(accountUri);
    			acctIdentifier.setPaymentAccountTypeUri(paymentAccountTypeUri);
    			
    			// Each key of additionalData becomes one AdditionalData entry, so
    			// {"a":"1","b":"2"} gives two entries. Their order follows the HashMap key set,
    			// not the order in which the keys were sent. The map must be present for keySet to
    			// be called.
    			List<AdditionalData> additionalDataList = new ArrayList<AdditionalData>();
    			HashMap<String, String> addDataDict = (HashMap<String, String>)subDict.get("additionalData");
    			Set<String> keySet = addDataDict.keySet();
    			for (String key : keySet) {
    				AdditionalData addData = new AdditionalData();
    				addData.setKey(key);
    				addData.setValue(addDataDict.get(key));
    				additionalDataList.add(addData);
    			}
    			
    			String networkTypeDescription = (String) subDict.get("paymentAccountNetworkTypeDescription");
    			String accountTypeDescription = (String) subDict.get("paymentAccountTypeDescription");
    			String networkTypeUri = (String) subDict.get("accountNetworkTypeUri");
    			String accountTypeUri = (String) subDict.get("accountTypeUri");
    			// These casts unbox directly, so each numeric and boolean key must be present with
    			// exactly this boxed type. A missing key throws NullPointerException, and an
    			// Integer sent under availableBalance, for example, throws ClassCastException.
    			double availableBalance = (Double) subDict.get("availableBalance");
    			double availableCredit = (Double) subDict.get("availableCredit");
    			double discountAmount = (Double) subDict.get("discountAmount");
    			int status = (Integer) subDict.get("status");
    			int supportedPaymentType = (Integer) subDict.get("supportedPaymentType");
    			int paymentType = (Integer) subDict.get("paymentType");
    			boolean defaultAccount = (Boolean) subDict.get("defaultAccount");
    			boolean displayWarning = (Boolean) subDict.get("displayWarning");
    			boolean discountUpdated = (Boolean) subDict.get("discountUpdated");
    			String imageUri = (String) subDict.get("imageUri");
    			String balanceStatusMessage = (String) subDict.get("balanceStatusMessage");
    			String currencyUri = (String) subDict.get("currencyUri");
    			String displayName = (String) subDict.get("displayName");
    			String fiUri = (String) subDict.get("fiUri");
    			String maskedAccountNumber = (String) subDict.get("maskedAccountNumber");
    			String nickName = (String) subDict.get("nickName");
    			String statusDescription = (String) subDict.get("statusDescription");
    			String paymentTypeDescription = (String) subDict.get("paymentTypeDescription");
    			String supportedPaymentTypeDescription = (String) subDict.get("supportedPaymentTypeDescription");
    			String balanceAsOfDate = (String) subDict.get("balanceAsOfDate");
    			String holderName = (String) subDict.get("holderName");
    			
    			HashMap<String, String> billingAddressMap = (HashMap<String, String>)subDict.get("billingAddresses");
    			if (billingAddressMap != null && billingAddressMap.size()>0) {
    				Address address = new Address();
    				
    				String addressLine1 = billingAddressMap.get("addressLine1");
    				String addressLine2 = billingAddressMap.get("addressLine2");
    				String city = billingAddressMap.get("city");
    				String state = billingAddressMap.get("state");
    				String country = billingAddressMap.get("country");
    				String zipCode = billingAddressMap.get("zipCode");
    				address.setAddressLine1(addressLine1);
    				address.setAddressLine2(addressLine2);
    				address.setCity(city);
    				address.setCountry(country);
    				address.setState(state);
    				address.setZipCode(zipCode);
    			}
    			
    			String expirationDateString = (String) subDict.get("expirationDate");
    			if (expirationDateString != null && expirationDateString.length() >0) {
    				try {
						ApplicationConstants.formatter2.parse(expirationDateString);
					} catch (ParseException e) {
						e.printStackTrace();
					}
    			}
    			
    			// The identifier keeps the accountTypeUri from the nested accountIdentifier map,
    			// while the Account gets the top-level accountTypeUri key; the two are read
    			// separately and may differ.
    			mfAccount.setAdditionalData(additionalDataList);
    			mfAccount.setAccountIdentifier(acctIdentifier);
    			mfAccount.setPaymentAccountNetworkTypeDescription(networkTypeDescription);
    			mfAccount.setPaymentAccountNetworkTypeUri(networkTypeUri);
    			mfAccount.setPaymentAccountTypeDescription(accountTypeDescription);
    			mfAccount.setPaymentAccountTypeUri(accountTypeUri);
    			
    			mfAccount.setAvailableBalance(availableBalance);
    			mfAccount.setAvailableCredit(availableCredit);
    			
    			mfAccount.setDisplayWarning(displayWarning);
    			mfAccount.setBalanceAsOfDate(balanceAsOfDate);
    			
    			// Appended in array order, so index i of paymentAccounts matches element i of the
    			// incoming array.
    			paymentAccounts.add(mfAccount);
    		}
    	}
	}
	
	/*************** Getters and Setters ***************/

	public List<Account> getPaymentAccounts() {
		return paymentAccounts;
	}

	public void setPaymentAccounts(List<Account> paymentAccounts) {
		this.paymentAccounts = paymentAccounts;		
	}
}
