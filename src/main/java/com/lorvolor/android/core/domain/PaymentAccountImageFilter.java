/*
 * Pairs a network type URI with an account type URI as a Serializable bean bound by Jackson. It
 * declares no serialVersionUID, so Java serialization computes one.
 */
package com.lorvolor.android.core.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountImageFilter implements Serializable{

	private String networkTypeUri;
	private String accountTypeUri;
		
	public String getNetworkTypeUri() {
		return networkTypeUri;
	}
	public void setNetworkTypeUri(String networkTypeUri) {
		this.networkTypeUri = networkTypeUri;
	}
	public String getAccountTypeUri() {
		return accountTypeUri;
	}
	public void setAccountTypeUri(String accountTypeUri) {
		this.accountTypeUri = accountTypeUri;
	}
	
	
}
