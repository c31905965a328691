/*
 * Describes one kind of payment tender: an image path, an account type, a network type, a metadata
 * list and a provisioning flag. It serializes itself through Utils.serializeObject. Setters store
 * values as given, with no checks.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class TenderType implements ISerialize{

	private String imagePath;
	private AccountType paymentAccountType;
	private NetworkType paymentAccountNetworkType;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list appear here. Null
	 * until set.
	 */
	private List<PaymentAccountMetaData> metaData;
	/**
	 * A primitive, so it reads false until set to true.
	 */
	private boolean supportsProvisioning;
	
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public AccountType getPaymentAccountType() {
		return paymentAccountType;
	}
	public void setPaymentAccountType(AccountType paymentAccounType) {
		this.paymentAccountType = paymentAccounType;
	}
	public NetworkType getPaymentAccountNetworkType() {
		return paymentAccountNetworkType;
	}
	public void setPaymentAccountNetworkType(
			NetworkType paymentAccountNetworkType) {
		this.paymentAccountNetworkType = paymentAccountNetworkType;
	}
	public List<PaymentAccountMetaData> getMetaData() {
		return metaData;
	}
	public void setMetaData(List<PaymentAccountMetaData> metaDataList) {
		this.metaData = metaDataList;
	}
	public boolean isSupportsProvisioning() {
		return supportsProvisioning;
	}
	public void setSupportsProvisioning(boolean supportsProvisioning) {
		this.supportsProvisioning = supportsProvisioning;
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(TenderType.class, this);
	}
}
