/*
 * Holds an account type and a network type, each as a name plus a URI, and serializes them into a
 * KrollDict through Utils.serializeObject. PaymdntTenderInformation copies all four values from
 * another instance into this one.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class PaymentTenderInformation implements ISerialize {

	private String accountTypeName;
	private String accountTypeUri;
	private String networkTypeName;
	private String networkTypeUri;
	
	/**
	 * Copies the four fields from pTenderInfo through the setters and returns this, so calls can
	 * chain. A null argument throws NullPointerException at the first getter call.
	 */
	public PaymentTenderInformation PaymdntTenderInformation(PaymentTenderInformation pTenderInfo){
		this.setAccountTypeName(pTenderInfo.getAccountTypeName());
		this.setAccountTypeUri(pTenderInfo.getAccountTypeUri());
		this.setNetworkTypeName(pTenderInfo.getNetworkTypeName());
		this.setNetworkTypeUri(pTenderInfo.getNetworkTypeUri());
		
		return this;
	}
	
	public String getAccountTypeName() {
		return accountTypeName;
	}
	
	public void setAccountTypeName(String accountTypeName) {
		this.accountTypeName = accountTypeName;
	}
	
	public String getAccountTypeUri() {
		return accountTypeUri;
	}
	
	public void setAccountTypeUri(String accountTypeUri) {
		this.accountTypeUri = accountTypeUri;
	}
	
	public String getNetworkTypeName() {
		return networkTypeName;
	}
	
	public void setNetworkTypeName(String networkTypeName) {
		this.networkTypeName = networkTypeName;
	}
	
	public String getNetworkTypeUri() {
		return networkTypeUri;
	}
	
	public void setNetworkTypeUri(String networkTypeUri) {
		this.networkTypeUri = networkTypeUri;
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(PaymentTenderInformation.class, this);
	}
}
