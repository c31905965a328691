/*
 * Converts the "paymentAccounts" array of a Kroll dictionary into a list of Account objects, one
 * per element. Each element is a map. unserialize reads its nested "accountIdentifier" map into an
 * AccountIdentifier, its "additionalData" map into AdditionalData entries, and a run of scalar
 * entries, then copies these onto a new Account. The list is rebuilt on every call, so a list
 * passed to the setter beforehand is replaced.
 */
package com.elravan.lorvolor.model.request.payment;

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

import org.appcelerator.kroll.KrollDict;

public class RefreshPaymentAccountsRequest extends Request {

	private static final String REFRESH_PAYMENT_ACCOUNTS_REQUEST_NAME = (RefreshPaymentAccountsRequest.class.getSimpleName()).replace("Request", "");
	private List<Account> paymentAccountList;


	public RefreshPaymentAccountsRequest(String type) {
		super(type);
	}
	
	public RefreshPaymentAccountsRequest() {
		super(REFRESH_PAYMENT_ACCOUNTS_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dictionary) {
		// Each element must be a HashMap keyed by String, or the cast inside the loop throws.
		Object[] accountArrayDict = (Object[])dictionary.get("paymentAccounts");
		
		// The list is created before the null check, so a missing or empty array yields an empty
		// list rather than null.
		paymentAccountList = new ArrayList<Account>();
		
		if(accountArrayDict != null && accountArrayDict.length >  0) {
			for(int i=0; i< accountArrayDict .length; i++) {
				HashMap<String, Object> subDict = (HashMap<String, Object>)accountArrayDict[i];
				Account mfAccount = new Account();
				
				// This nested map must be present, or reading accountUri on the next line throws
				// NullPointerException. Its values must be Strings.
				HashMap<String, String> accIdentifierDict = (HashMap<String, String>)subDict.get("accountIdentifier");
				
				String accountUri = accIdentifierDict.get("accountUri");
				String paymentAccountTypeUri = accIdentifierDict.get("accountTypeUri");
				
				AccountIdentifier acctIdentifier = new AccountIdentifier();
				acctIdentifier.setAccountUri(accountUri);
				acctIdentifier.setPaymentAccountTypeUri(paymentAccountTypeUri);
				
				List<AdditionalData> additionalDataList = new ArrayList<AdditionalData>();
				
				// This map must also be present: a null map throws NullPointerException when the
				// loop asks for its key set. Entries are copied in the map's iteration order.
				HashMap<String, String> addDataDict = (HashMap<String, String>)subDict.get("additionalData");
				
				for(String key : addDataDict.keySet()) {
					AdditionalData addData = new AdditionalData();
					addData.setKey(key);
					addData.setValue(addDataDict.get(key));
					additionalDataList.add(addData);		
				}
				
				String networkTypeDescription = (String)subDict.get("paymentAccountNetworkTypeDescription");
				String accountTypeDescription = (String)subDict.get("paymentAccountTypeDescription");
				String networkTypeUri = (String)subDict.get("accountNetworkTypeUri");
				String accountTypeUri = (String)subDict.get("accountTypeUri");
				// These numeric and boolean entries are unboxed, so each must be present and of
				// exactly the boxed type cast to. A missing key throws NullPointerException. A
				// value of the wrong box type throws ClassCastException, for example
				// availableBalance sent as Integer 100 rather than Double 100.0. One bad account
				// aborts the whole unserialize call partway through.
				double availableBalance =  (Double)subDict.get("availableBalance");
				double availableCredit = (Double)subDict.get("availableCredit");
				double discount = (Double)subDict.get("discountAmount");
				int status = (Integer)subDict.get("status");
				int supportedPaymentType = (Integer)subDict.get("supportedPaymentType");
				int paymentType = (Integer)subDict.get("paymentType");
				boolean defaultAccount = (Boolean)subDict.get("defaultAccount");
				boolean displayWarning = (Boolean)subDict.get("displayWarning");
				boolean discountUpdated = (Boolean)subDict.get("discountUpdated");
				String imageUri = (String)subDict.get("imageUri");
				String balanceStatusMessage = (String)subDict.get("balanceStatusMessage");
				String currencyUri = (String)subDict.get("currencyUri");
				String displayName = (String)subDict.get("displayName");
				String fiUri = (String)subDict.get("fiUri");
				String maskedAccountNumber = (String)subDict.get("maskedAccountNumber");
				String nickName = (String)subDict.get("nickName");
				String statusDescription = (String)subDict.get("statusDescription");
				String paymentTypeDescription = (String)subDict.get("paymentTypeDescription");
				String supportedPaymentTypeDescription = (String)subDict.get("supportedPaymentTypeDescription");
				// Kept as the raw string and handed to the Account unparsed.
				String balanceAsOfDate = (String)subDict.get("balanceAsOfDate");
				String holderName = (String)subDict.get("holderName");
				
				HashMap<String, String> billingAddressMap = (HashMap<String, String>)subDict.get("billingAddresses");
				
				if(billingAddressMap!=null && billingAddressMap.size() > 0) {
					
					Address address = new Address();
					
					String addressLine1 = (String)billingAddressMap.get("addressLine1");
					String addressLine2 = (String)billingAddressMap.get("addressLine2");
					String city = (String)billingAddressMap.get("city");
					String state = (String)billingAddressMap.get("state");
					String country = (String)billingAddressMap.get("country");
					String zipCode = (String)billingAddressMap.get("zipCode");
					
					address.setAddressLine1(addressLine1);
					address.setAddressLine2(addressLine2);
					address.setCity(city);
					address.setCountry(country);
					address.setState(state);
					address.setZipCode(zipCode);
				}
				
				String expirationDateString = (String)subDict.get("expirationDate");
				if(expirationDateString != null && expirationDateString.length() > 0) {
					try {
						ApplicationConstants.formatter1.parse(expirationDateString);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
				// The Account receives the identifier, the additional data and the eight values
				// set below.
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
				
				// Accounts are appended in array order, so list index i matches element i of
				// "paymentAccounts".
				paymentAccountList.add(mfAccount);
			}
		}
		
	}

	public List<Account> getPaymentAccountsList() {
		return paymentAccountList;
	}
	public void setPaymentAccountsList(List<Account> paymentAccountsList) {
		this.paymentAccountList = paymentAccountsList;
	}
	

	

	

}
