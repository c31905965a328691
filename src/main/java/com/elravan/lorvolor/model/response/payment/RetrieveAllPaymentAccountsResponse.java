/*
 * Holds the list of payment accounts from a retrieve-all call and serializes it with
 * Utils.serializeObject2. A main method builds one sample account with nested additional data and
 * prints its serialized form.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.AdditionalData;
import com.elravan.lorvolor.model.AdditionalDataValidation;
import com.elravan.lorvolor.model.response.Response;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAllPaymentAccountsResponse extends Response {

	/**
	 * Evaluates to "RetrieveAllPaymentAccounts", used by the no-argument constructor.
	 */
	private static final String RETRIEVE_PAYMENT_ACCOUNTS_RESPONSE_NAME = RetrieveAllPaymentAccountsResponse.class.getSimpleName().replace("Response", "");
	
	private List<Account> paymentAccounts;

	public RetrieveAllPaymentAccountsResponse(String name) {
		super(name);
	}
	
	public RetrieveAllPaymentAccountsResponse() {
		super(RETRIEVE_PAYMENT_ACCOUNTS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveAllPaymentAccountsResponse.class, this);
	}

	public List<Account> getPaymentAccounts() {
		return paymentAccounts;
	}

	public void setPaymentAccounts(List<Account> paymentAccounts) {
		this.paymentAccounts = paymentAccounts;
	}

	/**
	 * Builds a nested sample: a validation inside additional data, inside an account, inside the
	 * response. The printed output therefore includes lists held within objects at several levels.
	 */
	public static final void main(String[] args) {
		// Length bounds of 3 to 8 and a regex form the innermost level of the sample.
		AdditionalDataValidation dValidation = new AdditionalDataValidation();
		dValidation.setMaxLength(8);
		dValidation.setMinLength(3);
		dValidation.setRegex("abc");
	
		List<AdditionalDataValidation> addList = new ArrayList<AdditionalDataValidation>();
		addList.add(dValidation);
		
		AdditionalData addData = new AdditionalData();
		addData.setDataGroup("Chaos group");
		addData.setDataType("type1");
		addData.setKey("State");
		addData.setValue("Value");
		addData.setAdditionalDataValidations(addList);
		
		List<AdditionalData> addDataList = new ArrayList<AdditionalData>();
		addDataList.add(addData);
		
		
		// Only the balance, the as-of date and the additional data are set; other Account fields
		// are left as the constructor sets them.
		Account mfAccount = new Account();
		mfAccount.setAvailableBalance(2.3D);
		mfAccount.setBalanceAsOfDate("222.33");
		mfAccount.setAdditionalData(addDataList);
		
		List<Account> accountList = new ArrayList<Account>();
		accountList.add(mfAccount);
		
		RetrieveAllPaymentAccountsResponse response = new RetrieveAllPaymentAccountsResponse();
		response.setPaymentAccounts(accountList);
		// Calls serialize, then toString on the returned KrollDict, and prints the result to
		// standard output.
		String outputStr = response.serialize().toString();
		System.out.println("Output: " + outputStr);
	}
}
