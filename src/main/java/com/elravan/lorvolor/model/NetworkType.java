/*
 * Pairs a payment account network type name with its URI and converts the pair to a KrollDict
 * through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class NetworkType implements ISerialize
{
	private String paymentAccountNetworkTypeName;
	/**
	 * Has the same name as the field in LoyaltyProgram, which stores only the URI, without the
	 * name.
	 */
	private String paymentAccountNetworkTypeUri;
	
	public String getPaymentAccountNetworkTypeName()
	{
		return paymentAccountNetworkTypeName;
	}
	public void setPaymentAccountNetworkTypeName(String paymentAccountNetworkTypeName)
	{
		this.paymentAccountNetworkTypeName = paymentAccountNetworkTypeName;
	}
	public String getPaymentAccountNetworkTypeUri()
	{
		return paymentAccountNetworkTypeUri;
	}
	public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
	{
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}
	
	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(NetworkType.class, this);
	}
}
